package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.RowSurveyOptionsBinding;

/**
 * Holds the binding for a safety row; binding is assigned after construction.
 */
public final class SafetyViewHolder extends RecyclerView.ViewHolder {
    public RowSurveyOptionsBinding binding;

    public SafetyViewHolder(View view) {
        super(view);
    }
}
