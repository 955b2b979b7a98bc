/*
 * Groups the views of a form with three text fields, their three input containers, a save button
 * and the outer LinearLayoutCompat, all fixed at construction. getRoot exposes the outer layout
 * for the ViewBinding interface.
 */
package me.dratadex.hodhodassistant.databinding;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.fragment_reg_energy. */
public final class FragmentRegEnergyBinding implements ViewBinding {
    public final LinearLayoutCompat root;
    public final TextInputEditText editElectricity;
    public final TextInputEditText editGas;
    public final TextInputEditText editWater;
    public final ExtendedFloatingActionButton fabSave;
    public final TextInputLayout inputElectricity;
    public final TextInputLayout inputGas;
    public final TextInputLayout inputWater;

    /**
     * The three edit fields share one type and the three input layouts share another, so argument
     * order alone decides which field holds which view. A swap compiles without any error.
     */
    public FragmentRegEnergyBinding(LinearLayoutCompat root, TextInputEditText editElectricity, TextInputEditText editGas, TextInputEditText editWater, ExtendedFloatingActionButton fabSave, TextInputLayout inputElectricity, TextInputLayout inputGas, TextInputLayout inputWater) {
        this.root = root;
        this.editElectricity = editElectricity;
        this.editGas = editGas;
        this.editWater = editWater;
        this.fabSave = fabSave;
        this.inputElectricity = inputElectricity;
        this.inputGas = inputGas;
        this.inputWater = inputWater;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }
}
