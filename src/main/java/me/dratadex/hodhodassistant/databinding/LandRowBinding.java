/*
 * Holds seven views of a row in final fields: a card root, an image button, an image view and four
 * text views. It neither inflates nor looks up views and does not implement ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_manage_land. */
public final class LandRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageButton btnMore;
    /**
     * haveLocation is an AppCompatImageView despite its name; it holds a view, not a flag.
     */
    public final AppCompatImageView haveLocation;
    public final MaterialTextView txtCodeId;
    public final MaterialTextView txtMeterage;
    public final MaterialTextView txtName;
    public final MaterialTextView txtPhone;

    public LandRowBinding(MaterialCardView root, AppCompatImageButton btnMore, AppCompatImageView haveLocation, MaterialTextView txtCodeId, MaterialTextView txtMeterage, MaterialTextView txtName, MaterialTextView txtPhone) {
        this.root = root;
        this.btnMore = btnMore;
        this.haveLocation = haveLocation;
        this.txtCodeId = txtCodeId;
        this.txtMeterage = txtMeterage;
        this.txtName = txtName;
        this.txtPhone = txtPhone;
    }
}
