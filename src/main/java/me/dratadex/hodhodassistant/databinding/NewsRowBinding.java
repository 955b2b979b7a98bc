/*
 * Holds five views of a row in final fields: a card root, an image button, a shapeable cover image
 * and two text views. It has a getRoot method but does not implement ViewBinding, so that method
 * fulfils no interface.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageButton;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_news. */
public final class NewsRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageButton btnTrash;
    public final ShapeableImageView imgCover;
    public final MaterialTextView txtDate;
    public final MaterialTextView txtTitle;

    /**
     * txtDate and txtTitle share one type, so keep their argument order.
     */
    public NewsRowBinding(MaterialCardView root, AppCompatImageButton btnTrash, ShapeableImageView imgCover,
                          MaterialTextView txtDate, MaterialTextView txtTitle) {
        this.root = root;
        this.btnTrash = btnTrash;
        this.imgCover = imgCover;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
