/*
 * Saves an edited safety record for a company from the edit fragment, with the variant field
 * choosing one of two roles. Any variant other than 0 handles the submit click: it reads the
 * officer name, phone and description from the form and validates the phone. It then writes them
 * into the fragment's safety model, shows the loading dialog and enqueues a request to the safety
 * update-or-create endpoint. That request gets a fresh variant-0 instance, which hides the loading
 * dialog, hands a ModelSafetyLite summary to the fragment's callback and dismisses the fragment;
 * an invalid phone sends nothing and points the user to the phone field.
 */
package app.ui.dialogs;

import android.view.View;

import actions.ConnectionFailedAction;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import api.ApiClient;
import app.api.callbacks.ServiceListCallback;
import app.support.PreferenceStore;
import app.dialogs.LoadingDialog;
import app.support.AppHelpers;
import app.databinding.DialogEditSafetyBinding;
import network.RequestFactory;
import request.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.dratadex.hodhodassistant.models.ModelSafety;
import me.dratadex.hodhodassistant.models.ModelSafetyLite;
import me.dratadex.hodhodassistant.models.ModelServiceUser;

public final class SafetySubmitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the bundled actions this instance runs
    public final int variant;
    /**
     * Fragment whose binding, safety model, loading dialog, title, subtitle and callback the
     * branches read and write.
     */
    public final EditSafetyFragment owner;

    public SafetySubmitAction(EditSafetyFragment editSafetyFragment, int variant) {
        super(1);
        this.variant = variant;
        this.owner = editSafetyFragment;
    }

    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int variant = this.variant;
        EditSafetyFragment editSafetyFragment = this.owner;
        switch (variant) {
            case 0:
                // Variant 0 receives the record as stored by the server.
                ModelSafety savedSafety = (ModelSafety) arg;
                Intrinsics.checkNotNullParameter(savedSafety, "it");
                LoadingDialog loadingDialog = editSafetyFragment.progressDialog;
                if (loadingDialog == null) {
                    // Throws as a Kotlin lateinit read would when the fragment has not set up its
                    // loading dialog.
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                // The 'updateSafety' tag pairs this hide with the show in the submit branch.
                loadingDialog.hide("updateSafety");
                // Every summary field comes from the server's copy except the title, which is
                // taken from the fragment.
                editSafetyFragment.callback.invoke(new ModelSafetyLite(String.valueOf(savedSafety.get_id()), savedSafety.getCompanyId(), editSafetyFragment.title, Integer.valueOf(savedSafety.getState()), Long.valueOf(savedSafety.getDate()), Double.valueOf(savedSafety.getSafety()), Long.valueOf(savedSafety.getRequestDate())));
                // The fragment closes only after the callback has received the summary.
                editSafetyFragment.dismiss();
                return unit;
            default:
                // Other variants treat the argument as the clicked view, used only for the null
                // check.
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "it");
                DialogEditSafetyBinding officerNameBinding = editSafetyFragment.binding;
                if (officerNameBinding != null) {
                    String officerName = StringsKt.trim((CharSequence) String.valueOf(officerNameBinding.editOfficerName.getText())).toString();
                    DialogEditSafetyBinding officerPhoneBinding = editSafetyFragment.binding;
                    if (officerPhoneBinding != null) {
                        // After trimming, the phone also loses its inner spaces, so ' 0912 345
                        // 6789 ' is checked as '09123456789'.
                        String officerPhone = StringsKt.trim((CharSequence) String.valueOf(officerPhoneBinding.editOfficerPhone.getText())).toString().replace(" ", "");
                        DialogEditSafetyBinding descBinding = editSafetyFragment.binding;
                        if (descBinding != null) {
                            String description = StringsKt.trim((CharSequence) String.valueOf(descBinding.editDesc.getText())).toString();
                            // An empty phone skips validation, so the field is optional; any
                            // non-empty value must pass AppHelpers.isValidPhone.
                            if (officerPhone.length() <= 0 || AppHelpers.isValidPhone(officerPhone)) {
                                // The edits go into the fragment's own model before the request,
                                // so they stay there whether or not the request succeeds.
                                ModelSafety editedSafety = editSafetyFragment.safety;
                                editedSafety.setOfficerName(officerName);
                                editedSafety.setOfficerPhone(officerPhone);
                                editedSafety.setDescription(description);
                                LoadingDialog submitLoading = editSafetyFragment.progressDialog;
                                if (submitLoading == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                                    throw null;
                                }
                                submitLoading.show("updateSafety");
                                // Serialised after the three setters so the JSON carries the
                                // edited values.
                                String json = editedSafety.toJson();
                                SafetySubmitAction safetySubmitAction = new SafetySubmitAction(editSafetyFragment, 0);
                                ConnectionFailedAction failedAction = new ConnectionFailedAction(10, editSafetyFragment);
                                String companyId = editSafetyFragment.subtitle;
                                Intrinsics.checkNotNullParameter(companyId, "companyId");
                                Intrinsics.checkNotNullParameter(json, "data");
                                // A stored user account is required; checkNotNull throws when
                                // preferences hold none.
                                Object storedUser = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
                                Intrinsics.checkNotNull(storedUser);
                                ModelServiceUser modelServiceUser = (ModelServiceUser) storedUser;
                                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getSafety().getUpdateOrCreateSafety());
                                String userId = String.valueOf(modelServiceUser.get_id());
                                HashMap requestParams = request.params;
                                // Parameters are the user's id, the company id taken from the
                                // fragment's subtitle, and the whole record as JSON.
                                requestParams.put("userAgentId", userId);
                                requestParams.put("companyId", companyId);
                                requestParams.put("inputData", json);
                                request.method = 4;
                                // The variant-0 instance and the ConnectionFailedAction are both
                                // handed to the callback for the request's outcome.
                                request.build().enqueue(new ServiceListCallback(safetySubmitAction, failedAction, 10));
                            } else {
                                // Invalid phone: no request is made and the model keeps its
                                // previous values.
                                DialogEditSafetyBinding tabsBinding = editSafetyFragment.binding;
                                if (tabsBinding != null) {
                                    // Jump back to the first tab, where the phone field is
                                    TabLayout tabLayout = tabsBinding.tabLayout;
                                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                                    DialogEditSafetyBinding phoneErrorBinding = editSafetyFragment.binding;
                                    if (phoneErrorBinding != null) {
                                        // The error is set on the phone input after its tab has
                                        // been selected.
                                        phoneErrorBinding.inputOfficerPhone.setError("لطفا شماره را بدرستی وارد نمایید");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Each binding read throws like a Kotlin lateinit access, so the click must
                    // arrive after the binding is set.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return unit;
        }
    }
}
