/*
 * Holds five views in final fields: the outer CoordinatorLayout, a selectable card, a circular
 * progress indicator and two text views. getRoot returns the outer layout, as ViewBinding
 * requires.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.fragment_reg_land. */
public final class FragmentRegLandBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialCardView btnChoiceLand;
    public final CircularProgressIndicator loading;
    public final MaterialTextView txtCodeId;
    public final MaterialTextView txtMeterage;

    /**
     * txtCodeId and txtMeterage are both MaterialTextView, so their argument positions must not be
     * swapped. Nothing here is checked for null.
     */
    public FragmentRegLandBinding(CoordinatorLayout root, MaterialCardView btnChoiceLand, CircularProgressIndicator loading, MaterialTextView txtCodeId, MaterialTextView txtMeterage) {
        this.root = root;
        this.btnChoiceLand = btnChoiceLand;
        this.loading = loading;
        this.txtCodeId = txtCodeId;
        this.txtMeterage = txtMeterage;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
