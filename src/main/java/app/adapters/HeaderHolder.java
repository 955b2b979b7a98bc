package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderHolder extends RecyclerView.ViewHolder {
    public databinding.RowSafetyBinding binding;
    public HeaderHolder(View view) {
        super(view);
    }
}
