package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.RowSafetyBinding;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public RowSafetyBinding binding;
    public HeaderHolder(View view) {
        super(view);
    }
}
