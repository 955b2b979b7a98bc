package app.tabs

import android.view.View

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab

import app.ui.dialogs.EditSafetyFragment
import ui.fragments.SafetyFragment

/** Handles tab selection events by delegating to specific tab type handlers */
class TabSelectedHandler(private val tabType: Int,private val context:Any) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: Tab) {
        when (tabType) {
            2 -> {
            // Matching is by exact label text, so a changed or translated label sends every tab to
            // the form branch.
            val isBasicInfoTab = tab.text.toString() == "\u0645\u0634\u062e\u0635\u0627\u062a \u0639\u0645\u0648\u0645\u06cc"
            if (isBasicInfoTab) {
                (context as EditSafetyFragment).binding.layBasicInfo.visibility = View.VISIBLE
                (context as EditSafetyFragment).binding.layForm.visibility = View.GONE
            } else {
                (context as EditSafetyFragment).binding.layBasicInfo.visibility = View.GONE
                (context as EditSafetyFragment).binding.layForm.visibility = View.VISIBLE
            }
        }
            else -> {
                // Safety tabs: set filter state and apply filters
                val sf = context as SafetyFragment
                // The tab label itself is stored as the filter value, so applyFilterState() must
                // recognise the exact label text.
                sf.filterState = tab.text.toString()
                sf.applyFilterState()
            }
            
        }
    }

    override fun onTabReselected(tab: Tab) {}
    override fun onTabUnselected(tab: Tab) {}
}
