/*
 * Robolectric tests of the companies tab against the StandIn server. They cover paging and search,
 * registering a company through the name chooser and five registration pages, the row menu with an
 * edit refused for a taken name, and the no-connection and expired-session states. Before each
 * test the same user is signed in. openTab then builds MainActivity, attaches a RegisterFragment
 * and waits for its first load. Assertions read the fragment's adapter and bindings, toasts and
 * dialogs, and the server's stored data.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import api.ApiClient;
import app.api.callbacks.NetworkSetup;
import app.dialogs.ChoiceDialog;
import app.company.register.LandSelectFragment;
import app.company.register.RegStateFragment;
import app.company.register.RegistrationFragment;
import app.network.ResponseCallback;
import app.errors.ErrorResponse;
import app.ui.dialogs.CreateCompanyDialog;

import me.dratadex.hodhodassistant.databinding.FragmentRegStateBinding;
import me.dratadex.hodhodassistant.databinding.CompanyFormBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegContactBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegEnergyBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegNameBinding;
import me.dratadex.hodhodassistant.databinding.CodeEntryBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegLandBinding;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;

import network.RequestFactory;
import request.RequestBuilder;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.RegisterFragment;

@RunWith(RobolectricTestRunner.class)
public class CompanyTest {
    private MainActivity activity;
    private RegisterFragment fragment;

    @BeforeClass
    public static void server() {
        // The server is started once for the class, so all tests here share it.
        StandIn.start();
    }

    @Before
    public void fresh() {
        StandIn.signIn("09120000003");
        // sessionExpiry is reset before each test, so an expiry left by an earlier test cannot
        // satisfy a later wait.
        NetworkSetup.sessionExpiry.setValue(false);
    }

    /** MainActivity's tabs are added elsewhere; here the companies tab goes into its container. */
    private void openTab() throws Exception {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = new RegisterFragment();
        // commitNow attaches the fragment synchronously, so its view and binding exist before the
        // wait begins.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        // Waits up to 10 s for the fragment's loading flag to clear after its first page request.
        StandIn.waitFor(() -> !fragment.loading, 10_000);
    }

    /**
     * Creates one company in town t1 through the real register/create request. done is set on
     * success and on error alike, so a refused name ends the wait instead of timing out, and the
     * outcome is not checked.
     */
    private void create(String name) throws Exception {
        // A one-element array lets the anonymous callback set the flag.
        boolean[] done = {false};
        RequestBuilder b = RequestFactory.create(ApiClient.getInstance().getRegister().getCreate());
        b.params.put("townId", "t1");
        b.params.put("companyName", name);
        b.method = 4;
        b.build().enqueue(new ResponseCallback() {
            @Override public void onSuccess(String s) { done[0] = true; }
            @Override public void onError(ErrorResponse e) { done[0] = true; }
        });
        StandIn.waitFor(() -> done[0], 5_000);
    }

    private int companies() {
        int n = 0;
        // Only non-null entries of items are counted.
        for (Object o : fragment.adapter.items) if (o != null) n++;
        return n;
    }

    /**
     * Clicks the view and waits out 300 ms; the condition never holds, so waitFor simply lets that
     * time pass. It then returns the last dialog Robolectric recorded.
     */
    private Dialog click(View v) throws Exception {
        v.performClick();
        StandIn.waitFor(() -> false, 300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listPagesByTwentyAndSearches() throws Exception {
        // 21 companies are created here. The first page shows 20, and the second page brings the
        // total to 23 with endReached set. So the server holds two more companies besides these,
        // among them Green Food, which the search below finds.
        for (int i = 0; i < 21; i++) create("Unit " + i);
        openTab();
        assertEquals(20, companies());
        // Scrolling to the last row of the first page makes the fragment load the next page.
        fragment.binding.listCompanies.scrollToPosition(19);
        StandIn.waitFor(() -> companies() == 23 && !fragment.loading, 10_000);
        assertEquals(23, companies());
        assertTrue(fragment.endReached);

        fragment.binding.editSearch.setText("Green");
        // The clear button shows as soon as text is set, before the search action is sent.
        assertEquals(View.VISIBLE, fragment.binding.btnClearSearch.getVisibility());
        // The IME search action, not the typing, starts the filtered server query.
        fragment.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.waitFor(() -> !fragment.loading && companies() == 1, 10_000);
        assertEquals("Green Food", ((ModelCompany) fragment.adapter.items.get(0)).getCompanyName().getPersian());

        fragment.binding.editSearch.setText("nothing like it");
        fragment.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches nothing hides the list behind the empty layout, which carries a
        // not-found message.
        StandIn.waitFor(() -> !fragment.loading && fragment.binding.layEmpty.getVisibility() == View.VISIBLE, 10_000);
        assertEquals("واحد صنعتی پیدا نشد", fragment.binding.txtEmpty.getText().toString());

        // Clearing empties searchText and reloads the unfiltered first page of 20.
        fragment.binding.btnClearSearch.performClick();
        StandIn.waitFor(() -> !fragment.loading && companies() == 20, 10_000);
        assertEquals("", fragment.searchText);
        assertEquals(View.VISIBLE, fragment.binding.listCompanies.getVisibility());
    }

    @Test
    public void registersACompanyThroughTheNameChooserAndFivePages() throws Exception {
        openTab();
        Dialog chooser = click(fragment.binding.fabAddCompany);
        // The chooser is a ChoiceDialog whose binding is the company-name form.
        CompanyFormBinding form = (CompanyFormBinding) ((ChoiceDialog) chooser).binding;
        form.editCompanyNameFa.setText("Sample Steel");
        form.btnDone.performClick();
        // Sample Steel already exists on the server, so the form shows a name-taken error instead
        // of going on.
        StandIn.waitFor(() -> form.inputCompanyNameFa.getError() != null, 5_000);
        assertEquals("نام واحد صنعتی قبلا وارد شده است", form.inputCompanyNameFa.getError().toString());
        form.editCompanyNameFa.setText("New Unit");
        form.btnDone.performClick();
        // A free name opens CreateCompanyDialog under tag "dcc". Its child fragment manager holds
        // the five pages, tagged f0 to f4.
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcc") != null, 5_000);
        CreateCompanyDialog dialog = (CreateCompanyDialog) activity.getSupportFragmentManager().findFragmentByTag("dcc");
        StandIn.waitFor(() -> dialog.getChildFragmentManager().getFragments().size() == 5, 5_000);
        Fragment[] pages = new Fragment[5];
        for (int i = 0; i < 5; i++) pages[i] = dialog.getChildFragmentManager().findFragmentByTag("f" + i);

        // Page types differ by index: pages 0 and 4 are RegistrationFragment, 1 and 3 are
        // LandSelectFragment, and 2 is RegStateFragment. Each binding is cast to its page's
        // layout.
        FragmentRegNameBinding name = (FragmentRegNameBinding) ((RegistrationFragment) pages[0]).binding;
        name.editCompanyNameEn.setText("New Unit Co");
        name.fabSave.performClick();
        FragmentRegContactBinding contact = (FragmentRegContactBinding) ((LandSelectFragment) pages[1]).binding;
        contact.editTell.setText("02833334444");
        // The phone field is formatted as it is typed. The final check shows the server stores the
        // plain digits 02833334444.
        assertEquals("028 3333 4444", contact.editTell.getText().toString());
        contact.editMail.setText("a@b.ir");
        StandIn.waitFor(() -> false, 700);
        contact.fabSave.performClick();
        RegStateFragment state = (RegStateFragment) pages[2];
        FragmentRegStateBinding stateForm = state.binding;
        stateForm.stateSemiActive.setChecked(true);
        stateForm.editEmploymentCount.setText("12");
        // The category dialog is accepted with its positive button, leaving its choices unchanged.
        Dialog cats = click(stateForm.chipAddCategory);
        ((androidx.appcompat.app.AlertDialog) cats).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // A chip view holder is built directly to check that the chip's text colour differs from
        // its background tint.
        TextView chip = (TextView) state.adapterCats.onCreateViewHolder(stateForm.listCategories, 0).itemView;
        assertNotEquals(chip.getCurrentTextColor(), chip.getBackgroundTintList().getDefaultColor());
        stateForm.fabSave.performClick();
        FragmentRegEnergyBinding energy = (FragmentRegEnergyBinding) ((RegistrationFragment) pages[4]).binding;
        energy.editElectricity.setText("55");
        energy.fabSave.performClick();
        // Waits until saving the energy page has reached the server's register/updateEnergyUsage
        // endpoint.
        StandIn.waitFor(() -> StandIn.server.calls().contains("register/updateEnergyUsage"), 5_000);

        FragmentRegLandBinding land = (FragmentRegLandBinding) ((LandSelectFragment) pages[3]).binding;
        // The land-code dialog is opened only once the land page shows its choose button.
        StandIn.waitFor(() -> land.btnChoiceLand.getVisibility() == View.VISIBLE, 5_000);
        ChoiceDialog codeDialog = (ChoiceDialog) click(land.btnChoiceLand);
        CodeEntryBinding code = (CodeEntryBinding) codeDialog.binding;
        // Three codes walk through the dialog's cases: 99 matches no land, 14000002 is already
        // taken, and 14000001 is accepted. The accepted land shows its code in brackets and its
        // meterage with a thousands separator.
        code.editCodeId.setText("99");
        code.btnDone.performClick();
        StandIn.waitFor(() -> code.inputCodeId.getError() != null, 5_000);
        assertEquals("زمینی با این شناسه پیدا نشد", code.inputCodeId.getError().toString());
        code.editCodeId.setText("14000002");
        code.btnDone.performClick();
        StandIn.waitFor(() -> code.inputCodeId.getError() != null, 5_000);
        assertEquals("این زمین قبلا انتخاب شده است", code.inputCodeId.getError().toString());
        code.editCodeId.setText("14000001");
        code.btnDone.performClick();
        StandIn.waitFor(() -> "(14000001)".equals(land.txtCodeId.getText().toString()), 5_000);
        assertEquals("1,200 متر", land.txtMeterage.getText().toString());

        // The listener with kind 10 is run on the dialog's toolbar. After that, the new company is
        // expected at the top of the tab's list with the values from every page.
        new listeners.SwitchClickListener(10, dialog).onClick(dialog.binding.toolbar);
        StandIn.waitFor(() -> false, 300);
        ModelCompany top = (ModelCompany) fragment.adapter.items.get(0);
        assertEquals("New Unit", top.getCompanyName().getPersian());
        assertEquals("New Unit Co", top.getCompanyName().getEnglish());
        // Checking stateSemiActive on page 2 is expected to store state 2, and land code 14000001
        // to resolve to land id l1.
        assertEquals(2, top.getState());
        assertEquals(55.0, top.getEnergyUsage().getElectricity(), 0);
        assertEquals("l1", top.getLandId());
        String stored = StandIn.server.dump("companies");
        // The dumped JSON is passed as the assertion message, so a failure prints what the server
        // stored.
        assertTrue(stored, stored.contains("\"tell\":\"02833334444\"") && stored.contains("\"employmentCount\":12") && stored.contains("\"electricity\":55.0"));
    }

    @Test
    public void rowMenuShowsTheIdAndEditsWithATakenNameRefused() throws Exception {
        openTab();
        // The 300 ms wait lets the list lay out its rows, so position 0 has a view.
        StandIn.waitFor(() -> false, 300);
        View row = fragment.binding.listCompanies.getLayoutManager().findViewByPosition(0);
        assertNotNull(((ImageView) row.findViewById(R.id.btnMore)).getDrawable());
        row.findViewById(R.id.btnMore).performClick();
        // performIdentifierAction runs the menu item's handler as if it were tapped. getID is
        // expected to open a details dialog that is showing.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.getID, 0);
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        // The menu is opened again for the second action.
        row.findViewById(R.id.btnMore).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.editCompany, 0);
        StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dcc") != null, 5_000);
        CreateCompanyDialog dialog = (CreateCompanyDialog) activity.getSupportFragmentManager().findFragmentByTag("dcc");
        // In edit mode the dialog shows an edit title instead of the create title.
        assertEquals("ویرایش واحد صنعتی", dialog.binding.txtTitle.getText().toString());
        StandIn.waitFor(() -> dialog.getChildFragmentManager().findFragmentByTag("f0") != null, 5_000);
        FragmentRegNameBinding name = (FragmentRegNameBinding) ((RegistrationFragment) dialog.getChildFragmentManager().findFragmentByTag("f0")).binding;
        // Green Food belongs to another company, so saving the name page is refused with an error
        // on the Persian-name field.
        name.editCompanyNameFa.setText("Green Food");
        name.fabSave.performClick();
        StandIn.waitFor(() -> name.inputCompanyNameFa.getError() != null, 5_000);
        assertEquals("واحد صنعتی با این نام ثبت شده است", name.inputCompanyNameFa.getError().toString());
    }

    @Test
    public void noConnectionAndExpiredSessionStates() throws Exception {
        // Expiring the session on the server makes the tab's first request set sessionExpiry to
        // true.
        StandIn.server.expireSessions("09120000003");
        openTab();
        StandIn.waitFor(() -> Boolean.TRUE.equals(NetworkSetup.sessionExpiry.getValue()), 5_000);
        assertEquals(Boolean.TRUE, NetworkSetup.sessionExpiry.getValue());
        // With the server stopped, requests cannot connect. The land-code dialog should then show
        // a no-connection toast, and a reload should show the same text in the empty state.
        StandIn.server.stop();
        ChoiceDialog codeDialog = new ChoiceDialog(activity, land -> null, ChoiceDialog.LAND_CODE_MODE);
        codeDialog.applyWindowLayout();
        ((CodeEntryBinding) codeDialog.binding).editCodeId.setText("14000001");
        // The toast count is taken before the click, so the wait only succeeds on a new toast.
        int toasts = ShadowToast.shownToastCount();
        ((CodeEntryBinding) codeDialog.binding).btnDone.performClick();
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts, 10_000);
        assertEquals("عدم ارتباط با سرور", ShadowToast.getTextOfLatestToast());
        // loadCompanies(0) reloads from the first page while the server is down.
        fragment.loadCompanies(0);
        StandIn.waitFor(() -> !fragment.loading, 10_000);
        assertEquals(View.VISIBLE, fragment.binding.layEmpty.getVisibility());
        assertEquals("عدم ارتباط با سرور", fragment.binding.txtEmpty.getText().toString());
    }
}
