/*
 * Fragment that, by mode, shows either an editable contact form or a land-selection card for the
 * company held in CreateCompanyDialog.modelCompany. onCreateView inflates the matching layout,
 * finds each required view in a fixed order and stores a typed binding, failing on the first
 * missing id. onViewCreated then reads the shared company: mode 0 fills the form and wires the
 * save button, phone masks and error clearing, while other modes ask the server for the company's
 * land and wire the choice card. The two callbacks must run in that order, with the same mode.
 */
package app.company.register;

import network.RequestFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import actions.ConnectionFailedAction;

import me.dratadex.hodhodassistant.databinding.FragmentRegContactBinding;

import app.api.callbacks.GarbageLandCallback;
import app.company.actions.CompanyActions;
import app.support.PhoneMaskManager;
import app.util.ViewUtils;
import app.ui.dialogs.CreateCompanyDialog;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.models.ModelCompany;

import listeners.ClickHandler;

import request.RequestBuilder;

import api.ApiClient;

import androidx.viewbinding.ViewBindings;

import ui.fragments.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import me.dratadex.hodhodassistant.databinding.FragmentRegLandBinding;

import kotlin.jvm.functions.Function0;

/**
 * Both mode and onSaved are final, so one instance serves one layout and one completion callback
 * for its whole life.
 */
public final class LandSelectFragment extends BaseFragment {
    // 0: contact form, otherwise land selection
    public final int mode;
    /**
     * Invoked by ContactSaveAction when that action's mode is 0; the constructor accepts a
     * ConnectionFailedAction and keeps it only as a Function0.
     */
    public final Function0 onSaved;
    /**
     * Untyped coordinates holder: an empty ArrayList from the constructor for every mode but 1,
     * replaced in mode 0 by the company's coordinates in onViewCreated, and left null in mode 1.
     */
    public Object coordinates;

    public LandSelectFragment(ConnectionFailedAction onSaved, int mode) {
        super();
        this.mode = mode;
        this.onSaved = onSaved;
        if (mode != 1) {
            // A new list per constructor call, so no two fragments share it.
            this.coordinates = new ArrayList<>();
        }
    }


    /**
     * Holds a FragmentRegContactBinding in mode 0 and a FragmentRegLandBinding otherwise. The casts in
     * onViewCreated depend on the mode being unchanged since onCreateView.
     */
    public Object binding;

