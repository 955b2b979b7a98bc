/*
 * Holds the views of a form with two company-name text fields, their two input containers, a save
 * button and the outer LinearLayoutCompat. All fields are final and set only by the constructor,
 * and getRoot returns the outer layout for the ViewBinding interface.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.fragment_reg_name. */
public final class FragmentRegNameBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextInputEditText editCompanyNameEn;
    public final TextInputEditText editCompanyNameFa;
    public final ExtendedFloatingActionButton fabSave;
    public final TextInputLayout inputCompanyNameEn;
    public final TextInputLayout inputCompanyNameFa;

    /**
     * The En and Fa pairs share types, so passing them in the wrong order compiles but binds each
     * name field to the other's view.
     */
    public FragmentRegNameBinding(LinearLayoutCompat root, TextInputEditText editCompanyNameEn, TextInputEditText editCompanyNameFa, ExtendedFloatingActionButton fabSave, TextInputLayout inputCompanyNameEn, TextInputLayout inputCompanyNameFa) {
        this.root = root;
        this.editCompanyNameEn = editCompanyNameEn;
        this.editCompanyNameFa = editCompanyNameFa;
        this.fabSave = fabSave;
        this.inputCompanyNameEn = inputCompanyNameEn;
        this.inputCompanyNameFa = inputCompanyNameFa;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
