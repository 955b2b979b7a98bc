/*
 * Holds a card root, an image view, a LinearLayoutCompat and a text view in final fields set once
 * by the constructor. It does no lookup and does not implement ViewBinding, so root is read
 * directly.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** View binding of row_choice_town. */
public final class TownRowBinding {
    public final MaterialCardView root;
    public final AppCompatImageView imgSelect;
    public final LinearLayoutCompat laySelect;
    public final MaterialTextView txtTownName;

    public TownRowBinding(MaterialCardView root, AppCompatImageView imgSelect, LinearLayoutCompat laySelect, MaterialTextView txtTownName) {
        this.root = root;
        this.imgSelect = imgSelect;
        this.laySelect = laySelect;
        this.txtTownName = txtTownName;
    }
}
