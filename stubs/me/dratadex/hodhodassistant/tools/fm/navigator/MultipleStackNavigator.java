// Stand-in for the app's copy of Trendyol Medusa's MultipleStackNavigator (JitPack only, not
// served), on FragmentManager: one fragment stack per tab, the tab selection stack, the fragment
// transactions (show/hide or attach/detach) and the current fragment LiveData. Only the members the
// app's files use (app.tabs.TabSelectedHandler kind 1, the two notifyFragmentDestinationChange
// observers, MainActivity).
package me.dratadex.hodhodassistant.tools.fm.navigator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import app.navigation.BackStackEntry;
import kotlin.jvm.functions.Function0;

public final class MultipleStackNavigator {
    /** How a tab's fragment leaves the screen when another tab is selected. */
    public enum TransactionType { SHOW_HIDE, ATTACH_DETACH }

    public static final class Mode {
        public final TransactionType kind;

        public Mode(TransactionType kind) {
            this.kind = kind;
        }
    }

    /** The tab selection stack and one stack of entries per tab. */
    public static final class TabState {
        public final Stack<Integer> selectedIndexes = new Stack<>();
        public final List<Stack<BackStackEntry>> tabStacks = new ArrayList<>();

        public void selectTab(int index) {
            selectedIndexes.remove(Integer.valueOf(index));
            selectedIndexes.push(index);
        }

        public BackStackEntry topEntry() {
            if (selectedIndexes.isEmpty()) return null;
            Stack<BackStackEntry> stack = tabStacks.get(selectedIndexes.peek());
            return stack.isEmpty() ? null : stack.peek();
        }
    }

    /** Fragment transactions in the navigator's container. */
    public static final class FragmentHelper {
        public final FragmentManager fragmentManager;
        public final int containerId;
        public final Mode mode;
        public FragmentTransaction transaction;

        FragmentHelper(FragmentManager fragmentManager, int containerId, Mode mode) {
            this.fragmentManager = fragmentManager;
            this.containerId = containerId;
            this.mode = mode;
        }

        public Fragment findFragment(String tag) {
            return fragmentManager.findFragmentByTag(tag);
        }

        public void beginTransaction() {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
        }

        public void commitTransaction() {
            if (transaction != null) {
                transaction.commitNowAllowingStateLoss();
                transaction = null;
            }
        }
    }

    /** Gives each fragment added to a stack a unique tag. */
    public static final class TagCreator {
        private int count;

        public String tagFor(Fragment fragment) {
            return fragment.getClass().getName() + "#" + (count++);
        }
    }

    public final MutableLiveData<Fragment> currentFragment = new MutableLiveData<>();
    public final TabState tabState = new TabState();
    public final FragmentHelper fragmentHelper;
    public final List<Function0<Fragment>> tabFactories;
    public final TagCreator tagProvider = new TagCreator();

    public MultipleStackNavigator(FragmentManager fragmentManager, int containerId, List<Function0<Fragment>> tabFactories) {
        this.fragmentHelper = new FragmentHelper(fragmentManager, containerId, new Mode(TransactionType.SHOW_HIDE));
        this.tabFactories = tabFactories;
        for (int i = 0; i < tabFactories.size(); i++) tabState.tabStacks.add(new Stack<>());
    }

    /** Selects the first tab and adds its root fragment. */
    public void initialize() {
        if (tabFactories.isEmpty()) return;
        tabState.selectTab(0);
        Fragment fragment = tabFactories.get(0).invoke();
        String tag = tagProvider.tagFor(fragment);
        tabState.tabStacks.get(0).push(new BackStackEntry(tag, ""));
        fragmentHelper.beginTransaction();
        fragmentHelper.transaction.add(fragmentHelper.containerId, fragment, tag);
        fragmentHelper.commitTransaction();
        fragment.getLifecycle().addObserver(new FragmentStartObserver(fragment, this));
    }
}
