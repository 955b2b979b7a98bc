/*
 * Collects thirteen views in final fields filled only by the constructor. They are a RadioGroup
 * and three radio buttons, two count text fields with their input containers, a chip, a
 * RecyclerView, a text view and a save button, all under an outer CoordinatorLayout. getRoot
 * returns that CoordinatorLayout for ViewBinding.
 */
package me.dratadex.hodhodassistant.databinding;

import android.widget.RadioGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** View binding of R.layout.fragment_reg_state. */
public final class FragmentRegStateBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Chip chipAddCategory;
    public final TextInputEditText editEmploymentCount;
    public final TextInputEditText editInsuranceCount;
    public final ExtendedFloatingActionButton fabSave;
    /**
     * RadioGroup.getCheckedRadioButtonId returns -1 when no button is checked, so code that reads
     * the selection through groupState must handle that case.
     */
    public final RadioGroup groupState;
    public final TextInputLayout inputEmploymentCount;
    public final TextInputLayout inputInsuranceCount;
    public final RecyclerView listCategories;
    /**
     * stateActive, stateInactive and stateSemiActive share one type, so only their names tell them
     * apart.
     */
    public final MaterialRadioButton stateActive;
    public final MaterialRadioButton stateInactive;
    public final MaterialRadioButton stateSemiActive;
    public final MaterialTextView txtCatEmpty;

    /**
     * Takes thirteen positional arguments, several of the same type: three radio buttons, two edit
     * fields and two input layouts. The order must match the parameter list exactly, or views end
     * up in the wrong fields without any error.
     */
    public FragmentRegStateBinding(CoordinatorLayout root, Chip chipAddCategory, TextInputEditText editEmploymentCount, TextInputEditText editInsuranceCount, ExtendedFloatingActionButton fabSave, RadioGroup groupState, TextInputLayout inputEmploymentCount, TextInputLayout inputInsuranceCount, RecyclerView listCategories, MaterialRadioButton stateActive, MaterialRadioButton stateInactive, MaterialRadioButton stateSemiActive, MaterialTextView txtCatEmpty) {
        this.root = root;
        this.chipAddCategory = chipAddCategory;
        this.editEmploymentCount = editEmploymentCount;
        this.editInsuranceCount = editInsuranceCount;
        this.fabSave = fabSave;
        this.groupState = groupState;
        this.inputEmploymentCount = inputEmploymentCount;
        this.inputInsuranceCount = inputInsuranceCount;
        this.listCategories = listCategories;
        this.stateActive = stateActive;
        this.stateInactive = stateInactive;
        this.stateSemiActive = stateSemiActive;
        this.txtCatEmpty = txtCatEmpty;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
