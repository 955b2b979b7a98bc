/*
 * Builds and wires one of two company registration forms by hand, chosen by mode. onCreateView
 * inflates the matching layout, looks up each required child view and stores a binding, throwing
 * when a view is absent. onViewCreated then fills the fields from the company model held by
 * CreateCompanyDialog and attaches a CompanyActions save handler. onSaved is the callback the
 * result classes run after a successful save. binding must be set by onCreateView before
 * onViewCreated or those classes read it.
 */
package app.company.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import actions.ConnectionFailedAction;

import me.dratadex.hodhodassistant.databinding.FragmentRegEnergyBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import watchers.ErrorClearingWatcher;

import me.dratadex.hodhodassistant.databinding.FragmentRegNameBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;

import androidx.viewbinding.ViewBindings;

import app.company.actions.CompanyActions;
import app.ui.dialogs.CreateCompanyDialog;
import listeners.ClickHandler;
import ui.fragments.BaseFragment;

/**
 * One fragment class serving two registration pages: mode 0 shows the energy usage form, any other
 * value the company name form. The binding field holds a FragmentRegEnergyBinding in mode 0 and a FragmentRegNameBinding
 * otherwise, so every cast of it must match the mode.
 */
public final class RegistrationFragment extends BaseFragment {

    /**
     * Null until onCreateView succeeds. Each reader checks for null and throws
     * UninitializedPropertyAccessException rather than a NullPointerException.
     */
    public Object binding;

    // 0: energy usage form, otherwise company name form
    public final int mode;

    /**
     * Run by CompanyNameResult and EnergyUpdateCallback once the matching save has succeeded.
     */
    public final Function0 onSaved;

    /**
     * Whatever the mode, the given ConnectionFailedAction becomes onSaved. The mode only selects
     * the layout and the handlers wired later.
     */
    public RegistrationFragment(ConnectionFailedAction failedAction, int i) {
        super();
        this.mode = i;
        if (i != 1) {
            this.onSaved = failedAction;
            return;
        }
        this.onSaved = failedAction;
    }

