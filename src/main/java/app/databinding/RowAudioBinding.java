/*
 * Holds one audio row's views: a radio button for selection, a play card with its icon, and name
 * and bitrate labels, all set once by the constructor.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_audio. */
public final class RowAudioBinding {
    public final MaterialCardView root;
    public final MaterialCardView btnPlay;
    public final AppCompatImageView imgPlay;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView txtBitrate;
    public final MaterialTextView txtName;

    public RowAudioBinding(MaterialCardView root, MaterialCardView btnPlay, AppCompatImageView imgPlay, MaterialRadioButton radioButton,
                           MaterialTextView txtBitrate, MaterialTextView txtName) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.imgPlay = imgPlay;
        this.radioButton = radioButton;
        this.txtBitrate = txtBitrate;
        this.txtName = txtName;
    }

    /**
     * Returns the same object as root, the row's outer card; it is the only getter.
     */
    public MaterialCardView getCardView() {
        return root;
    }
}
