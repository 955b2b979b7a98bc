/*
 * Reacts to a tab being selected, and tabType decides what the selection does and what type
 * context is cast to, so the caller must pass a matching object or the cast throws. For type 1 it
 * switches fragments through the MainActivity navigator. The outgoing tab's top fragment is hidden
 * or detached, the new index is recorded, and the new tab's fragment is either shown or attached
 * again, or created, added and pushed as a back-stack entry. Type 2 toggles between two layouts,
 * and type 3 switches the list between two adapters, building the recent one only when it is first
 * needed. Every other type passes the tab text to SafetyFragment as its filter.
 */
package app.tabs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

import app.ui.dialogs.EditSafetyFragment
import ui.fragments.GuardFragment
import ui.fragments.SafetyFragment
import app.adapters.ItemListAdapter

import app.navigation.BackStackEntry

import me.dratadex.hodhodassistant.activities.MainActivity
import me.dratadex.hodhodassistant.tools.fm.navigator.FragmentStartObserver

/** Handles tab selection events by delegating to specific tab type handlers */
class TabSelectedHandler(private val tabType: Int,private val context:Any) : OnTabSelectedListener {
    /**
     * Only this callback has behaviour, and each tabType branch reads the tab only through its
     * position or its text.
     */
    override fun onTabSelected(tab: Tab) {
        when (tabType) {
            1 -> { // Main tabs
                var navigator = (context as MainActivity).navigator
                val tabIndex = tab.position
                val state = navigator.tabState
                // peek gives the index that was selected last. Picking that same tab again returns
                // at once, so it is never hidden and then shown or added a second time.
                val currentDestination :Int?= state.selectedIndexes.peek()
                if (currentDestination != null && currentDestination == tabIndex) return

                // Requires that the current tab has at least one entry; otherwise requireNotNull
                // throws before any transaction starts.
                val top = requireNotNull(state.topEntry())
                val helper = navigator.fragmentHelper
                val mode = helper.mode
                helper.findFragment(top.tag)
                // Kind ordinal 0 hides the outgoing fragment and ordinal 1 detaches it, and any
                // other ordinal leaves it untouched.
                when (mode.kind.ordinal) {
                    0 -> {
                        // The transaction is read only after beginTransaction. If it is still
                        // null, nothing is hidden but commitTransaction is still called.
                        helper.beginTransaction()
                        val tx = helper.transaction
                        if (tx != null) {
                            // Retry the lookup once pending transactions have run
                            (helper.findFragment(top.tag)
                                ?: if (helper.fragmentManager.executePendingTransactions()) helper.findFragment(top.tag) else null)
                                ?.let { fragment ->
                                    tx.hide(fragment)
                                }
                        }

                        helper.commitTransaction()
                    }

                    1 -> {
                        helper.beginTransaction()
                        val tx = helper.transaction
                        if (tx != null) {
                            // Retry the lookup once pending transactions have run
                            (helper.findFragment(top.tag)
                                ?: if (helper.fragmentManager.executePendingTransactions()) helper.findFragment(top.tag) else null)
                                ?.let { fragment ->
                                    tx.detach(fragment)
                                }
                        }
                        helper.commitTransaction()
                    }
                }
                // The tab must be selected before topEntry is read, so that nextEntry comes from
                // the new tab's stack rather than the old one.
                state.selectTab(tabIndex)
                val nextEntry = state.topEntry()
                // Non-null only when the new tab already has an entry whose fragment the manager
                // can still find by tag.
                val fragment = nextEntry?.let { helper.findFragment(it.tag) }

                val targetFragment = if (nextEntry != null && fragment != null) {

                    val mode  = helper.mode
                    helper.findFragment(nextEntry.tag)
                    // Mirrors the outgoing step: hidden fragments are shown again and detached
                    // ones are attached again.
                    when (mode.kind.ordinal) {
                        0 -> {
                            helper.beginTransaction()
                            val transaction = helper.transaction
                            if (transaction != null) {
                                helper.findFragment(nextEntry.tag)?.let { fragment ->
                                    transaction.show(fragment)
                                }
                            }
                            helper.commitTransaction()
                        }
                        1 -> {
                            helper.beginTransaction()
                            val transaction = helper.transaction
                            if (transaction != null) {
                                helper.findFragment(nextEntry.tag)?.let { fragment ->
                                    transaction.attach(fragment)
                                }
                            }
                            helper.commitTransaction()
                        }
                    }
                    fragment
                } else {

                    // Reached when the new tab has no entry or its fragment can no longer be
                    // found; after selectTab this key is the new tab's index.
                    val key = state.selectedIndexes.peek()

                    // takeIf turns an empty stack into null, so peek is only called on a stack
                    // that has entries.
                    val topForTab = state.tabStacks[key].takeIf { it.isNotEmpty() }?.peek()

                    // When there is no entry, or its tag no longer finds a fragment, the factory
                    // registered for this tab index builds a new one.
                    val fragToShow: Fragment = topForTab?.let { entry ->
                        helper.findFragment(entry.tag)
                    }?: navigator.tabFactories[key].invoke()

                    val newTag = navigator.tagProvider.tagFor(fragToShow)
                    val newEntry = BackStackEntry(newTag, "")

                    // The entry is pushed onto the newly selected tab's stack, so the next
                    // topEntry for this tab returns it.
                    state.tabStacks[state.selectedIndexes.peek()].push(newEntry)

                    helper.beginTransaction()
                    val transaction = helper.transaction
                    if (transaction != null) {
                        // The fragment is added under the same tag that the entry stores, which
                        // lets later findFragment calls find it.
                        transaction.add(helper.containerId, fragToShow, newTag)
                    }
                    helper.commitTransaction()

                    fragToShow
                }

                // A reused fragment that kept its view (ordinal 0) still has the tracking observer of
                // an earlier visit on that view, so it is only made current again.
                if (fragment != null && helper.mode.kind.ordinal == 0) {
                    navigator.currentFragment.value = targetFragment
                } else {
                    // Fragments added here, and reused fragments in detach mode, get a fresh
                    // FragmentStartObserver on their lifecycle.
                    targetFragment.lifecycle.addObserver(
                        FragmentStartObserver(targetFragment, navigator)
                    )
                }
            }
            2 -> {
            // Only an exact match with this text counts, and any other tab text falls to the else
            // branch.
            val isBasicInfoTab = tab.text.toString() == "\u0645\u0634\u062e\u0635\u0627\u062a \u0639\u0645\u0648\u0645\u06cc"
            // Exactly one of the two layouts stays visible after each selection.
            if (isBasicInfoTab) {
                (context as EditSafetyFragment).binding.layBasicInfo.visibility = View.VISIBLE
                (context as EditSafetyFragment).binding.layForm.visibility = View.GONE
            } else {
                (context as EditSafetyFragment).binding.layBasicInfo.visibility = View.GONE
                (context as EditSafetyFragment).binding.layForm.visibility = View.VISIBLE
            }
        }
            3 -> {
            // An exact text match selects the enqueue list; every other tab shows the recent list.
            val isExitTab = tab.text.toString() == "\u0642\u0628\u0636 \u0647\u0627\u06cc \u062e\u0631\u0648\u062c"
            if (isExitTab) {
                (context as GuardFragment).binding.laySearch.setExpanded(true)
                // The empty state is recomputed from whichever adapter is now on the list.
                val adapter = (context as GuardFragment).adapterEnqueue
                (context as GuardFragment).binding.list.adapter = adapter
                GuardFragment.updateEmptyState(context as GuardFragment, adapter.items.isEmpty())
            } else {
                (context as GuardFragment).binding.laySearch.setExpanded(false)
                val editSearch = (context as GuardFragment).binding.editSearch
                // The keyboard is hidden and focus is cleared, so the collapsed search field does
                // not keep input.
                val imm = editSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editSearch.windowToken, 0)
                editSearch.clearFocus()
                // Create the recent adapter and load its items on first use
                if ((context as GuardFragment).adapterRecent == null) {
                    (context as GuardFragment).adapterRecent = ItemListAdapter(
                        (context as GuardFragment).requireActivity() as MainActivity, arrayListOf<Any>(), 0)
                    (context as GuardFragment).loadRecentAccepts()
                }
                (context as GuardFragment).binding.list.adapter = (context as GuardFragment).adapterRecent
                // The !! depends on the block above having created the adapter when it was null.
                val recentItems = (context as GuardFragment).adapterRecent!!.items
                GuardFragment.updateEmptyState(context as GuardFragment, recentItems.isEmpty())
            }
        }
            else -> {
                // Safety tabs: set filter state and apply filters
                val sf = context as SafetyFragment
                // The raw tab text becomes the filter state, and applyFilterState runs afterwards
                // so it reads the new value.
                sf.filterState = tab.text.toString()
                sf.applyFilterState()
            }
            
        }
    }

    /**
     * Reselecting the same tab or leaving a tab does nothing; all the work happens in
     * onTabSelected.
     */
    override fun onTabReselected(tab: Tab) {}
    override fun onTabUnselected(tab: Tab) {}
}
