/*
 * Inflates dialog_company_name and binds the text input for the company name, its edit field and
 * the done button. The three lookups run in field order and stop at the first absent view,
 * throwing a NullPointerException that names it. A binding that is returned therefore holds only
 * non-null views.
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

/** View binding of R.layout.dialog_company_name. */
public final class CompanyFormBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextInputLayout inputCompanyNameFa;
    public final TextInputEditText editCompanyNameFa;
    public final MaterialButton btnDone;

    public CompanyFormBinding(LinearLayoutCompat root, TextInputLayout inputCompanyNameFa, TextInputEditText editCompanyNameFa, MaterialButton btnDone) {
        this.root = root;
        this.inputCompanyNameFa = inputCompanyNameFa;
        this.editCompanyNameFa = editCompanyNameFa;
        this.btnDone = btnDone;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    public static CompanyFormBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is built without being attached to parent, so the caller decides where it goes.
        View view = inflater.inflate(R.layout.dialog_company_name, parent, false);
        TextInputLayout inputCompanyNameFa = ViewBindings.findChildViewById(view, R.id.inputCompanyNameFa);
        // getResourceName turns the int ID back into its package:id/name form, e.g.
        // me.dratadex.hodhodassistant:id/inputCompanyNameFa.
        if (inputCompanyNameFa == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.inputCompanyNameFa));
        TextInputEditText editCompanyNameFa = ViewBindings.findChildViewById(view, R.id.editCompanyNameFa);
        if (editCompanyNameFa == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.editCompanyNameFa));
        MaterialButton btnDone = ViewBindings.findChildViewById(view, R.id.btnDone);
        if (btnDone == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.btnDone));
        // The cast comes last, after every child is found; a layout whose top view is not a
        // LinearLayoutCompat fails here.
        return new CompanyFormBinding((LinearLayoutCompat) view, inputCompanyNameFa, editCompanyNameFa, btnDone);
    }
}
