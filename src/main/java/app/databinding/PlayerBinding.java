/*
 * Holds the views of the audio player dialog: a play card with its icon, a seek bar, and name and
 * duration labels, all stored by the constructor as given.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of dialog_player. */
public final class PlayerBinding {
    /**
     * The dialog's outer card, returned by getRoot. root and btnPlay share a type, so the
     * constructor's argument order is what keeps them apart.
     */
    public final MaterialCardView root;
    public final MaterialCardView btnPlay;
    public final AppCompatImageView imgPlay;
    public final AppCompatSeekBar seekbar;
    public final MaterialTextView txtAudioName;
    public final MaterialTextView txtDuration;

    public PlayerBinding(MaterialCardView root, MaterialCardView btnPlay, AppCompatImageView imgPlay, AppCompatSeekBar seekbar,
                         MaterialTextView txtAudioName, MaterialTextView txtDuration) {
        this.root = root;
        this.btnPlay = btnPlay;
        this.imgPlay = imgPlay;
        this.seekbar = seekbar;
        this.txtAudioName = txtAudioName;
        this.txtDuration = txtDuration;
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
