/*
 * Holds one file row's views: a thumbnail and labels for name, size and modification date inside
 * an outer card, which getRoot returns. The constructor stores each reference as passed.
 */
package app.databinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_files. */
public final class RowFilesBinding {
    public final MaterialCardView root;
    public final ShapeableImageView img;
    public final MaterialTextView txtModifyDate;
    public final MaterialTextView txtName;
    public final MaterialTextView txtSize;

    public RowFilesBinding(MaterialCardView root, ShapeableImageView img, MaterialTextView txtModifyDate, MaterialTextView txtName,
                           MaterialTextView txtSize) {
        this.root = root;
        this.img = img;
        this.txtModifyDate = txtModifyDate;
        this.txtName = txtName;
        this.txtSize = txtSize;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
