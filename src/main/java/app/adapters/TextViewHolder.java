/*
 * Row holder for a RecyclerView list; textView stays null until a caller assigns it.
 */
package app.adapters;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public MaterialTextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
    }
}
