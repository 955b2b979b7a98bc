/*
 * Drives LandsManageActivity under Robolectric for the land-manager account against the StandIn
 * server. Setup runs before each test: it signs in, grants both location permissions to the
 * application, and replaces TownsAndCategories.allTowns with two towns, so the town picker and
 * forms read that fixed list. open builds the screen and waits for its isLoading flag to drop. The
 * helpers then lay out lists to reach row views, find the land form by its "dcl" tag, press the
 * positive button of the newest alert and drive a row's popup menu. Results are checked in the
 * adapter, the views and the server's dumped lands collection.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.callbacks.NetworkSetup;
import app.support.TownsAndCategories;
import app.ui.dialogs.TownPickerSheet;
import app.ui.dialogs.CreateLandDialog;
import app.ui.dialogs.LocationPickerFragment;
import app.ui.dialogs.UserInfoDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import me.dratadex.hodhodassistant.activities.LandsManageActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelLand;
import me.dratadex.hodhodassistant.models.ModelTC;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The lands screen (user 09120000002, town t1) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LandsTest {
    /**
     * The screen under test. open sets it, so it stays null in a test until open is called.
     */
    private LandsManageActivity activity;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void signIn() {
        StandIn.signIn("09120000002");
        Application app = (Application) App.appContext;
        // Robolectric's shadow marks coarse and fine location as granted, so permission checks the
        // screens make pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ArrayList<ModelTC> towns = new ArrayList<>();
        towns.add(new ModelTC("t1", "Alborz Industrial Town", true));
        towns.add(new ModelTC("t2", "Kaveh Industrial Town", true));
        // Overwrites the static town list: position 1 in the town picker is t2, whose name the
        // town test expects on screen.
        TownsAndCategories.allTowns = towns;
    }

    private void open() throws Exception {
        activity = Robolectric.buildActivity(LandsManageActivity.class).setup().get();
        // Succeeds once isLoading is false within 10 s, that is once the first page has been
        // handled.
        assertTrue(StandIn.waitFor(() -> !activity.isLoading, 10_000));
    }

    private List<ModelLand> lands() {
        return activity.adapterManageLands.getItems();
    }

    /**
     * measure(0, 0) followed by a layout into a 1000 x 3000 box makes the RecyclerView create view
     * holders. findViewHolderForAdapterPosition returns null for a position not laid out, and
     * .itemView then throws. Rows beyond that box need a scroll first, as the paging test does
     * before row(49).
     */
    private View row(int position) {
        RecyclerView list = activity.binding.listLands;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The land form after the add button or the row menu's edit. */
    private CreateLandDialog form() throws Exception {
        CreateLandDialog[] form = new CreateLandDialog[1];
        // Requires a non-null binding as well as the fragment, so the form's views exist before a
        // test types into them; the array lets the lambda hand the fragment out.
        assertTrue(StandIn.waitFor(() -> (form[0] = (CreateLandDialog) activity.getSupportFragmentManager().findFragmentByTag("dcl")) != null && form[0].binding != null, 10_000));
        return form[0];
    }

    private static void fill(CreateLandDialog form, String name, String phone, String meterage, String code) {
        form.binding.editName.setText(name);
        form.binding.editPhone.setText(phone);
        form.binding.editMeterage.setText(meterage);
        form.binding.editCodeId.setText(code);
        // chipDone submits the form, so every fill is a full submission. The validation test
        // therefore resubmits with one field wrong at a time.
        form.binding.chipDone.performClick();
    }

    /** The latest alert (not the loading dialog): its message, after pressing its positive button. */
    private static String confirmAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails when the newest dialog is the loading dialog rather than an alert. The message is
        // read before the click dismisses the alert, and the idle runs work the click posted.
        assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return message;
    }

    /** The location picker the form's location button opened. */
    private LocationPickerFragment picker() {
        idle();
        // The idle lets the pending fragment transaction commit. get() throws
        // NoSuchElementException if no picker was opened.
        return (LocationPickerFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof LocationPickerFragment).findFirst().get();
    }

    /** Whether the form's map shows a marker at its centre (a pixel unlike the map's corner). */
    private static boolean marked(CreateLandDialog form) {
        View map = form.getChildFragmentManager().findFragmentById(R.id.mapView).requireView();
        // Renders the map fragment's view into a bitmap and compares the centre pixel with the
        // top-left one. For a 200 x 100 view that compares (100, 50) with (0, 0); integer division
        // floors odd sizes, so a width of 201 also gives 100.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap.getPixel(map.getWidth() / 2, map.getHeight() / 2) != bitmap.getPixel(0, 0);
    }

    private void menu(int position, int itemId) {
        row(position).findViewById(R.id.btnMore).performClick();
        // Fails here if btnMore showed no popup. The shadow's recorded item listener is then
        // called with the item found by id, as a tap on that menu entry would.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void landsArePagedBy50AndSearched() throws Exception {
        // Adds 55 lands x0 to x54 to town t1. The codeId pads i to three digits, so i = 7 gives
        // "14100007".
        for (int i = 0; i < 55; i++) {
            StandIn.server.add("lands", "{\"_id\":\"x" + i + "\",\"townId\":\"t1\",\"ownerName\":\"Owner " + i + "\",\"ownerPhone\":\"09120000" + String.format("%03d", i) + "\",\"meterage\":100.0,\"codeId\":\"14100" + String.format("%03d", i) + "\",\"location\":[],\"energy\":{}}");
        }
        open();
        // The first page is capped at 50.
        assertEquals(50, lands().size());
        // Row 0 is an existing land with meterage 1200, not one of the added ones at 100. It is
        // shown with a grouping comma and the unit suffix.
        assertEquals("1,200 متر", ((TextView) row(0).findViewById(R.id.txtMeterage)).getText().toString());
        // Scrolling to and laying out position 49 makes the list ask for the next page. The total
        // of 57 is the 55 added plus the town's two existing lands, and the short second page sets
        // isLastPage.
        activity.binding.listLands.scrollToPosition(49);
        row(49);
        assertTrue(StandIn.waitFor(() -> lands().size() == 57 && !activity.isLoading, 10_000));
        assertTrue(activity.isLastPage);

        activity.binding.editSearch.setText("Karimi");
        activity.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The keyword matches a single owner; btnBack then clears the search and reloads the first
        // page of 50.
        assertTrue(StandIn.waitFor(() -> !activity.isLoading && lands().size() == 1, 10_000));
        assertEquals("Reza Karimi", lands().get(0).getOwnerName());
        activity.binding.btnBack.performClick();
        assertTrue(StandIn.waitFor(() -> !activity.isLoading && lands().size() == 50, 10_000));
    }

    @Test
    public void townChooserLoadsTheTownAndItsActivePollClosesAdding() throws Exception {
        open();
        activity.binding.card.performClick();
        idle();
        // The card opens the TownPickerSheet under tag "bct". Its view is the RecyclerView itself,
        // laid out here so position 1, town t2, has a view to tap.
        TownPickerSheet chooser = (TownPickerSheet) activity.getSupportFragmentManager().findFragmentByTag("bct");
        RecyclerView towns = (RecyclerView) chooser.getView();
        towns.measure(0, 0);
        towns.layout(0, 0, 1000, 1000);
        towns.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking a town reloads the list for it and sets selectedTownId.
        assertTrue(StandIn.waitFor(() -> !activity.isLoading && "t2".equals(activity.selectedTownId), 10_000));
        assertEquals("Kaveh Industrial Town", activity.binding.txtTownName.getText().toString());
        assertEquals("Hamid Rahimi", lands().get(0).getOwnerName());

        // town t2 has a poll running: adding is refused with the access-limit dialog
        activity.binding.fabAdd.performClick();
        // These fields pass validation, so the refusal comes from the server's answer about t2's
        // running poll. The form closes after the alert is confirmed.
        CreateLandDialog form = form();
        fill(form, "Nima Rad", "09125556677", "300", "123456");
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog, 10_000));
        assertEquals("در زمان انجام مجمع (انتخابات) دسترسی به ویرایش و افزودن قرارداد بسته است", confirmAlert());
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcl") == null, 5_000));
    }

    @Test
    public void addLandChecksEachFieldAndTheDuplicateCode() throws Exception {
        open();
        int before = lands().size();
        activity.binding.fabAdd.performClick();
        CreateLandDialog form = form();
        // The form starts on the signed-in user's town.
        assertEquals("Alborz Industrial Town", form.binding.txtTownName.getText().toString());
        // Each fill breaks one field: a two-letter name, a seven-digit phone, meterage 9 under the
        // minimum of 10, and a two-digit code.
        fill(form, "Ni", "09125556677", "300", "123456");
        assertEquals("لطفا نام را بدرستی وارد نمایید", String.valueOf(form.binding.inputName.getError()));
        fill(form, "Nima Rad", "0912555", "300", "123456");
        assertEquals("لطفا شماره موبایل را بدرستی وارد نمایید", String.valueOf(form.binding.inputPhone.getError()));
        fill(form, "Nima Rad", "09125556677", "9", "123456");
        assertEquals("حداقل متراٰژ 10 متر است", String.valueOf(form.binding.inputMeterage.getError()));
        fill(form, "Nima Rad", "09125556677", "300", "12");
        assertEquals("شناسه ناقص است", String.valueOf(form.binding.inputCodeId.getError()));
        // 14 + 000001 is l1's code in this town
        fill(form, "Nima Rad", "09125556677", "300", "000001");
        // The duplicate check needs the server's answer, hence the wait rather than a direct read.
        assertTrue(StandIn.waitFor(() -> "شناسه تکراری است".equals(String.valueOf(form.binding.inputCodeId.getError())), 10_000));

        // the picker closed without a tap hands back no point: the land is saved without a location
        form.binding.btnChangeLocation.performClick();
        picker().binding.fabMyLocation.performClick();
        idle();
        assertNull(form.selectedLocation);

        // The phone typed with spaces is saved without them. The code gets the town prefix, so
        // "777777" is stored as "14777777", and the new land is first in the list.
        fill(form, "Nima Rad", "0912 555 6677", "300", "777777");
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcl") == null, 10_000));
        assertEquals(before + 1, lands().size());
        ModelLand added = lands().get(0);
        assertEquals("14777777", added.getCodeId());
        assertEquals("09125556677", added.getOwnerPhone());
        assertTrue(StandIn.server.dump("lands").contains("14777777"));
        assertTrue(added.getLocation().isEmpty());
    }

    @Test
    public void aTappedPointIsShownMarkedSavedAndMarkedOnEdit() throws Exception {
        open();
        activity.binding.fabAdd.performClick();
        CreateLandDialog form = form();
        // The form's map must be ready before it is drawn; a new land starts unmarked.
        assertTrue(StandIn.waitFor(() -> form.map != null, 10_000));
        assertFalse(marked(form));
        form.binding.btnChangeLocation.performClick();
        LocationPickerFragment picker = picker();
        assertTrue(StandIn.waitFor(() -> picker.mMap != null, 10_000));

        // a tap 30 px right of and 40 px above the centre of the picker's camera (its fixed point at zoom 10)
        View map = picker.getChildFragmentManager().findFragmentById(R.id.mapView).requireView();
        // 30 px right of the centre and 40 px above it, sent as a down and an up at the same point
        // so the map sees a tap.
        float x = map.getWidth() / 2f + 30, y = map.getHeight() / 2f - 40;
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // Web Mercator at zoom 10 spans 256 x 2^10 = 262144 px, so 30 px east adds 30 / 262144 x
        // 360, about 0.0412 degrees of longitude. For latitude, the centre is turned into Mercator
        // y = ln((1 + sin) / (1 - sin)) / 2, 2π x 40 / 262144 is added because 40 px up raises y,
        // and the result is mapped back with atan(sinh).
        double world = 256 * Math.pow(2, 10), sin = Math.sin(Math.toRadians(36.29579632447228));
        double lng = 50.01699987798929 + 30 / world * 360;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.log((1 + sin) / (1 - sin)) / 2 + 2 * Math.PI * 40 / world)));
        // The picker prints the point as latitude, then " , ", then longitude.
        String[] shown = picker.binding.txtChoiceLoc.getText().toString().split(" , ");
        assertEquals(lat, Double.parseDouble(shown[0]), 1e-9);
        assertEquals(lng, Double.parseDouble(shown[1]), 1e-9);

        // Confirming hands the point to the form, whose map now shows a marker.
        picker.binding.btnSelectedLoc.performClick();
        idle();
        assertTrue(marked(form));
        fill(form, "Nima Rad", "09125556677", "300", "777777");
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcl") == null, 10_000));
        JsonArray location = null;
        // Finds the saved land by its prefixed code. Its location is stored as [latitude,
        // longitude], and stays null if the land is missing, so the asserts below would throw.
        for (JsonElement land : JsonParser.parseString(StandIn.server.dump("lands")).getAsJsonArray())
            if (land.getAsJsonObject().get("codeId").getAsString().equals("14777777")) location = land.getAsJsonObject().getAsJsonArray("location");
        assertEquals(lat, location.get(0).getAsDouble(), 1e-9);
        assertEquals(lng, location.get(1).getAsDouble(), 1e-9);

        // Row 0 is the land just added, since new lands go first.
        menu(0, R.id.edit);
        CreateLandDialog edit = form();
        assertTrue(StandIn.waitFor(() -> edit.map != null, 10_000));
        idle();
        assertTrue(marked(edit));
        // confirmed without a tap, the picker keeps the saved point
        edit.binding.btnChangeLocation.performClick();
        LocationPickerFragment again = picker();
        assertTrue(StandIn.waitFor(() -> again.mMap != null, 10_000));
        again.binding.btnSelectedLoc.performClick();
        idle();
        assertEquals(lat, edit.selectedLocation.latitude, 1e-9);
    }

    @Test
    public void editAndDeleteFromTheRowMenu() throws Exception {
        open();
        // The index is looked up by id, since list order depends on the server.
        int l1 = lands().indexOf(lands().stream().filter(l -> "l1".equals(l.get_id())).findFirst().get());
        menu(l1, R.id.edit);
        CreateLandDialog form = form();
        // The form shows the code without the town prefix.
        assertEquals("000001", form.binding.editCodeId.getText().toString());
        // Only the name changes. Resubmitting l1's own code is not flagged as a duplicate of
        // itself.
        fill(form, "Reza Karimi Nia", form.binding.editPhone.getText().toString(), form.binding.editMeterage.getText().toString(), "000001");
        assertTrue(StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcl") == null, 10_000));
        assertEquals("Reza Karimi Nia", ((TextView) row(l1).findViewById(R.id.txtName)).getText().toString());
        assertTrue(StandIn.server.dump("lands").contains("Reza Karimi Nia"));

        // l2 is the land of the company Sample Steel: the delete is refused with its name
        int l2 = lands().indexOf(lands().stream().filter(l -> "l2".equals(l.get_id())).findFirst().get());
        menu(l2, R.id.delete);
        // The first alert is the delete confirmation. The server's refusal comes later as a second
        // alert whose message names the company that owns l2.
        confirmAlert();
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        assertTrue(confirmAlert().contains("Sample Steel"));
        // The size is read after the refused delete, so the next delete must shrink it by exactly
        // one.
        int count = lands().size();

        // The index is looked up again after the refusal, before l1 is deleted and then confirmed
        // gone from both the list and the server.
        menu(lands().indexOf(lands().stream().filter(l -> "l1".equals(l.get_id())).findFirst().get()), R.id.delete);
        confirmAlert();
        assertTrue(StandIn.waitFor(() -> lands().size() == count - 1, 10_000));
        assertTrue(lands().stream().noneMatch(l -> "l1".equals(l.get_id())));
        assertTrue(!StandIn.server.dump("lands").contains("\"l1\""));
    }

    @Test
    public void accountButtonShowsTheSignedInUsersSheet() throws Exception {
        open();
        activity.binding.btnAccount.performClick();
        idle();
        // The account sheet is found by its "userInfo" tag and shows the signed-in user's name,
        // phone and town; dismissing it removes the fragment.
        UserInfoDialog sheet = (UserInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("userInfo");
        assertEquals("Land Manager", sheet.binding.txtName.getText().toString());
        assertEquals("09120000002", sheet.binding.txtPhone.getText().toString());
        assertEquals("Alborz Industrial Town", sheet.binding.txtTown.getText().toString());
        sheet.dismiss();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("userInfo"));
    }

    @Test
    public void logOutAndSessionExpiredReturnToSplash() throws Exception {
        open();
        activity.binding.btnLogout.performClick();
        confirmAlert();
        // Confirming log out shows a toast, starts SplashActivity and finishes this screen.
        assertTrue(StandIn.waitFor(() -> "شما از حساب خارج شدید".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // signIn is called by hand, as @Before would, to get a new session for the second half.
        signIn();
        open();
        StandIn.server.expireSessions("09120000002");
        // With the sessions expired, reloading page 0 makes a request the server turns down. The
        // expiry alert follows, and confirming it starts SplashActivity.
        activity.loadLands(0);
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 10_000));
        assertTrue(confirmAlert().contains("لطفا دوباره وارد شوید"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a destroyed screen no longer listens for the expiry
        ActivityController<LandsManageActivity> closed = Robolectric.buildActivity(LandsManageActivity.class).setup();
        // Counts the observers on NetworkSetup.sessionExpiry before and after destroy; destroying
        // one screen removes exactly one.
        int listening = NetworkSetup.sessionExpiry.observerMap.size();
        closed.destroy();
        assertEquals(listening - 1, NetworkSetup.sessionExpiry.observerMap.size());
    }
}
