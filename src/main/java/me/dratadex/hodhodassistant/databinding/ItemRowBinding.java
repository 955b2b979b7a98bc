/*
 * Pairs a MaterialCardView root with one MaterialTextView, both final and set once by the
 * constructor. It does not implement ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_choice_company. */
public final class ItemRowBinding {
    public final MaterialCardView root;
    public final MaterialTextView txtName;

    public ItemRowBinding(MaterialCardView root, MaterialTextView txtName) {
        this.root = root;
        this.txtName = txtName;
    }
}
