/*
 * Binds one selectable category row: its card, radio button and name text, plus an int kind kept
 * alongside the views.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.row_choice_category. */
public final class CategoryRowBinding implements ViewBinding {
    public final MaterialCardView root;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView txtName;
    /**
     * Not a view: a plain value fixed at construction and readable by any holder of the binding.
     */
    public final int kind;

    public CategoryRowBinding(MaterialCardView root, MaterialRadioButton radioButton, MaterialTextView txtName, int kind) {
        this.root = root;
        this.radioButton = radioButton;
        this.txtName = txtName;
        this.kind = kind;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
