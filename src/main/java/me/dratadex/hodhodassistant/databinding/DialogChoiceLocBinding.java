/*
 * Binds the location-picker dialog: a my-location button, a confirm button and a text. Unlike most
 * bindings here, it does not implement ViewBinding and looks its views up with findViewById, which
 * gives null rather than throwing when an ID is absent.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import me.dratadex.hodhodassistant.R;

/** View binding of dialog_choice_loc. */
public final class DialogChoiceLocBinding {
    public final View root;
    public final FloatingActionButton fabMyLocation;
    public final MaterialButton btnSelectedLoc;
    public final MaterialTextView txtChoiceLoc;

    private DialogChoiceLocBinding(View root) {
        this.root = root;
        this.fabMyLocation = root.findViewById(R.id.fabMyLocation);
        this.btnSelectedLoc = root.findViewById(R.id.btnSelectedLoc);
        this.txtChoiceLoc = root.findViewById(R.id.txtChoiceLoc);
    }

    public static DialogChoiceLocBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are dropped.
        return new DialogChoiceLocBinding(inflater.inflate(R.layout.dialog_choice_loc, null, false));
    }
}
