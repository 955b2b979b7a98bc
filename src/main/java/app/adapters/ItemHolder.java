package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import rows.ItemRowBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public ItemRowBinding binding;
    public ItemHolder(View view) {
        super(view);
    }
}
