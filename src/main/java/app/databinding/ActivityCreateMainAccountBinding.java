/*
 * Gives typed access to the views of the create-main-account layout. inflate builds the layout
 * without a parent and hands its root to bind. bind looks up each required child by id and throws
 * if any is absent. The resulting object only holds references, and getRoot is its one accessor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.dratadex.hodhodassistant.R;

/** View binding of the create-main-account screen (R.layout.activity_create_main_account). */
public final class ActivityCreateMainAccountBinding implements ViewBinding {
    /**
     * The layout's top view, cast from the root passed to bind, so that root must be a
     * LinearLayoutCompat.
     */
    public final LinearLayoutCompat rootView;
    public final AppBarLayout appbarLayout;
    public final MaterialButton btnCreate;
    public final TextInputEditText edtName;
    public final TextInputEditText edtUsername;
    public final TextInputLayout inputName;
    public final TextInputLayout inputUsername;
    public final LinearLayoutCompat layContent;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityCreateMainAccountBinding(LinearLayoutCompat rootView, AppBarLayout appbarLayout, MaterialButton btnCreate,
                              TextInputEditText edtName, TextInputEditText edtUsername, TextInputLayout inputName,
                              TextInputLayout inputUsername, LinearLayoutCompat layContent) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.btnCreate = btnCreate;
        this.edtName = edtName;
        this.edtUsername = edtUsername;
        this.inputName = inputName;
        this.inputUsername = inputUsername;
        this.layContent = layContent;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflated with a null parent and not attached; the caller has to set the root as content or
     * add it to a parent itself.
     */
    public static ActivityCreateMainAccountBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_create_main_account, null, false));
    }

    /**
     * Looks the views up in a fixed order and updates id before each lookup, so when one is
     * missing, id names the first absent view. Example: if appbarLayout and btnCreate are found
     * but edtName is not, the chain stops there and the exception names edtName's resource.
     */
    public static ActivityCreateMainAccountBinding bind(View rootView) {
        int id = R.id.appbarLayout;
        AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout != null) {
            id = R.id.btnCreate;
            MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate != null) {
                id = R.id.edtName;
                TextInputEditText edtName = ViewBindings.findChildViewById(rootView, id);
                if (edtName != null) {
                    id = R.id.edtUsername;
                    TextInputEditText edtUsername = ViewBindings.findChildViewById(rootView, id);
                    if (edtUsername != null) {
                        id = R.id.inputName;
                        TextInputLayout inputName = ViewBindings.findChildViewById(rootView, id);
                        if (inputName != null) {
                            id = R.id.inputUsername;
                            TextInputLayout inputUsername = ViewBindings.findChildViewById(rootView, id);
                            if (inputUsername != null) {
                                id = R.id.layContent;
                                LinearLayoutCompat layContent = ViewBindings.findChildViewById(rootView, id);
                                if (layContent != null) {
                                    // The root is cast without a check; a root of another type
                                    // throws ClassCastException here.
                                    return new ActivityCreateMainAccountBinding((LinearLayoutCompat) rootView, appbarLayout, btnCreate, edtName,
                                            edtUsername, inputName, inputUsername, layContent);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
