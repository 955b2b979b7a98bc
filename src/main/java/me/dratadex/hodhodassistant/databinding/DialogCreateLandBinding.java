/*
 * Holds the create-land dialog's views: toolbar, title, town name, a location row, a done chip and
 * seven text fields. Only code ID, meterage, name and phone also have their TextInputLayout bound;
 * electricity, gas and water are reached through their edit fields alone. It does not implement
 * ViewBinding, so callers use the root field directly.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding of dialog_create_land. */
public final class DialogCreateLandBinding {
    public final LinearLayoutCompat root;
    /**
     * Typed as a LinearLayoutCompat, not a button widget.
     */
    public final LinearLayoutCompat btnChangeLocation;
    public final Chip chipDone;
    public final TextInputEditText editCodeId;
    public final TextInputEditText editElectricity;
    public final TextInputEditText editGas;
    public final TextInputEditText editMeterage;
    public final TextInputEditText editName;
    public final TextInputEditText editPhone;
    public final TextInputEditText editWater;
    /**
     * Wrappers of four of the seven edit fields, through which hints or errors can be set on those
     * inputs.
     */
    public final TextInputLayout inputCodeId;
    public final TextInputLayout inputMeterage;
    public final TextInputLayout inputName;
    public final TextInputLayout inputPhone;
    public final MaterialToolbar toolbar;
    public final MaterialTextView txtTitle;
    public final MaterialTextView txtTownName;

    /**
     * Seventeen parameters in field order, with runs of the same type: swapping editGas and
     * editWater, or inputName and inputPhone, still compiles and silently binds the wrong field.
     */
    public DialogCreateLandBinding(LinearLayoutCompat root, LinearLayoutCompat btnChangeLocation, Chip chipDone, TextInputEditText editCodeId, TextInputEditText editElectricity, TextInputEditText editGas, TextInputEditText editMeterage, TextInputEditText editName, TextInputEditText editPhone, TextInputEditText editWater, TextInputLayout inputCodeId, TextInputLayout inputMeterage, TextInputLayout inputName, TextInputLayout inputPhone, MaterialToolbar toolbar, MaterialTextView txtTitle, MaterialTextView txtTownName) {
        this.root = root;
        this.btnChangeLocation = btnChangeLocation;
        this.chipDone = chipDone;
        this.editCodeId = editCodeId;
        this.editElectricity = editElectricity;
        this.editGas = editGas;
        this.editMeterage = editMeterage;
        this.editName = editName;
        this.editPhone = editPhone;
        this.editWater = editWater;
        this.inputCodeId = inputCodeId;
        this.inputMeterage = inputMeterage;
        this.inputName = inputName;
        this.inputPhone = inputPhone;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
        this.txtTownName = txtTownName;
    }
}