    /**
     * Builds the view tree and sets binding before returning, since onViewCreated casts binding to
     * the type that matches mode.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        switch (mode) {
            case 0: {
                // The inflater argument is only checked for null; inflation goes through the
                // fragment's own getLayoutInflater.
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root, which becomes the fragment's view.
                View inflate = getLayoutInflater().inflate(R.layout.fragment_reg_contact, null, false);
                // missingId is moved to each id just before that view is looked up, so when a
                // lookup returns null the chain falls through with missingId naming that view; if
                // editFax is absent, the error names editFax.
                int missingId = R.id.editAddress;
                // Lookups run in a fixed order: the nine text fields, the save button, then the
                // nine input layouts, and every one must exist.
                TextInputEditText addressEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editAddress);
                if (addressEdit != null) {
                    missingId = R.id.editAddressCentral;
                    TextInputEditText centralAddressEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editAddressCentral);
                    if (centralAddressEdit != null) {
                        missingId = R.id.editFax;
                        TextInputEditText faxEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editFax);
                        if (faxEdit != null) {
                            missingId = R.id.editFaxCentral;
                            TextInputEditText centralFaxEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editFaxCentral);
                            if (centralFaxEdit != null) {
                                missingId = R.id.editMail;
                                TextInputEditText mailEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editMail);
                                if (mailEdit != null) {
                                    missingId = R.id.editPostalCode;
                                    TextInputEditText postalCodeEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editPostalCode);
                                    if (postalCodeEdit != null) {
                                        missingId = R.id.editSite;
                                        TextInputEditText siteEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editSite);
                                        if (siteEdit != null) {
                                            missingId = R.id.editTell;
                                            TextInputEditText tellEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editTell);
                                            if (tellEdit != null) {
                                                missingId = R.id.editTellCentral;
                                                TextInputEditText centralTellEdit = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.editTellCentral);
                                                if (centralTellEdit != null) {
                                                    missingId = R.id.fabSave;
                                                    ExtendedFloatingActionButton saveFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fabSave);
                                                    if (saveFab != null) {
                                                        missingId = R.id.inputAddress;
                                                        TextInputLayout addressInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputAddress);
                                                        if (addressInput != null) {
                                                            missingId = R.id.inputAddressCentral;
                                                            TextInputLayout centralAddressInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputAddressCentral);
                                                            if (centralAddressInput != null) {
                                                                missingId = R.id.inputFax;
                                                                TextInputLayout faxInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputFax);
                                                                if (faxInput != null) {
                                                                    missingId = R.id.inputFaxCentral;
                                                                    TextInputLayout centralFaxInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputFaxCentral);
                                                                    if (centralFaxInput != null) {
                                                                        missingId = R.id.inputMail;
                                                                        TextInputLayout mailInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputMail);
                                                                        if (mailInput != null) {
                                                                            missingId = R.id.inputPostalCode;
                                                                            TextInputLayout postalCodeInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputPostalCode);
                                                                            if (postalCodeInput != null) {
                                                                                missingId = R.id.inputSite;
                                                                                TextInputLayout siteInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputSite);
                                                                                if (siteInput != null) {
                                                                                    missingId = R.id.inputTell;
                                                                                    TextInputLayout tellInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputTell);
                                                                                    if (tellInput != null) {
                                                                                        missingId = R.id.inputTellCentral;
                                                                                        TextInputLayout centralTellInput = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.inputTellCentral);
                                                                                        if (centralTellInput != null) {
                                                                                            // Reached only when all nineteen views were found;
                                                                                            // the layout root must be a CoordinatorLayout or
                                                                                            // this cast throws ClassCastException.
                                                                                            CoordinatorLayout root = (CoordinatorLayout) inflate;
                                                                                            // The binding gets the nine edits, the save button
                                                                                            // and only the address, mail, site and tell input
                                                                                            // layouts; the other five layouts are required to
                                                                                            // exist but are not stored.
                                                                                            binding = new FragmentRegContactBinding(root, addressEdit, centralAddressEdit, faxEdit, centralFaxEdit, mailEdit, postalCodeEdit, siteEdit, tellEdit, centralTellEdit, saveFab, addressInput, mailInput, siteInput, tellInput);
                                                                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                            return root;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its full package:type/entry name for the
                // message, and throws Resources.NotFoundException if the id has no resource.
                String resourceName = inflate.getResources().getResourceName(missingId);
                // Throwing here stops the view from being created, so a layout that drops any
                // listed view fails at once rather than later in onViewCreated.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                Intrinsics.checkNotNullParameter(inflater, "inflater");
                // The land layout needs four views, found in the order choice card, loading
                // indicator, code text and meterage text.
                View inflate = getLayoutInflater().inflate(R.layout.fragment_reg_land, null, false);
                // missingId starts at the first id to look up, as in mode 0.
                int missingId = R.id.btnChoiceLand;
                MaterialCardView btnChoiceLand = (MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.btnChoiceLand);
                if (btnChoiceLand != null) {
                    missingId = R.id.loading;
                    CircularProgressIndicator loading = (CircularProgressIndicator) ViewBindings.findChildViewById(inflate, R.id.loading);
                    if (loading != null) {
                        missingId = R.id.txtCodeId;
                        MaterialTextView txtCodeId = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtCodeId);
                        if (txtCodeId != null) {
                            missingId = R.id.txtMeterage;
                            MaterialTextView txtMeterage = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.txtMeterage);
                            if (txtMeterage != null) {
                                CoordinatorLayout root = (CoordinatorLayout) inflate;
                                // With all four found, the land binding keeps every one of them.
                                this.binding = new FragmentRegLandBinding(root, btnChoiceLand, loading, txtCodeId, txtMeterage);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
                // missingId holds the id of the first view that was not found
                String resourceName = inflate.getResources().getResourceName(missingId);
                // Same failure path as mode 0, naming the first of the four views that was
                // missing.
                throw new NullPointerException("Missing required view with ID: " + resourceName);
            }
        }
    }

    /**
     * Must follow onCreateView: both branches cast binding unchecked, so a null binding or a
     * binding built for another mode throws here.
     */
    @Override
    public void onViewCreated(View view) {
        switch (mode) {
            case 0:
                // Null check on the view parameter only; the view is not used further in this
                // method.
                Intrinsics.checkNotNullParameter(view, "view");
                // The company comes from a static field of CreateCompanyDialog, so it must be set
                // before this view is created; when it is null, Kotlin's
                // UninitializedPropertyAccessException is thrown.
                ModelCompany company = CreateCompanyDialog.modelCompany;
                if (company == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                ((FragmentRegContactBinding) binding).editTell.setText(company.getContact().getTell());
                ((FragmentRegContactBinding) binding).editFax.setText(company.getContact().getFax());
                ((FragmentRegContactBinding) binding).editMail.setText(company.getContact().getEmail());
                ((FragmentRegContactBinding) binding).editSite.setText(company.getContact().getWebsite());
                ((FragmentRegContactBinding) binding).editAddress.setText(company.getAddress().getAddress());
                ((FragmentRegContactBinding) binding).editPostalCode.setText(company.getAddress().getPostalCode());
                // Overwrites the constructor's empty list with the coordinates from the company's
                // address location; getAddress and getLocation must return non-null here.
                coordinates = company.getAddress().getLocation().getCoordinates();
                ((FragmentRegContactBinding) binding).editTellCentral.setText(company.getCentralOffice().getTell());
                ((FragmentRegContactBinding) binding).editFaxCentral.setText(company.getCentralOffice().getFax());
                ((FragmentRegContactBinding) binding).editAddressCentral.setText(company.getCentralOffice().getAddress());
                ExtendedFloatingActionButton fabSave = ((FragmentRegContactBinding) binding).fabSave;
                Intrinsics.checkNotNullExpressionValue(fabSave, "fabSave");
                // Clicking save hands this fragment, the value 5 and the company to
                // CompanyActions.
                ViewUtils.setOnClick(fabSave, new CompanyActions(this, 5, company));
                // Each masked field gets its own PhoneMaskManager; the mask has 11 # slots (3 + 4
                // + 4), matching the 11 passed to the constructor.
                PhoneMaskManager phoneMask = new PhoneMaskManager(11);
                phoneMask.mask = "### #### ####";
                phoneMask.attachMaskWatcher(((FragmentRegContactBinding) binding).editTell);
                PhoneMaskManager phoneMask1 = new PhoneMaskManager(11);
                phoneMask1.mask = "### #### ####";
                phoneMask1.attachMaskWatcher(((FragmentRegContactBinding) binding).editTellCentral);
                // The same eleven-slot mask covers both tell fields and both fax fields, but not
                // the postal code.
                PhoneMaskManager phoneMask3 = new PhoneMaskManager(11);
                phoneMask3.mask = "### #### ####";
                phoneMask3.attachMaskWatcher(((FragmentRegContactBinding) binding).editFax);
                PhoneMaskManager phoneMask4 = new PhoneMaskManager(11);
                phoneMask4.mask = "### #### ####";
                phoneMask4.attachMaskWatcher(((FragmentRegContactBinding) binding).editFaxCentral);
                TextInputLayout inputTell = ((FragmentRegContactBinding) binding).inputTell;
                Intrinsics.checkNotNullExpressionValue(inputTell, "inputTell");
                TextInputEditText editTell = ((FragmentRegContactBinding) binding).editTell;
                Intrinsics.checkNotNullExpressionValue(editTell, "editTell");
                // Error clearing is wired only for the tell, address, mail and site pairs, the
                // same four input layouts the binding keeps.
                ViewUtils.clearErrorOnInput(inputTell, editTell);
                TextInputLayout inputAddress = ((FragmentRegContactBinding) binding).inputAddress;
                Intrinsics.checkNotNullExpressionValue(inputAddress, "inputAddress");
                TextInputEditText editAddress = ((FragmentRegContactBinding) binding).editAddress;
                Intrinsics.checkNotNullExpressionValue(editAddress, "editAddress");
                ViewUtils.clearErrorOnInput(inputAddress, editAddress);
                TextInputLayout inputMail = ((FragmentRegContactBinding) binding).inputMail;
                Intrinsics.checkNotNullExpressionValue(inputMail, "inputMail");
                TextInputEditText editMail = ((FragmentRegContactBinding) binding).editMail;
                Intrinsics.checkNotNullExpressionValue(editMail, "editMail");
                ViewUtils.clearErrorOnInput(inputMail, editMail);
                TextInputLayout inputSite = ((FragmentRegContactBinding) binding).inputSite;
                Intrinsics.checkNotNullExpressionValue(inputSite, "inputSite");
                TextInputEditText editSite = ((FragmentRegContactBinding) binding).editSite;
                Intrinsics.checkNotNullExpressionValue(editSite, "editSite");
                ViewUtils.clearErrorOnInput(inputSite, editSite);
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "view");
                // Land mode reads the same static company and fails the same way when it is unset.
                ModelCompany modelCompany = CreateCompanyDialog.modelCompany;
                if (modelCompany == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("modelCompany");
                    throw null;
                }
                // The company id, as text, is sent both as the companyId parameter and to the
                // callback.
                String id = String.valueOf(modelCompany.get_id());
                // LandLoadCallback gets this fragment and 0, and is wrapped in the
                // GarbageLandCallback given to enqueue.
                LandLoadCallback loadAction = new LandLoadCallback(this, 0);
                // The endpoint comes from the ApiClient singleton's register section; params, tag
                // and method are set on the builder before build, so they apply to the queued
                // call.
                RequestBuilder request = RequestFactory.create(
                        ApiClient.getInstance().getRegister().getFindLandByCompanyId()
                );
                request.params.put("companyId", id);
                request.tag = "findLandByCompanyId";
                request.method = 4;
                // The card click below is wired right after queuing, with no dependency on the
                // request's result.
                request.build().enqueue(new GarbageLandCallback(1, id, loadAction));

                ((MaterialCardView) ((FragmentRegLandBinding) this.binding).btnChoiceLand).setOnClickListener(new ClickHandler(this, 2, modelCompany));
                break;
        }

    }

}
