/*
 * Keeps fifteen views of a contact form in public final fields: the outer CoordinatorLayout, nine
 * text-entry fields, a save button and four text-input containers. The constructor only copies its
 * arguments, and getRoot hands back the outer layout to meet the ViewBinding contract.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.fragment_reg_contact. */
public final class FragmentRegContactBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextInputEditText editAddress;
    public final TextInputEditText editAddressCentral;
    public final TextInputEditText editFax;
    public final TextInputEditText editFaxCentral;
    public final TextInputEditText editMail;
    public final TextInputEditText editPostalCode;
    public final TextInputEditText editSite;
    public final TextInputEditText editTell;
    public final TextInputEditText editTellCentral;
    public final ExtendedFloatingActionButton fabSave;
    /**
     * There are only four input containers against nine edit fields, so not every edit field has a
     * matching container held here.
     */
    public final TextInputLayout inputAddress;
    public final TextInputLayout inputMail;
    public final TextInputLayout inputSite;
    public final TextInputLayout inputTell;

    /**
     * Nine parameters share the TextInputEditText type and four share TextInputLayout, so swapping
     * two of them still compiles and silently binds the wrong view. Arguments must follow the
     * declared order, and none is checked for null.
     */
    public FragmentRegContactBinding(CoordinatorLayout root, TextInputEditText editAddress, TextInputEditText editAddressCentral, TextInputEditText editFax, TextInputEditText editFaxCentral, TextInputEditText editMail, TextInputEditText editPostalCode, TextInputEditText editSite, TextInputEditText editTell, TextInputEditText editTellCentral, ExtendedFloatingActionButton fabSave, TextInputLayout inputAddress, TextInputLayout inputMail, TextInputLayout inputSite, TextInputLayout inputTell) {
        this.root = root;
        this.editAddress = editAddress;
        this.editAddressCentral = editAddressCentral;
        this.editFax = editFax;
        this.editFaxCentral = editFaxCentral;
        this.editMail = editMail;
        this.editPostalCode = editPostalCode;
        this.editSite = editSite;
        this.editTell = editTell;
        this.editTellCentral = editTellCentral;
        this.fabSave = fabSave;
        this.inputAddress = inputAddress;
        this.inputMail = inputMail;
        this.inputSite = inputSite;
        this.inputTell = inputTell;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
