/*
 * Holds one video row's views, handed in through the constructor and kept in final fields: the
 * layout root, a card, the thumbnail and the duration text. Unlike the folder row binding it has
 * no getRoot, so callers read root directly.
 */
package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_video. */
public final class RowVideoBinding {
    public final ConstraintLayout root;
    public final MaterialCardView cardBack;
    public final AppCompatImageView imgView;
    public final MaterialTextView txtDuration;

    public RowVideoBinding(ConstraintLayout root, MaterialCardView cardBack, AppCompatImageView imgView, MaterialTextView txtDuration) {
        this.root = root;
        this.cardBack = cardBack;
        this.imgView = imgView;
        this.txtDuration = txtDuration;
    }
}
