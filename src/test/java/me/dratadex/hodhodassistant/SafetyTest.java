/*
 * Checks the safety tab of the main screen against the StandIn server: the need-review and
 * reviewed lists, company search, the edit form and its submit, recovery after a lost connection,
 * and the session-expiry event. Each test resets the server data, stores a fresh login, starts
 * MainActivity and adds a SafetyFragment to its container, then waits until the need-review
 * adapter has items. Rows are reached by laying out the fragment's RecyclerView by hand, and
 * searches are fired through the editor action instead of the keyboard. Server state after a
 * change is checked with StandIn.server.dump, and StandIn.server.calls is added to failure
 * messages.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.support.PreferenceStore;
import app.ui.dialogs.EditSafetyFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ui.fragments.SafetyFragment;

/** The safety tab of the main screen (user 09120000003, town t1) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    private MainActivity activity;
    private SafetyFragment fragment;

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void openSafetyTab() throws Exception {
        // Restarting before the login matters because the login has to exist on the new server.
        StandIn.restart();
        // The device id is the same value given to login, so the stored session and the device
        // agree.
        Settings.Secure.putString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        PreferenceStore.put(new Gson().fromJson(StandIn.server.login("09120000003", "test-device"), ModelServiceUser.class), "userAccount");
        // Built without an intent, so the stored account alone decides what the screen loads.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's tabs host the fragment in its container.
        fragment = new SafetyFragment();
        // commitNow adds the fragment synchronously, so its binding and adapters can be read at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitNow();
        // Waits up to 10 s for the first need-review page; every test then starts with at least
        // one row.
        assertTrue(StandIn.waitFor(() -> fragment.adapterNeedReview != null && !fragment.adapterNeedReview.getItems().isEmpty(), 10_000));
    }

    /**
     * The adapter is used as a raw type, so its items come back as an unchecked list, typed here
     * as ModelSafetyLite to reach the company getters.
     */
    private static List<ModelSafetyLite> items(app.adapters.MultiViewAdapter adapter) {
        return adapter.getItems();
    }

    /**
     * Gives the row at this position in whichever adapter the shared list is showing at that
     * moment.
     */
    private View row(int position) {
        RecyclerView list = fragment.binding.list;
        // Measure specs of 0 are UNSPECIFIED, and the layout at 1000×2000 then binds the visible
        // rows so that their view holders can be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void search(String text) {
        // The text is set first, then the IME search action is fired directly, which runs the same
        // handler as the keyboard's search key.
        fragment.binding.editSearch.setText(text);
        fragment.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void needReviewAndReviewedListsShowTheirRowsAndStates() throws Exception {
        assertEquals("Green Food", items(fragment.adapterNeedReview).get(0).getCompanyName());
        // A row in the first tab shows the awaiting-review state.
        assertEquals("در انتظار بررسی", ((android.widget.TextView) row(0).findViewById(R.id.txtState)).getText().toString());
        TabLayout tabs = fragment.binding.tabLayout;
        // The reviewed list is loaded only after its tab is selected, so the test waits for that
        // adapter to fill.
        tabs.selectTab(tabs.getTabAt(1));
        assertTrue(StandIn.waitFor(() -> fragment.adapterViewed != null && !fragment.adapterViewed.getItems().isEmpty(), 10_000));
        assertEquals("Sample Steel", items(fragment.adapterViewed).get(0).getCompanyName());
        // row(0) now reads the reviewed list, because the shared RecyclerView shows the selected
        // tab.
        assertEquals("بررسی شده", ((android.widget.TextView) row(0).findViewById(R.id.txtState)).getText().toString());
    }

    @Test
    public void searchNeedsThreeLettersFindsCompaniesAndBackLeavesIt() throws Exception {
        // Entering search mode shows the search field and hides the tabs.
        fragment.binding.btnSearch.performClick();
        assertEquals(View.VISIBLE, fragment.binding.editSearch.getVisibility());
        assertEquals(View.GONE, fragment.binding.tabLayout.getVisibility());
        // A two-letter query gives a toast asking for at least three letters, and no search is
        // made.
        search("Gr");
        assertEquals("لطفا از 3 حرف به بیشتر استفاده کنید", ShadowToast.getTextOfLatestToast());
        search("Steel");
        assertTrue(StandIn.waitFor(() -> !fragment.adapterSearch.getItems().isEmpty(), 10_000));
        assertEquals("Sample Steel", items(fragment.adapterSearch).get(0).getCompanyName());
        // Back leaves search mode: the tabs return and the search results are cleared.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(View.GONE, fragment.binding.editSearch.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.tabLayout.getVisibility());
        assertTrue(fragment.adapterSearch.getItems().isEmpty());
    }

    @Test
    public void formChecksThePhoneShowsSectionsAndSubmitMovesTheCompanyToReviewed() throws Exception {
        // The first need-review row opens the edit form tagged "des".
        row(0).findViewById(R.id.btnView).performClick();
        EditSafetyFragment[] form = new EditSafetyFragment[1];
        // The test waits until the fragment exists and its binding is set, which happens only
        // after its view is created.
        assertTrue(StandIn.waitFor(() -> (form[0] = (EditSafetyFragment) activity.getSupportFragmentManager().findFragmentByTag("des")) != null && form[0].binding != null, 10_000));
        EditSafetyFragment dialog = form[0];
        assertEquals("Green Food", dialog.binding.txtCompanyName.getText().toString());

        // a section switch shows its section and enables it in the form
        dialog.binding.tabLayout.selectTab(dialog.binding.tabLayout.getTabAt(1));
        assertEquals(View.VISIBLE, dialog.binding.layForm.getVisibility());
        assertEquals(View.GONE, dialog.binding.layArea.getVisibility());
        dialog.binding.switchArea.performClick();
        assertEquals(View.VISIBLE, dialog.binding.layArea.getVisibility());
        dialog.binding.areaE1.performClick();
        // The switch enables the area section, and the E1 click sets the E1 flag on the same
        // safety object the form submits.
        assertTrue(dialog.safety.getArea().getEnable());
        assertTrue(dialog.safety.getArea().getE1());

        // a bad officer phone sends the user back to the general tab
        dialog.binding.editOfficerPhone.setText("0912123");
        dialog.binding.chipDone.performClick();
        assertEquals(0, dialog.binding.tabLayout.getSelectedTabPosition());
        assertEquals("لطفا شماره را بدرستی وارد نمایید", String.valueOf(dialog.binding.inputOfficerPhone.getError()));

        // the mask lays the digits out; the check and the server get them without spaces
        dialog.binding.editOfficerPhone.setText("09121234567");
        // Eleven digits are shown in 4-3-4 groups by the mask.
        assertEquals("0912 123 4567", dialog.binding.editOfficerPhone.getText().toString());
        dialog.binding.editOfficerName.setText("Ali Safavi");
        // past the chip's double-click guard
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        dialog.binding.chipDone.performClick();
        boolean closed = StandIn.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("des") == null, 10_000);
        // The failure message joins the last toast, the server calls and the phone error, to show
        // why the form stayed open.
        assertTrue(ShadowToast.getTextOfLatestToast() + StandIn.server.calls() + dialog.binding.inputOfficerPhone.getError(), closed);
        // The submitted company leaves the need-review list, which held only that row.
        assertTrue(fragment.adapterNeedReview.getItems().isEmpty());
        String stored = StandIn.server.dump("safety");
        // The stored phone has no spaces, even though the field showed it with the mask's spaces.
        assertTrue(stored, stored.contains("\"officerPhone\":\"09121234567\"") && stored.contains("Ali Safavi"));

        TabLayout tabs = fragment.binding.tabLayout;
        tabs.selectTab(tabs.getTabAt(1));
        // The reviewed list now holds two companies: the one already there and the one just
        // submitted.
        boolean loaded = StandIn.waitFor(() -> fragment.adapterViewed != null && fragment.adapterViewed.getItems().size() == 2, 10_000);
        assertTrue(new Gson().toJson(fragment.adapterViewed == null ? null : fragment.adapterViewed.getItems()) + StandIn.server.calls(), loaded);
        ModelSafetyLite top = items(fragment.adapterViewed).get(0);
        // The submitted company co2 comes first, with state 20.
        assertEquals("co2", top.getCompanyId());
        assertEquals(Integer.valueOf(20), top.getState());
    }

    @Test
    public void reviewedListIsAskedForAgainAfterNoConnection() throws Exception {
        // The reviewed tab is selected while the server is down, so its first request fails.
        StandIn.server.stop();
        TabLayout tabs = fragment.binding.tabLayout;
        tabs.selectTab(tabs.getTabAt(1));
        // A fixed one-second pause lets the failed request finish.
        StandIn.waitFor(() -> false, 1_000);
        StandIn.restart();
        // The fresh server has only its first data, so the account is signed in again.
        PreferenceStore.put(new Gson().fromJson(StandIn.server.login("09120000003", "test-device"), ModelServiceUser.class), "userAccount");
        // The list fills without the tab being selected again, which shows the fragment asks for
        // it once more.
        assertTrue(StandIn.waitFor(() -> !fragment.adapterViewed.getItems().isEmpty(), 10_000));
        assertEquals("Sample Steel", items(fragment.adapterViewed).get(0).getCompanyName());
        assertEquals(Integer.valueOf(20), items(fragment.adapterViewed).get(0).getState());
    }

    @Test
    public void expiredSessionRaisesTheSessionEvent() throws Exception {
        // The sessions are expired after setUp's login, so the search request is rejected.
        StandIn.server.expireSessions("09120000003");
        boolean[] expired = new boolean[1];
        // sessionExpiry is observed with the activity as lifecycle owner; the flag records whether
        // the last value was true.
        app.api.callbacks.NetworkSetup.sessionExpiry.observe(activity, value -> expired[0] = Boolean.TRUE.equals(value));
        fragment.binding.btnSearch.performClick();
        search("Green");
        assertTrue(StandIn.waitFor(() -> expired[0], 10_000));
        assertNotNull(activity);
        // The rejected search leaves the results empty.
        assertFalse(fragment.adapterSearch.getItems().size() > 0);
    }
}
