package listeners;

import android.view.View;

import app.ui.dialogs.CreateLandDialog;
import app.ui.dialogs.EditSafetyFragment;

import ui.fragments.SafetyFragment;

/**
 * Click listener shared by several screens; kind picks the action and the type target is cast to:
 * 11 closes the land form, 13 closes the safety form, 14 opens the safety search.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                ((CreateLandDialog) target).dismiss();
                return;
            case 13:
                ((EditSafetyFragment) target).dismiss();
                return;
            case 14:
                SafetyFragment fragment = (SafetyFragment) target;
                fragment.setFilterState("search");
                fragment.applyFilterState();
                return;
            default:
        }
    }
}
