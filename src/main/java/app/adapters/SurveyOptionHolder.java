package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.RowSurveyOptionsBinding;

/**
 * Holds the binding for a survey option row; binding is assigned after construction.
 */
public final class SurveyOptionHolder extends RecyclerView.ViewHolder {
    public RowSurveyOptionsBinding binding;

    /**
     * Only hands the row view to RecyclerView.ViewHolder, which rejects a null view.
     */
    public SurveyOptionHolder(View view) {
        super(view);
    }
}
