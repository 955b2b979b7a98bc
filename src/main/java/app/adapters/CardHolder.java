/*
 * Row holder with an untyped binding field that callers assign after construction.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {
    public Object binding;

    public CardHolder(View view) {
        super(view);
    }
}
