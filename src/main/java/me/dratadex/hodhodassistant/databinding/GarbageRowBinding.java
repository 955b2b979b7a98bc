/*
 * Holds the views of one row in final fields: a card root, an image button and three text views.
 * It does no inflation or lookup and does not implement ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_garbage. */
public final class GarbageRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageButton btnTrash;
    public final MaterialTextView txtCompanyName;
    public final MaterialTextView txtDate;
    public final MaterialTextView txtWeight;

    /**
     * txtCompanyName, txtDate and txtWeight share one type, so their argument positions must be
     * kept.
     */
    public GarbageRowBinding(MaterialCardView root, AppCompatImageButton btnTrash, MaterialTextView txtCompanyName,
                             MaterialTextView txtDate, MaterialTextView txtWeight) {
        this.root = root;
        this.btnTrash = btnTrash;
        this.txtCompanyName = txtCompanyName;
        this.txtDate = txtDate;
        this.txtWeight = txtWeight;
    }
}
