package app.adapters;

import android.view.View;

import exitbill.ExitBillRowBinding;
import h2.l1_2;

public final class ExitBillViewHolder extends l1_2 {
    public ExitBillRowBinding binding;

    public ExitBillViewHolder(View view) {
        super(view);
    }
}
