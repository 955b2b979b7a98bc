package app.views;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.adapters.ExitBillViewHolder;

/**
 * Click listener shared by several screens (the first commit's merged com.google.android.material
 * .datepicker.m_2); kind picks the body: 5 opens or closes an exit bill row's details, 12 closes
 * the news dialog.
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
            case 5: {
                ExitBillViewHolder holder = (ExitBillViewHolder) target;
                holder.binding.expandInfo.toggle();
                return;
            }
            case 12:
                ((DialogFragment) target).dismiss();
                return;
            default:
        }
    }
}
