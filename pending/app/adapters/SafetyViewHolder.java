package app.adapters;

import android.view.View;

import h2.l1_2;
import headers.HeaderRowBinding;

/**
 * Holds the binding for a safety row; binding is assigned after construction.
 */
public final class SafetyViewHolder extends l1_2 {
    public HeaderRowBinding binding;

    public SafetyViewHolder(View view) {
        super(view);
    }
}
