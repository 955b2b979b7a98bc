/*
 * Drives MainActivity under Robolectric against the StandIn server, signed in as the AGENT
 * account, and checks the news tab and the main screen around it. Each test builds a fresh
 * activity. newsTab and newsDialog wait and idle the main looper until the fragment or dialog
 * under test exists, and confirmLatestDialog answers whichever AlertDialog was shown last. The
 * news test runs validation, creation and deletion in one sequence, so the count read at its start
 * is the baseline for both the add and the removal. The cover test goes through
 * PermissionsActivity and PickerActivity, then restores the picker's static state.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.support.PreferenceStore;
import app.picker.PickerState;
import app.ui.dialogs.CreateNewsDialog;
import app.ui.dialogs.CreateNewsHandler;
import app.ui.dialogs.UserInfoDialog;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.activities.SplashActivity;
import me.dratadex.hodhodassistant.models.ModelNews;
import me.dratadex.hodhodassistant.models.ModelTC;
import me.dratadex.config.permission.PermissionsActivity;
import me.dratadex.picker.PickerActivity;
import dialog.PhotoConfirmDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.NewsFragment;

/** Main screen tabs by role, and the news tab: list, view, create, delete; session expired. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Account signed in before every test. The last test ends this account's sessions, and the
     * account sheet test expects the same value as the shown phone.
     */
    private static final String AGENT = "09120000003";

    /**
     * Runs once, before the first test, so every test in the class shares one StandIn server and
     * the news it stores.
     */
    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    /**
     * Signs in before each test so every MainActivity starts with an account. The session test
     * expires the sessions and clears the stored account, which would otherwise carry over.
     */
    @Before
    public void signIn() {
        StandIn.signIn(AGENT);
    }

    /**
     * Advances Robolectric's paused main looper by ms. This runs posted and delayed tasks, such as
     * dialog transitions, that a plain click leaves queued.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A one-element array carries the fragment out of the lambda, which can only capture
     * effectively final locals. The wait passes only once the adapter is set, so callers can read
     * its items at once; otherwise the test fails after 10 s.
     */
    private static NewsFragment newsTab(MainActivity main) throws Exception {
        NewsFragment[] news = new NewsFragment[1];
        assertTrue(StandIn.waitFor(() -> {
            news[0] = (NewsFragment) main.navigator.currentFragment.getValue();
            return news[0] != null && news[0].adapterNews != null;
        }, 10_000));
        // The extra 300 ms lets pending layout run before callers use getChildAt on the list.
        idle(300);
        return news[0];
    }

    /**
     * Flushes pending fragment transactions so a dialog shown by a click is attached, then looks
     * it up by its tag "dcn". The result is null if no such dialog was shown.
     */
    private static CreateNewsDialog newsDialog(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        idle(300);
        return (CreateNewsDialog) main.getSupportFragmentManager().findFragmentByTag("dcn");
    }

    /**
     * Casts to the AppCompat AlertDialog, so a latest dialog of another type throws
     * ClassCastException instead of being clicked.
     */
    private static void confirmLatestDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void agentSeesNewsTabListViewCreateAndDelete() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab layout and the
        // first fragment exist when it returns.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("اخبار", main.binding.tabLayout.getTabAt(0).getText());
        NewsFragment news = newsTab(main);
        // Baseline count: creating must raise it by exactly one and deleting must bring it back.
        // The check below it requires the server to already hold at least one news item.
        int before = news.adapterNews.getItems().size();
        assertTrue(before > 0);
        assertEquals(View.GONE, news.binding.layEmpty.getVisibility());
        RecyclerView list = news.binding.list;

        // view one item: read-only
        list.getChildAt(0).performClick();
        CreateNewsDialog view = newsDialog(main);
        assertEquals("مشاهده خبر", ((android.widget.TextView) view.binding.txtTitle).getText().toString());
        // An existing item opens the same CreateNewsDialog in a read-only form, with the title
        // input disabled and no done chip.
        assertFalse(view.binding.inputTitle.isEnabled());
        assertEquals(View.GONE, view.binding.chipDone.getVisibility());
        view.dismiss();
        // Lets the dismissal finish before another dialog is opened under the same tag.
        idle(700);

        // create: cover, title and description are checked in order
        news.binding.fabAdd.performClick();
        CreateNewsDialog create = newsDialog(main);
        assertNotNull(create);
        // With nothing filled in, the cover is the first check to fail, so the latest toast is the
        // cover message.
        create.binding.chipDone.performClick();
        assertEquals("لطفا تصویر خبر را انتخاب کنید", ShadowToast.getTextOfLatestToast());
        // A tiny 16x9 JPEG in the cache dir is enough to count as a chosen cover here.
        File cover = new File(main.getCacheDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        }
        // the picker's result lands here (PhotoPickCallback -> CreateNewsHandler kind 2)
        new CreateNewsHandler(create, 2).invoke(cover);
        ((TextInputEditText) create.binding.editTitle).setText("کوتاه");
        // The five-letter title is one short of the six required. With a cover now set, the next
        // failure shows as the title input's error rather than a toast.
        idle(700);
        create.binding.chipDone.performClick();
        assertEquals("لطفا تیتر را وارد نمایید. حداقل (6 حرف)", String.valueOf(((TextInputLayout) create.binding.inputTitle).getError()));
        ((TextInputEditText) create.binding.editTitle).setText("خبر تازه شهرک");
        ((TextInputEditText) create.binding.editDesc).setText("متن کوتاه");
        // The title now passes. The nine-character description is under the 30-character minimum,
        // so a toast reports it.
        idle(700);
        create.binding.chipDone.performClick();
        assertEquals("لطفا متن خبر را وارد نمایید. حداقل (30 حرف)", ShadowToast.getTextOfLatestToast());
        ((TextInputEditText) create.binding.editDesc).setText("متن این خبر برای همه واحدهای صنعتی شهرک فرستاده می شود.");
        idle(700);
        // All three checks pass, so the dialog sends the news and the list grows by one.
        create.binding.chipDone.performClick();
        assertTrue(StandIn.waitFor(() -> news.adapterNews.getItems().size() == before + 1, 10_000));
        // The new item sits at index 0, ahead of the older ones.
        assertEquals("خبر تازه شهرک", ((ModelNews) news.adapterNews.getItems().get(0)).getTitle());
        // dump reads what the server stored, showing the item was saved there and not only added
        // to the adapter.
        assertTrue(StandIn.server.dump("news").contains("خبر تازه شهرک"));

        // delete after the confirm dialog
        idle(500);
        // Row 0 is the item just created, so this trash button removes it once the confirmation is
        // accepted.
        list.getChildAt(0).findViewById(R.id.btnTrash).performClick();
        confirmLatestDialog();
        assertTrue(StandIn.waitFor(() -> news.adapterNews.getItems().size() == before, 10_000));
        // The server no longer holds the title, so the deletion reached it and not just the
        // adapter.
        assertFalse(StandIn.server.dump("news").contains("خبر تازه شهرک"));
    }

    @Test
    public void coverIsPickedThroughThePermissionAndThePickerAndALargeOneIsCompressed() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = newsTab(main);
        news.binding.fabAdd.performClick();
        CreateNewsDialog create = newsDialog(main);
        File photo = new File(main.getFilesDir(), "pics/big.jpg");
        photo.getParentFile().mkdirs();
        // A 1280x720 bitmap of random opaque pixels: 0xFF000000 sets full alpha and
        // nextInt(0x1000000) picks any 24-bit colour. Noise compresses poorly, so the JPEG stays
        // large, and seed 7 makes the file identical on every run.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1280, 720, android.graphics.Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1280 * 720];
        java.util.Random random = new java.util.Random(7);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        bitmap.setPixels(pixels, 0, 1280, 0, 0, 1280, 720);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers PickerTest.Media under the MediaStore authority "media", so the picker's image
        // query returns the row added next.
        Robolectric.setupContentProvider(PickerTest.Media.class, "media");
        // Values must follow the picker's projection order, because MatrixCursor fills columns by
        // position. The 1280 and 720 match the bitmap's size.
        PickerTest.Media.images.add(new Object[]{1, photo.getPath(), "b1", "Pics", "big.jpg", photo.length(), 1L, 1280L, 720L});
        try {
            // the cover card asks for the images permission first
            create.binding.cardCover.performClick();
            Intent ask = shadowOf(main).getNextStartedActivity();
            assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
            PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
            // The permission is granted on the shadow application before the result is reported,
            // so later permission checks pass too. A 0 in the results array is PERMISSION_GRANTED.
            shadowOf((Application) App.appContext).grantPermissions("android.permission.READ_MEDIA_IMAGES");
            permissions.onRequestPermissionsResult(1, new String[]{"android.permission.READ_MEDIA_IMAGES"}, new int[]{0});

            // granted: the picker opens on images, picks the photo and crops it 16:9
            Intent pick = shadowOf(main).getNextStartedActivity();
            assertEquals("image", pick.getStringExtra("pick"));
            PickerActivity picker = Robolectric.buildActivity(PickerActivity.class, pick).setup().get();
            assertEquals(View.GONE, picker.binding.btnCamera.getVisibility());
            assertTrue(StandIn.waitFor(() -> picker.adapterPhotos != null, 5_000));
            RecyclerView grid = picker.binding.list;
            // The grid is measured and laid out at an exact 1080x1920 so that position 0 has a
            // bound view holder to click.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(StandIn.waitFor(() -> picker.getSupportFragmentManager().findFragmentByTag("cph") != null, 2_000));
            PhotoConfirmDialog confirm = (PhotoConfirmDialog) picker.getSupportFragmentManager().findFragmentByTag("cph");
            assertEquals("تایید عکس", confirm.binding.btnConfirm.getText().toString());
            assertTrue(StandIn.waitFor(() -> confirm.binding.cropView.getDrawable() != null, 5_000));
            confirm.binding.btnConfirm.performClick();

            // the crop is over 400 KB: it comes back compressed below it and shows as the cover
            assertTrue(StandIn.waitFor(() -> create.coverFile != null, 20_000));
            assertTrue(picker.isFinishing());
            assertEquals(new File(main.getCacheDir(), "compressor"), create.coverFile.getParentFile());
            // 409600 bytes is 400 x 1024, the 400 KB limit named above.
            assertTrue(create.coverFile.length() < 409600);
            assertTrue(StandIn.waitFor(() -> ((androidx.appcompat.widget.AppCompatImageView) create.binding.imgCover).getDrawable() != null, 5_000));
        } finally {
            // The provider rows and PickerState are static. They are reset even when an assertion
            // fails, so they stay out of later tests.
            PickerTest.Media.images.clear();
            PickerState.resultCallback = null;
            PickerState.extensions = new java.util.ArrayList();
        }
    }

    @Test
    public void eachTabLiesBetweenTheBarsAndATapOnLogOutAsksToLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        // Visits all five tabs. Each tab's page must lie wholly between the app bar's bottom edge
        // and the tab layout's top edge, in window coordinates.
        for (int i = 0; i < 5; i++) {
            main.binding.tabLayout.getTabAt(i).select();
            assertTrue(StandIn.waitFor(() -> main.navigator.currentFragment.getValue().getView() != null, 10_000));
            idle(1000);
            View page = main.navigator.currentFragment.getValue().getView();
            int[] bar = new int[2], at = new int[2], tabs = new int[2];
            main.binding.appbarLayout.getLocationInWindow(bar);
            page.getLocationInWindow(at);
            main.binding.tabLayout.getLocationInWindow(tabs);
            assertTrue(at[1] >= bar[1] + main.binding.appbarLayout.getHeight());
            assertTrue(at[1] + page.getHeight() <= tabs[1]);
            View logout = main.binding.btnLogout;
            logout.getLocationInWindow(at);
            // The tap is dispatched through the decor view at the button's centre rather than by
            // performClick. It therefore reaches btnLogout only through normal hit testing on
            // every tab.
            float x = at[0] + logout.getWidth() / 2f, y = at[1] + logout.getHeight() / 2f;
            long now = android.os.SystemClock.uptimeMillis();
            // A down and an up 50 ms apart at the same point make a single tap.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            idle(300);
            android.app.Dialog question = ShadowDialog.getLatestDialog();
            assertEquals("خروج از حساب کاربری", String.valueOf(((android.widget.TextView) question.findViewById(androidx.appcompat.R.id.alertTitle)).getText()));
            // Dismissed so that the next tab's logout dialog becomes the latest one.
            question.dismiss();
        }
    }

    @Test
    public void accountButtonShowsTheSignedInUsersSheet() throws Exception {
        // The town list is filled before the activity starts, so the sheet has a name to show for
        // the town.
        app.support.TownsAndCategories.allTowns = new java.util.ArrayList<>(java.util.List.of(new ModelTC("t1", "Alborz Industrial Town", true)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.btnAccount.performClick();
        idle(300);
        UserInfoDialog sheet = (UserInfoDialog) main.getSupportFragmentManager().findFragmentByTag("userInfo");
        assertEquals("Town Agent", sheet.binding.txtName.getText().toString());
        assertEquals("09120000003", sheet.binding.txtPhone.getText().toString());
        assertEquals("Alborz Industrial Town", sheet.binding.txtTown.getText().toString());
        sheet.dismiss();
        idle(300);
        // After the idle the dismissal transaction has run, so the sheet's fragment is no longer
        // attached.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("userInfo"));
    }

    @Test
    public void endedSessionShowsDialogAndLeadsToSplash() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = newsTab(main);
        // Ends the AGENT's sessions on the server, so the delete confirmed next is sent with an
        // ended session.
        StandIn.server.expireSessions(AGENT);
        news.binding.list.getChildAt(0).findViewById(R.id.btnTrash).performClick();
        confirmLatestDialog();
        // The earlier delete confirmation is also an AlertDialog. The wait therefore also checks
        // the title until the session dialog is the one showing.
        assertTrue(StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText())
                        .equals("Login session expired"), 10_000));
        androidx.appcompat.app.AlertDialog expired = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // No negative button is shown, so the positive one is the only way to leave the dialog.
        assertFalse(expired.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Accepting starts SplashActivity, finishes MainActivity and removes the stored account,
        // so the splash starts with no session.
        assertTrue(main.isFinishing());
        assertFalse(PreferenceStore.contains("userAccount"));
    }
}
