package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public ViewBinding binding;
    public ItemHolder(View view) {
        super(view);
    }
}
