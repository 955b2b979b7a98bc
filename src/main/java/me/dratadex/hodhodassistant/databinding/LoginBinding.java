/*
 * Inflates the login layout, or binds an existing view, by looking up five required children by id
 * and failing at once if any is absent. bind checks them in a fixed order and keeps the current
 * id, so the exception names the first view it could not find. Only inflate and bind can build an
 * instance, so every instance holds five non-null children.
 */
package me.dratadex.hodhodassistant.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.dratadex.hodhodassistant.R;

/** View binding of the login screen (R.layout.activity_login). */
public final class LoginBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final MaterialButton btnSendCode;
    public final TextInputEditText editCode;
    public final TextInputEditText editPhone;
    public final TextInputLayout inputCode;
    public final TextInputLayout inputPhone;

    private LoginBinding(LinearLayoutCompat rootView, MaterialButton btnSendCode, TextInputEditText editCode,
                         TextInputEditText editPhone, TextInputLayout inputCode, TextInputLayout inputPhone) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.editCode = editCode;
        this.editPhone = editPhone;
        this.inputCode = inputCode;
        this.inputPhone = inputPhone;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static LoginBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, then delegates to bind, so a missing
        // view throws here too.
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    public static LoginBinding bind(View rootView) {
        // id is overwritten before each lookup, so a failed check leaves that view's id in place.
        // For example, if editPhone is absent, the nesting stops with id equal to R.id.editPhone
        // and the message names that resource.
        int id = R.id.btnSendCode;
        MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
        if (btnSendCode != null) {
            id = R.id.editCode;
            TextInputEditText editCode = ViewBindings.findChildViewById(rootView, id);
            if (editCode != null) {
                id = R.id.editPhone;
                TextInputEditText editPhone = ViewBindings.findChildViewById(rootView, id);
                if (editPhone != null) {
                    id = R.id.inputCode;
                    TextInputLayout inputCode = ViewBindings.findChildViewById(rootView, id);
                    if (inputCode != null) {
                        id = R.id.inputPhone;
                        TextInputLayout inputPhone = ViewBindings.findChildViewById(rootView, id);
                        if (inputPhone != null) {
                            // The root is cast to LinearLayoutCompat, so a root of another type
                            // throws ClassCastException instead of the missing-view error.
                            return new LoginBinding((LinearLayoutCompat) rootView, btnSendCode, editCode, editPhone, inputCode, inputPhone);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
