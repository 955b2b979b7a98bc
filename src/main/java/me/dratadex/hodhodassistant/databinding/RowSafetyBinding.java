/*
 * Holds a card root, a second card and three text views in final fields. Its getRoot is a plain
 * method, not a ViewBinding override, since the class implements no interface.
 */
package me.dratadex.hodhodassistant.databinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_safety. */
public final class RowSafetyBinding {
    public final MaterialCardView root;
    public final MaterialCardView btnView;
    public final MaterialTextView txtCompanyName;
    public final MaterialTextView txtDate;
    public final MaterialTextView txtState;

    /**
     * root and btnView are both MaterialCardView, so passing them swapped compiles.
     */
    public RowSafetyBinding(MaterialCardView root, MaterialCardView btnView, MaterialTextView txtCompanyName, MaterialTextView txtDate, MaterialTextView txtState) {
        this.root = root;
        this.btnView = btnView;
        this.txtCompanyName = txtCompanyName;
        this.txtDate = txtDate;
        this.txtState = txtState;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
