package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a company row; the binding is assigned right after construction.
 */
public final class CompanyHolder extends RecyclerView.ViewHolder {
    public listbinding.CompanyRowBinding binding;
    public CompanyHolder(View view) {
        super(view);
    }
}
