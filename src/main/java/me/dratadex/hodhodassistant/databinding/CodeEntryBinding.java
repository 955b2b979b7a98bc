/*
 * Inflates dialog_land_code and binds its code input, its edit field and its done button. inflate
 * checks each required child in turn and throws as soon as one is missing. A layout edit that
 * drops or renames one of these views therefore fails at inflation instead of later.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import me.dratadex.hodhodassistant.R;

/** View binding of R.layout.dialog_land_code. */
public final class CodeEntryBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextInputLayout inputCodeId;
    public final TextInputEditText editCodeId;
    public final MaterialButton btnDone;

    public CodeEntryBinding(LinearLayoutCompat root, TextInputLayout inputCodeId, TextInputEditText editCodeId, MaterialButton btnDone) {
        this.root = root;
        this.inputCodeId = inputCodeId;
        this.editCodeId = editCodeId;
        this.btnDone = btnDone;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static CodeEntryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false: parent, which may be null, only supplies layout params, and the
        // caller attaches the view itself.
        View view = inflater.inflate(R.layout.dialog_land_code, parent, false);
        TextInputLayout inputCodeId = ViewBindings.findChildViewById(view, R.id.inputCodeId);
        // The message carries the full resource name, e.g.
        // me.dratadex.hodhodassistant:id/inputCodeId.
        if (inputCodeId == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.inputCodeId));
        TextInputEditText editCodeId = ViewBindings.findChildViewById(view, R.id.editCodeId);
        if (editCodeId == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.editCodeId));
        MaterialButton btnDone = ViewBindings.findChildViewById(view, R.id.btnDone);
        if (btnDone == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnDone));
        // The layout's top view must be a LinearLayoutCompat, or this cast throws a
        // ClassCastException.
        return new CodeEntryBinding((LinearLayoutCompat) view, inputCodeId, editCodeId, btnDone);
    }
}
