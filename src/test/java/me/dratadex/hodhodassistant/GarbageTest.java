/*
 * Robolectric tests of the garbage tab for one signed-in agent against the StandIn server. The
 * first test reads the single history row and adds a record through AddGarbageDialog after its
 * validation errors. It then deletes both rows and checks the empty state and the server's data.
 * The second test reassigns the record to another agent on the server, then checks that the delete
 * is refused and nothing changes. garbageTab finds the tab by its title and waits for the
 * navigator to show the fragment.
 */
package me.dratadex.hodhodassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import dialogs.AddGarbageDialog;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelGarbage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ui.fragments.GarbageFragment;

/** The garbage tab: the agent's history, the empty state, add through the dialog, delete after confirm. */
@RunWith(RobolectricTestRunner.class)
public class GarbageTest {
    private static final String AGENT = "09120000003";

    @BeforeClass
    public static void server() {
        // The server is started once for the class, so both tests share it.
        StandIn.start();
    }

    @Before
    public void signIn() {
        StandIn.signIn(AGENT);
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Selects the tab whose label matches the garbage title, matching by text rather than by
     * position. It then waits up to 10 s for the navigator's current fragment to be a
     * GarbageFragment with its adapter set. The assignment inside the condition captures that
     * fragment for the return value.
     */
    static GarbageFragment garbageTab(MainActivity main) throws Exception {
        TabLayout tabs = main.binding.tabLayout;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("زباله".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        GarbageFragment[] tab = new GarbageFragment[1];
        assertTrue(StandIn.waitFor(() -> main.navigator.currentFragment.getValue() instanceof GarbageFragment
                && (tab[0] = (GarbageFragment) main.navigator.currentFragment.getValue()).adapterGarbage != null, 10_000));
        // 300 ms more lets the list lay out the rows that the tests reach with getChildAt.
        idle(300);
        return tab[0];
    }

    /**
     * Presses the trash button on the first laid-out row, then accepts the confirm dialog; at
     * least one row must be visible.
     */
    private static void deleteFirstRow(GarbageFragment garbage) {
        garbage.binding.list.getChildAt(0).findViewById(R.id.btnTrash).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void historyAddThenDeleteToEmptyState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GarbageFragment garbage = garbageTab(main);
        // The agent starts with one history record: Sample Steel at 120 kg.
        assertEquals(1, garbage.adapterGarbage.items.size());
        assertEquals(View.GONE, garbage.binding.layEmpty.getVisibility());
        View row = garbage.binding.list.getChildAt(0);
        assertEquals("Sample Steel", ((TextView) row.findViewById(R.id.txtCompanyName)).getText().toString());
        assertEquals("120 کیلوگرم", ((TextView) row.findViewById(R.id.txtWeight)).getText().toString());

        // add: the dialog offers the town's companies and checks the company and weight
        garbage.binding.fabAdd.performClick();
        AddGarbageDialog dialog = (AddGarbageDialog) ShadowDialog.getLatestDialog();
        // The dialog loads the two companies of the town asynchronously.
        assertTrue(StandIn.waitFor(() -> dialog.companies.size() == 2, 10_000));
        // An empty save fails on the company first. Only once a company is set does the weight
        // error show, so validation runs company before weight.
        dialog.btnSave.performClick();
        assertEquals("لطفا واحد صنعتی را از لیست انتخاب کنید", String.valueOf(dialog.inputCompany.getError()));
        dialog.editCompany.setText("Green Food");
        dialog.btnSave.performClick();
        assertEquals("لطفا وزن را به کیلوگرم وارد نمایید", String.valueOf(dialog.inputWeight.getError()));
        dialog.editWeight.setText("35");
        dialog.editAmount.setText("90000");
        dialog.btnSave.performClick();
        // The new record is expected at position 0, ahead of the older one.
        assertTrue(StandIn.waitFor(() -> garbage.adapterGarbage.items.size() == 2, 10_000));
        ModelGarbage added = (ModelGarbage) garbage.adapterGarbage.items.get(0);
        assertEquals("Green Food", added.getCompanyName());
        assertEquals(35, added.getWeight());
        assertFalse(dialog.isShowing());
        // The amount entered in the dialog is expected in the server's stored record.
        assertTrue(StandIn.server.dump("garbage").contains("\"amount\":90000"));

        // delete both after the confirm dialog: the last one leaves the empty state
        idle(500);
        deleteFirstRow(garbage);
        assertTrue(StandIn.waitFor(() -> garbage.adapterGarbage.items.size() == 1, 10_000));
        idle(500);
        deleteFirstRow(garbage);
        assertTrue(StandIn.waitFor(() -> garbage.adapterGarbage.items.isEmpty(), 10_000));
        assertEquals(View.VISIBLE, garbage.binding.layEmpty.getVisibility());
        assertEquals(View.GONE, garbage.binding.list.getVisibility());
        // After both deletes, no stored record should carry this agent's user id su3.
        assertFalse(StandIn.server.dump("garbage").contains("\"agentUserId\":\"su3\""));
    }

    @Test
    public void deletingAnotherAgentsRecordIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GarbageFragment garbage = garbageTab(main);
        // meanwhile the record was handed to another agent
        StandIn.server.setField("garbage", "g1", "agentUserId", "su4");
        deleteFirstRow(garbage);
        // The refusal arrives as a toast. The row stays in the list and g1 remains stored.
        assertTrue(StandIn.waitFor(() -> "شما دسترسی حذف این آیتم را ندارید".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(1, garbage.adapterGarbage.items.size());
        assertTrue(StandIn.server.dump("garbage").contains("\"_id\":\"g1\""));
    }
}
