/*
 * Binds one row of the registered-company list: the card, a more button, and texts for company
 * name, meterage and state.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.row_register_company_list. */
public final class CompanyRowBinding implements ViewBinding {
    public final MaterialCardView root;
    public final AppCompatImageButton btnMore;
    public final MaterialTextView txtCompanyName;
    public final MaterialTextView txtMeterage;
    public final MaterialTextView txtState;

    /**
     * Parameters run in field order; the three text views share one type, so swapped arguments
     * still compile.
     */
    public CompanyRowBinding(MaterialCardView root, AppCompatImageButton btnMore, MaterialTextView txtCompanyName, MaterialTextView txtMeterage, MaterialTextView txtState) {
        this.root = root;
        this.btnMore = btnMore;
        this.txtCompanyName = txtCompanyName;
        this.txtMeterage = txtMeterage;
        this.txtState = txtState;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
