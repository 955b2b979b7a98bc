/*
 * Drives the exit-bill tab of MainActivity under Robolectric against the StandIn server, signing
 * in as the same agent before every test. guardTab builds the activity, selects the tab by its
 * label and returns the GuardFragment once its pending adapter holds two bills. The tests then act
 * on rows in binding.list and read the results back from three places: the two adapters, the
 * latest toast, and the server's exitBills collection, which Gson parses into ModelExitBill
 * objects.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.time.Duration;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.components.ExpandableLayout;
import me.dratadex.hodhodassistant.models.ModelExitBill;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.GuardFragment;

/** The exit-bill tab: the town's bills, search, pull to refresh, recent accepts, a row's details, accept. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {
    /**
     * Phone of the account signed in before each test; guardTab expects this account's list to
     * start with exactly two pending bills.
     */
    private static final String AGENT = "09120000003";

    @BeforeClass
    public static void server() {
        StandIn.start();
    }

    @Before
    public void signIn() {
        // Runs before every test, so each test opens the tab with a session for AGENT.
        StandIn.signIn(AGENT);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs whatever becomes due in that span, such
        // as layout passes and expand animations the asserts then read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Selecting the tab by text rather than by index keeps this independent of tab order. The wait
     * both tests and captures: it succeeds only when the current fragment is a GuardFragment whose
     * pending adapter has two items. The 300 ms idle after it lets the list lay out rows, so
     * getChildAt returns views.
     */
    private static GuardFragment guardTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.binding.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a null tab text into "null", which never matches, rather than
            // throwing.
            if ("قبض خروج".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // A one-element array lets the lambda below store the fragment, since a lambda may only
        // capture effectively final locals.
        GuardFragment[] tab = new GuardFragment[1];
        assertTrue(StandIn.waitFor(() -> main.navigator.currentFragment.getValue() instanceof GuardFragment
                && (tab[0] = (GuardFragment) main.navigator.currentFragment.getValue()).adapterEnqueue.items.size() == 2, 10_000));
        idle(300);
        return tab[0];
    }

    private static String text(View row, int id) {
        // Throws NullPointerException if the row has no view with that id.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void search(GuardFragment guard, String keyword) {
        guard.binding.editSearch.setText(keyword);
        // The search runs through the editor action, the same path as the keyboard's search key,
        // not through the text change alone.
        guard.binding.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static ModelExitBill bill(String id) {
        // Parses the server's current exitBills dump and returns the bill with this _id. A missing
        // id fails with an AssertionError naming it, rather than returning null.
        for (ModelExitBill b : new Gson().fromJson(StandIn.server.dump("exitBills"), ModelExitBill[].class)) {
            if (id.equals(b.get_id())) return b;
        }
        throw new AssertionError(id);
    }

    private static void acceptFirstRow(GuardFragment guard) {
        // Accepts the top row and then confirms. The cast assumes the newest dialog is the
        // AppCompat confirmation this tap opened.
        guard.binding.list.getChildAt(0).findViewById(R.id.btnAccept).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void exitBillsPlateDetailsAndSearch() throws Exception {
        GuardFragment guard = guardTab();
        View first = guard.binding.list.getChildAt(0);
        // Row 0 holds a four-part plate, split across suffix, letter, prefix and code fields with
        // the plate layout shown.
        assertEquals("1001", text(first, R.id.txtCode));
        assertEquals(View.VISIBLE, first.findViewById(R.id.layPlque).getVisibility());
        assertEquals("12", text(first, R.id.txtPlateSuffix));
        assertEquals("B", text(first, R.id.txtPlateChar));
        assertEquals("345", text(first, R.id.txtPlatePrefix));
        assertEquals("67", text(first, R.id.txtPlateCode));
        assertEquals("تایید خروج", text(first, R.id.txtAccept));
        View second = guard.binding.list.getChildAt(1);
        // Row 1's plaque is not four-part, so it is shown whole in the external field and the
        // plate layout is gone.
        assertEquals("FOREIGN 778", text(second, R.id.txtExternalPlaque));
        assertEquals(View.GONE, second.findViewById(R.id.layPlque).getVisibility());

        // a row's details open on a tap
        ExpandableLayout info = first.findViewById(R.id.expandInfo);
        // Details start collapsed; the 300 ms idle after the tap lets the expand finish before
        // isExpanded is read.
        assertFalse(info.isExpanded());
        first.performClick();
        idle(300);
        assertTrue(info.isExpanded());
        assertEquals("Karim Nazari", text(first, R.id.txtDriverName));

        // search from the keyboard: by driver, then nothing found, then all again
        search(guard, "Karim");
        // The keyword matches only the first bill's driver, so the list shrinks to that one bill.
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.size() == 1, 10_000));
        assertEquals("1001", ((ModelExitBill) guard.adapterEnqueue.items.get(0)).getCode());
        search(guard, "nobody");
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.isEmpty(), 10_000));
        // An empty result shows layEmpty.
        assertEquals(View.VISIBLE, guard.binding.layEmpty.getVisibility());
        // a plaque with a dash but not four parts is one external text
        StandIn.server.setField("exitBills", "e2", "plaque", "FOREIGN-778");
        // An empty keyword brings back both bills and hides layEmpty. The idle then lets row 1 be
        // rebound with the changed plaque.
        search(guard, "");
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.size() == 2, 10_000));
        assertEquals(View.GONE, guard.binding.layEmpty.getVisibility());
        idle(300);
        assertEquals("FOREIGN-778", text(guard.binding.list.getChildAt(1), R.id.txtExternalPlaque));
        // Puts e2's plaque back to the text row 1 was checked against at the top of this test.
        StandIn.server.setField("exitBills", "e2", "plaque", "FOREIGN 778");
    }

    @Test
    public void pullToRefreshAndRecentAccepts() throws Exception {
        GuardFragment guard = guardTab();
        // accepted meanwhile at another gate: a pull reloads the list
        StandIn.server.setField("exitBills", "e1", "accepted", true);
        // the spinner's view animation, whose end calls the listener, does not run under Robolectric:
        // call the listener the fragment registered, as the end of the pull does
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(guard.binding.swipeRefresh)).onRefresh();
        // The spinner is on right after the call, before the reload answers; the wait below then
        // needs both the shorter list and the spinner off.
        assertTrue(guard.binding.swipeRefresh.isRefreshing());
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.size() == 1 && !guard.binding.swipeRefresh.isRefreshing(), 10_000));

        // the recent accepts tab: search closed, accepted rows with the button off
        guard.binding.tabLayout.getTabAt(1).select();
        assertTrue(StandIn.waitFor(() -> guard.adapterRecent.items.size() == 2, 10_000));
        idle(300);
        assertSame(guard.adapterRecent, guard.binding.list.getAdapter());
        assertFalse(guard.binding.laySearch.isExpanded());
        View row = guard.binding.list.getChildAt(0);
        // Accepted rows show the accepted label and disable btnAccept.
        assertEquals("خروج تایید شده است", text(row, R.id.txtAccept));
        assertFalse(row.findViewById(R.id.btnAccept).isEnabled());
        // Returning to tab 0 restores the pending adapter and reopens the search.
        guard.binding.tabLayout.getTabAt(0).select();
        assertSame(guard.adapterEnqueue, guard.binding.list.getAdapter());
        assertTrue(guard.binding.laySearch.isExpanded());
    }

    @Test
    public void acceptAfterConfirmAndExpiredBill() throws Exception {
        GuardFragment guard = guardTab();
        // The first accept removes e1 from the list and sets accepted on the server.
        acceptFirstRow(guard);
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.size() == 1, 10_000));
        assertTrue(bill("e1").getAccepted());
        // The idle lets the dialog close and the list re-lay out, so row 0 is now e2.
        idle(500);
        // e2 is past its expiry: the app answers as the code treats "this item has expired"
        acceptFirstRow(guard);
        // The refused bill also leaves the list. The toast carries the text asserted here, and the
        // server still shows e2 as not accepted.
        assertTrue(StandIn.waitFor(() -> guard.adapterEnqueue.items.isEmpty(), 10_000));
        assertEquals("شما مجوز ویرایش این آیتم را ندارید", ShadowToast.getTextOfLatestToast());
        assertFalse(bill("e2").getAccepted());
    }
}
