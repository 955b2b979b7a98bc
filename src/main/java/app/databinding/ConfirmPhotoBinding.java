/*
 * Holds the views of the photo confirm dialog: a crop view for the picture, a confirm button, a
 * progress bar, and three text views in a bottom card for path, resolution and size. The
 * constructor stores each reference as passed; it does no lookup and no null check.
 */
package app.databinding;

import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.picker.crop.CropImageView;

/** View binding of dialog_confirm_photo. */
public final class ConfirmPhotoBinding {
    public final CoordinatorLayout root;
    public final MaterialButton btnConfirm;
    public final CropImageView cropView;
    public final MaterialCardView layBottom;
    public final ProgressBar progressBar;
    public final MaterialTextView txtPath;
    public final MaterialTextView txtResolution;
    public final MaterialTextView txtSize;

    /**
     * Three parameters share the MaterialTextView type, so swapping path, resolution or size still
     * compiles but binds the wrong label.
     */
    public ConfirmPhotoBinding(CoordinatorLayout root, MaterialButton btnConfirm, CropImageView cropView, MaterialCardView layBottom,
                               ProgressBar progressBar, MaterialTextView txtPath, MaterialTextView txtResolution, MaterialTextView txtSize) {
        this.root = root;
        this.btnConfirm = btnConfirm;
        this.cropView = cropView;
        this.layBottom = layBottom;
        this.progressBar = progressBar;
        this.txtPath = txtPath;
        this.txtResolution = txtResolution;
        this.txtSize = txtSize;
    }
}
