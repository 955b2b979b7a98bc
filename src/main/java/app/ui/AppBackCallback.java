package app.ui;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import ui.fragments.SafetyFragment;

/** The app's back-key handlers; kind 1 is the safety tab, which leaves search mode first. */
public final class AppBackCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public AppBackCallback(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1: {
                SafetyFragment fragment = (SafetyFragment) target;
                View editSearch = (TextInputEditText) fragment.binding.second;
                // With the search field hidden, back finishes the task; otherwise it leaves search
                // for the tab that is selected.
                if (editSearch.getVisibility() == View.GONE) {
                    fragment.requireActivity().finishAffinity();
                    return;
                }
                fragment.setFilterState(((TabLayout) fragment.binding.fourth).getSelectedTabPosition() == 0 ? "نیاز به بررسی" : "بررسی شده");
                fragment.applyFilterState();
                return;
            }
            default:
        }
    }
}
