/*
 * Row holder for safety entries. Its binding is a public field left null until a caller assigns
 * it.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.RowSafetyBinding;

public final class SafetyRowHolder extends RecyclerView.ViewHolder {
    public RowSafetyBinding binding;
    public SafetyRowHolder(View view) {
        super(view);
    }
}
