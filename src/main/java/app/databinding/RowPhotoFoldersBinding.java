/*
 * Holds the views of one photo-folder row, passed in ready-made through the constructor, so an
 * adapter can reach the card, the thumbnail, the radio button and the two text views without
 * looking them up.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_photo_folders. */
public final class RowPhotoFoldersBinding {
    public final MaterialCardView root;
    public final AppCompatImageView imgView;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView txtFolderName;
    public final MaterialTextView txtSizeFolder;

    public RowPhotoFoldersBinding(MaterialCardView root, AppCompatImageView imgView, MaterialRadioButton radioButton,
                                  MaterialTextView txtFolderName, MaterialTextView txtSizeFolder) {
        this.root = root;
        this.imgView = imgView;
        this.radioButton = radioButton;
        this.txtFolderName = txtFolderName;
        this.txtSizeFolder = txtSizeFolder;
    }

    /**
     * Returns the same card that is stored in root, so the field and this getter give the same
     * view.
     */
    public MaterialCardView getRoot() {
        return root;
    }
}
