/*
 * Row holder for one company row. ItemAdapter fills binding right after constructing it, before
 * any bind.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import me.dratadex.hodhodassistant.databinding.CompanyRowBinding;

public final class CompanyHolder extends RecyclerView.ViewHolder {
    public CompanyRowBinding binding;
    public CompanyHolder(View view) {
        super(view);
    }
}
