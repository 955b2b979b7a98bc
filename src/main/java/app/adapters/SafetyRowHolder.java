package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SafetyRowHolder extends RecyclerView.ViewHolder {
    public databinding.RowSafetyBinding binding;
    public SafetyRowHolder(View view) {
        super(view);
    }
}
