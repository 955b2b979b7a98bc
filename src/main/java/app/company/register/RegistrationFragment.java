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

    public Object binding;

    // 0: energy usage form, otherwise company name form
    public final int mode;

    public final Function0 onSaved;

    /**
     * onSaved is stored the same way in both branches, so the mode does not change it; it runs
     * after a successful save.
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

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int i = this.mode;
        // i2 tracks the ID of the view being looked up, so the exception below names the first
        // required view that is missing.
        int i2 = R.id.fabSave;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                // The inflated view is not attached to the container here; the fragment system
                // attaches the returned root.
                View inflate = getLayoutInflater().inflate(R.layout.fragment_reg_energy, null, false);
                TextInputEditText editElectricity = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editElectricity);
                if (editElectricity != null) {
                    TextInputEditText editGas = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editGas);
                    if (editGas != null) {
                        TextInputEditText editWater = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editWater);
                        if (editWater != null) {
                            ExtendedFloatingActionButton fabSave = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabSave);
                            if (fabSave != null) {
                                // i2 is set before each lookup from here on, because a missing
                                // layout view falls through without an else branch to record its
                                // ID.
                                i2 = R.id.inputElectricity;
                                TextInputLayout inputElectricity = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputElectricity);
                                if (inputElectricity != null) {
                                    i2 = R.id.inputGas;
                                    TextInputLayout inputGas = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputGas);
                                    if (inputGas != null) {
                                        i2 = R.id.inputWater;
                                        TextInputLayout inputWater = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputWater);
                                        if (inputWater != null) {
                                            // The root is cast to LinearLayoutCompat, so the
                                            // layout's top element must be that type.
                                            LinearLayoutCompat root = (LinearLayoutCompat) inflate;
                                            this.binding = new FragmentRegEnergyBinding(root, editElectricity, editGas, editWater, fabSave, inputElectricity, inputGas, inputWater);
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                    }
                                }
                            }
                        } else {
                            i2 = R.id.editWater;
                        }
                    } else {
                        i2 = R.id.editGas;
                    }
                } else {
                    i2 = R.id.editElectricity;
                }
                // This is reached only when a required view is missing; i2 then holds that view's
                // ID.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
            default:
                Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
                // Same pattern as the energy form, for the Persian and English company names.
                View inflate2 = getLayoutInflater().inflate(R.layout.fragment_reg_name, null, false);
                TextInputEditText editCompanyNameEn = (TextInputEditText) ViewBindings.findChildViewById(inflate2, R.id.editCompanyNameEn);
                if (editCompanyNameEn != null) {
                    TextInputEditText editCompanyNameFa = (TextInputEditText) ViewBindings.findChildViewById(inflate2, R.id.editCompanyNameFa);
                    if (editCompanyNameFa != null) {
                        ExtendedFloatingActionButton fabSave2 = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate2, R.id.fabSave);
                        if (fabSave2 != null) {
                            i2 = R.id.inputCompanyNameEn;
                            TextInputLayout inputCompanyNameEn = (TextInputLayout) ViewBindings.findChildViewById(inflate2, R.id.inputCompanyNameEn);
                            if (inputCompanyNameEn != null) {
                                i2 = R.id.inputCompanyNameFa;
                                TextInputLayout inputCompanyNameFa = (TextInputLayout) ViewBindings.findChildViewById(inflate2, R.id.inputCompanyNameFa);
                                if (inputCompanyNameFa != null) {
                                    LinearLayoutCompat root2 = (LinearLayoutCompat) inflate2;
                                    this.binding = new FragmentRegNameBinding(root2, editCompanyNameEn, editCompanyNameFa, fabSave2, inputCompanyNameEn, inputCompanyNameFa);
                                    Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
                                    return root2;
                                }
                            }
                        }
                    } else {
                        i2 = R.id.editCompanyNameFa;
                    }
                } else {
                    i2 = R.id.editCompanyNameEn;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
        }
    }

    @Override // ui.fragments.BaseFragment
    public final void onViewCreated(View view) {
        int i = this.mode;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(view, "view");
                // Both forms read the company held statically by CreateCompanyDialog and throw if
                // it has not been set yet.
                ModelCompany modelCompany = CreateCompanyDialog.modelCompany;
                if (modelCompany == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                Object obj = this.binding;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText = (TextInputEditText) ((FragmentRegEnergyBinding) obj).editElectricity;
                // A stored value of 0.0 shows an empty field, so an unset reading appears blank
                // rather than "0.0". Nonzero values use String.valueOf, e.g. 120.0 shows as
                // "120.0".
                textInputEditText.setText(modelCompany.getEnergyUsage().getElectricity() == 0.0 ? "" : String.valueOf(modelCompany.getEnergyUsage().getElectricity()));
                Object obj1 = this.binding;
                if (obj1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText2 = (TextInputEditText) ((FragmentRegEnergyBinding) obj1).editWater;
                textInputEditText2.setText(modelCompany.getEnergyUsage().getWater() == 0.0 ? "" : String.valueOf(modelCompany.getEnergyUsage().getWater()));
                Object obj2 = this.binding;
                if (obj2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText3 = (TextInputEditText) ((FragmentRegEnergyBinding) obj2).editGas;
                textInputEditText3.setText(modelCompany.getEnergyUsage().getGas() != 0.0 ? String.valueOf(modelCompany.getEnergyUsage().getGas()) : "");
                Object obj3 = this.binding;
                if (obj3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ExtendedFloatingActionButton fabSave = (ExtendedFloatingActionButton) ((FragmentRegEnergyBinding) obj3).fabSave;
                Intrinsics.checkNotNullExpressionValue(fabSave, "fabSave");
                // The save button gets a CompanyActions in mode 6 with the current company; a
                // fresh Ref.LongRef is passed to each ClickHandler.
                CompanyActions companyActions = new CompanyActions(this, 6, modelCompany);
                Ref.LongRef clickRef = new Ref.LongRef();
                fabSave.setOnClickListener(new ClickHandler(clickRef, 0, companyActions));
                return;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                ModelCompany modelCompany2 = CreateCompanyDialog.modelCompany;
                if (modelCompany2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                Object obj4 = this.binding;
                if (obj4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout inputCompanyNameFa = (TextInputLayout) ((FragmentRegNameBinding) obj4).inputCompanyNameFa;
                Intrinsics.checkNotNullExpressionValue(inputCompanyNameFa, "inputCompanyNameFa");
                Object obj5 = this.binding;
                if (obj5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText4 = (TextInputEditText) ((FragmentRegNameBinding) obj5).editCompanyNameFa;
                Intrinsics.checkNotNullExpressionValue(textInputEditText4, "editCompanyNameFa");
                // Typing in a name field clears the error on its layout, including the
                // duplicate-name error set by CompanyNameResult.
                textInputEditText4.addTextChangedListener(new ErrorClearingWatcher(inputCompanyNameFa, 1));
                Object obj6 = this.binding;
                if (obj6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputLayout inputCompanyNameEn = (TextInputLayout) ((FragmentRegNameBinding) obj6).inputCompanyNameEn;
                Intrinsics.checkNotNullExpressionValue(inputCompanyNameEn, "inputCompanyNameEn");
                Object obj7 = this.binding;
                if (obj7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText5 = (TextInputEditText) ((FragmentRegNameBinding) obj7).editCompanyNameEn;
                Intrinsics.checkNotNullExpressionValue(textInputEditText5, "editCompanyNameEn");
                textInputEditText5.addTextChangedListener(new ErrorClearingWatcher(inputCompanyNameEn, 1));
                Object obj8 = this.binding;
                if (obj8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText6 = (TextInputEditText) ((FragmentRegNameBinding) obj8).editCompanyNameFa;
                // The watchers are attached before the text is prefilled, so setting the text also
                // fires them once.
                textInputEditText6.setText(modelCompany2.getCompanyName().getPersian());
                Object obj9 = this.binding;
                if (obj9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextInputEditText textInputEditText7 = (TextInputEditText) ((FragmentRegNameBinding) obj9).editCompanyNameEn;
                textInputEditText7.setText(modelCompany2.getCompanyName().getEnglish());
                Object obj10 = this.binding;
                if (obj10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ExtendedFloatingActionButton fabSave2 = (ExtendedFloatingActionButton) ((FragmentRegNameBinding) obj10).fabSave;
                Intrinsics.checkNotNullExpressionValue(fabSave2, "fabSave");
                CompanyActions companyActions2 = new CompanyActions(this, 8, modelCompany2);
                Ref.LongRef clickRef2 = new Ref.LongRef();
                fabSave2.setOnClickListener(new ClickHandler(clickRef2, 0, companyActions2));
                return;
        }
    }
}