    /**
     * The inflater parameter is only null-checked. The layout is inflated with the fragment's own
     * getLayoutInflater, with no parent and unattached, and the root is returned for the fragment
     * to host.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = this.mode;
        // missingId tracks the ID of the view being looked up, so the exception below names the first
        // required view that is missing.
        int missingId = R.id.fabSave;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                View inflate = getLayoutInflater().inflate(R.layout.fragment_reg_energy, null, false);
                TextInputEditText editElectricity = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editElectricity);
                if (editElectricity != null) {
                    TextInputEditText editGas = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editGas);
                    if (editGas != null) {
                        TextInputEditText editWater = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editWater);
                        if (editWater != null) {
                            // If fabSave is the missing view, no branch updates missingId, so its
                            // starting value of R.id.fabSave is what the exception reports.
                            ExtendedFloatingActionButton fabSave = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabSave);
                            if (fabSave != null) {
                                // missingId is set before each lookup from here on, because a missing
                                // layout view falls through without an else branch to record its
                                // ID.
                                missingId = R.id.inputElectricity;
                                TextInputLayout inputElectricity = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputElectricity);
                                if (inputElectricity != null) {
                                    missingId = R.id.inputGas;
                                    TextInputLayout inputGas = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputGas);
                                    if (inputGas != null) {
                                        missingId = R.id.inputWater;
                                        TextInputLayout inputWater = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputWater);
                                        if (inputWater != null) {
                                            // The layout root must be a LinearLayoutCompat, or
                                            // this cast throws ClassCastException.
                                            LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                                            // The energy binding is stored only here, after every
                                            // lookup has succeeded, so a partial layout never
                                            // leaves a half-built binding behind.
                                            this.binding = new FragmentRegEnergyBinding(root, editElectricity, editGas, editWater, fabSave, inputElectricity, inputGas, inputWater);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            // The root is returned only on success. Falling out of
                                            // the nested checks always reaches the throw below.
                                            return root;
                                        }
                                    }
                                }
                            }
                        } else {
                            missingId = R.id.editWater;
                        }
                    } else {
                        missingId = R.id.editGas;
                    }
                } else {
                    // For example, a layout without editElectricity lands here with missingId set
                    // to that ID, and the message ends with that view's full resource name.
                    missingId = R.id.editElectricity;
                }
                // This is reached only when a required view is missing; missingId then holds that view's
                // ID.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                // Name mode follows the same lookup pattern with its own five views. A missing
                // fabSave2 again falls back on the initial missingId.
                View nameView = getLayoutInflater().inflate(R.layout.fragment_reg_name, null, false);
                TextInputEditText editCompanyNameEn = (TextInputEditText) ViewBindings.findChildViewById(nameView, R.id.editCompanyNameEn);
                if (editCompanyNameEn != null) {
                    TextInputEditText editCompanyNameFa = (TextInputEditText) ViewBindings.findChildViewById(nameView, R.id.editCompanyNameFa);
                    if (editCompanyNameFa != null) {
                        ExtendedFloatingActionButton fabSave2 = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(nameView, R.id.fabSave);
                        if (fabSave2 != null) {
                            missingId = R.id.inputCompanyNameEn;
                            TextInputLayout inputCompanyNameEn = (TextInputLayout) ViewBindings.findChildViewById(nameView, R.id.inputCompanyNameEn);
                            if (inputCompanyNameEn != null) {
                                missingId = R.id.inputCompanyNameFa;
                                TextInputLayout inputCompanyNameFa = (TextInputLayout) ViewBindings.findChildViewById(nameView, R.id.inputCompanyNameFa);
                                if (inputCompanyNameFa != null) {
                                    LinearLayoutCompat root2 = (LinearLayoutCompat) nameView;
                                    // The name binding is stored only once all five views are
                                    // found.
                                    this.binding = new FragmentRegNameBinding(root2, editCompanyNameEn, editCompanyNameFa, fabSave2, inputCompanyNameEn, inputCompanyNameFa);
                                    Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                                    return root2;
                                }
                            }
                        }
                    } else {
                        missingId = R.id.editCompanyNameFa;
                    }
                } else {
                    missingId = R.id.editCompanyNameEn;
                }
                // Same failure path as the energy form, naming the first missing view of the name
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(nameView.getResources().getResourceName(missingId)));
        }
    }

    /**
     * Overrides BaseFragment's single-argument hook, not the two-argument Fragment one.
     */
    @Override // ui.fragments.BaseFragment
    public final void onViewCreated(View view) {
        int i = this.mode;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // modelCompany is a static field on CreateCompanyDialog, so this form edits
                // whatever company that field holds. If it was never set, this throws before any
                // view is touched.
                ModelCompany modelCompany = CreateCompanyDialog.modelCompany;
                if (modelCompany == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                // Each field access re-reads and re-checks binding instead of holding one cast
                // reference.
                Object electricityBinding = this.binding;
                if (electricityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText electricityEdit = (TextInputEditText) ((FragmentRegEnergyBinding) electricityBinding).editElectricity;
                // A stored value of exactly 0.0 is shown as an empty field, and any other value as
                // its double string. For example, 0.0 gives "" and 150.0 gives "150.0".
                electricityEdit.setText(modelCompany.getEnergyUsage().getElectricity() == 0.0 ? "" : String.valueOf(modelCompany.getEnergyUsage().getElectricity()));
                Object waterBinding = this.binding;
                if (waterBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText waterEdit = (TextInputEditText) ((FragmentRegEnergyBinding) waterBinding).editWater;
                waterEdit.setText(modelCompany.getEnergyUsage().getWater() == 0.0 ? "" : String.valueOf(modelCompany.getEnergyUsage().getWater()));
                Object gasBinding = this.binding;
                if (gasBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText gasEdit = (TextInputEditText) ((FragmentRegEnergyBinding) gasBinding).editGas;
                // Same rule for gas, with the comparison written the other way round: a nonzero
                // value is shown, and zero leaves the field empty.
                gasEdit.setText(modelCompany.getEnergyUsage().getGas() != 0.0 ? String.valueOf(modelCompany.getEnergyUsage().getGas()) : "");
                Object energyFabBinding = this.binding;
                if (energyFabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ExtendedFloatingActionButton fabSave = (ExtendedFloatingActionButton) ((FragmentRegEnergyBinding) energyFabBinding).fabSave;
                Intrinsics.checkNotNullExpressionValue(fabSave, "fabSave");
                // The save button gets a CompanyActions in mode 6 with the current company; a
                // fresh Ref.LongRef is passed to each ClickHandler.
                CompanyActions companyActions = new CompanyActions(this, 6, modelCompany);
                Ref.LongRef clickRef = new Ref.LongRef();
                fabSave.setOnClickListener(new ClickHandler(clickRef, 0, companyActions));
                return;
            // Name form: the error-clearing watchers are attached first, then the fields are
            // filled, then the save handler is set.
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                ModelCompany modelCompany2 = CreateCompanyDialog.modelCompany;
                if (modelCompany2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                Object persianInputBinding = this.binding;
                if (persianInputBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The layout and its edit text are fetched separately, so the watcher can target
                // the layout's error while listening to the edit text.
                TextInputLayout inputCompanyNameFa = (TextInputLayout) ((FragmentRegNameBinding) persianInputBinding).inputCompanyNameFa;
                Intrinsics.checkNotNullExpressionValue(inputCompanyNameFa, "inputCompanyNameFa");
                Object persianEditBinding = this.binding;
                if (persianEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText persianNameEdit = (TextInputEditText) ((FragmentRegNameBinding) persianEditBinding).editCompanyNameFa;
                Intrinsics.checkNotNullExpressionValue(persianNameEdit, "editCompanyNameFa");
                // Typing in a name field clears the error on its layout, including the
                // duplicate-name error set by CompanyNameResult.
                persianNameEdit.addTextChangedListener(new ErrorClearingWatcher(inputCompanyNameFa, 1));
                Object englishInputBinding = this.binding;
                if (englishInputBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout inputCompanyNameEn = (TextInputLayout) ((FragmentRegNameBinding) englishInputBinding).inputCompanyNameEn;
                Intrinsics.checkNotNullExpressionValue(inputCompanyNameEn, "inputCompanyNameEn");
                Object englishEditBinding = this.binding;
                if (englishEditBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText englishNameEdit = (TextInputEditText) ((FragmentRegNameBinding) englishEditBinding).editCompanyNameEn;
                Intrinsics.checkNotNullExpressionValue(englishNameEdit, "editCompanyNameEn");
                englishNameEdit.addTextChangedListener(new ErrorClearingWatcher(inputCompanyNameEn, 1));
                Object persianTextBinding = this.binding;
                if (persianTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText persianNameText = (TextInputEditText) ((FragmentRegNameBinding) persianTextBinding).editCompanyNameFa;
                // The watchers are already attached, so these setText calls also reach them.
                persianNameText.setText(modelCompany2.getCompanyName().getPersian());
                Object englishTextBinding = this.binding;
                if (englishTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText englishNameText = (TextInputEditText) ((FragmentRegNameBinding) englishTextBinding).editCompanyNameEn;
                // A null Persian or English name from the model is passed straight to setText,
                // which an EditText shows as empty.
                englishNameText.setText(modelCompany2.getCompanyName().getEnglish());
                Object nameFabBinding = this.binding;
                if (nameFabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ExtendedFloatingActionButton fabSave2 = (ExtendedFloatingActionButton) ((FragmentRegNameBinding) nameFabBinding).fabSave;
                Intrinsics.checkNotNullExpressionValue(fabSave2, "fabSave");
                // The name form's save handler uses CompanyActions mode 8 with the same company
                // model, again with its own fresh Ref.LongRef.
                CompanyActions companyActions2 = new CompanyActions(this, 8, modelCompany2);
                Ref.LongRef clickRef2 = new Ref.LongRef();
                fabSave2.setOnClickListener(new ClickHandler(clickRef2, 0, companyActions2));
                return;
        }
    }
}
