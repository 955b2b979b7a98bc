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

/**
 * Bundles two actions on one edit-safety fragment: variant 0 handles the saved safety returned by
 * the server, any other variant reads the form and sends it.
 */
public final class SafetySubmitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the bundled actions this instance runs
    public final int variant;
    public final EditSafetyFragment owner;

    public SafetySubmitAction(EditSafetyFragment editSafetyFragment, int variant) {
        super(1);
        this.variant = variant;
        this.owner = editSafetyFragment;
    }

    /**
     * Returns the unit value in every branch; a missing binding or loading dialog throws.
     */
    @Override
    public final Object invoke(Object arg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int variant = this.variant;
        EditSafetyFragment editSafetyFragment = this.owner;
        switch (variant) {
            case 0:
                ModelSafety modelSafety = (ModelSafety) arg;
                Intrinsics.checkNotNullParameter(modelSafety, "it");
                LoadingDialog loadingDialog = editSafetyFragment.progressDialog;
                if (loadingDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                    throw null;
                }
                // Hides the loading dialog under the same key, "updateSafety", that the submit
                // branch showed it with.
                loadingDialog.hide("updateSafety");
                // Gives the fragment's callback a lite copy of the saved record carrying the
                // fragment title, then closes the fragment.
                editSafetyFragment.callback.invoke(new ModelSafetyLite(String.valueOf(modelSafety.get_id()), modelSafety.getCompanyId(), editSafetyFragment.title, Integer.valueOf(modelSafety.getState()), Long.valueOf(modelSafety.getDate()), Double.valueOf(modelSafety.getSafety()), Long.valueOf(modelSafety.getRequestDate())));
                editSafetyFragment.dismiss();
                return unit;
            default:
                View view = (View) arg;
                Intrinsics.checkNotNullParameter(view, "it");
                DialogEditSafetyBinding safetyBinding = editSafetyFragment.binding;
                if (safetyBinding != null) {
                    String officerName = StringsKt.trim((CharSequence) String.valueOf(safetyBinding.editOfficerName.getText())).toString();
                    DialogEditSafetyBinding safetyBinding2 = editSafetyFragment.binding;
                    if (safetyBinding2 != null) {
                        // Trims the phone text and removes every space, so a number typed with
                        // spaces is checked and saved as one digit string.
                        String officerPhone = StringsKt.trim((CharSequence) String.valueOf(safetyBinding2.editOfficerPhone.getText())).toString().replace(" ", "");
                        DialogEditSafetyBinding safetyBinding3 = editSafetyFragment.binding;
                        if (safetyBinding3 != null) {
                            String description = StringsKt.trim((CharSequence) String.valueOf(safetyBinding3.editDesc.getText())).toString();
                            // An empty phone is allowed; a non-empty phone must pass isValidPhone
                            // or nothing is saved.
                            if (officerPhone.length() <= 0 || AppHelpers.isValidPhone(officerPhone)) {
                                // The form values are written into the fragment's model before it
                                // is serialized, so the request carries the edited text.
                                ModelSafety modelSafety2 = editSafetyFragment.safety;
                                modelSafety2.setOfficerName(officerName);
                                modelSafety2.setOfficerPhone(officerPhone);
                                modelSafety2.setDescription(description);
                                LoadingDialog loadingDialog2 = editSafetyFragment.progressDialog;
                                if (loadingDialog2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                                    throw null;
                                }
                                loadingDialog2.show("updateSafety");
                                String json = modelSafety2.toJson();
                                // Variant 0 of this class handles the server's reply; the lambda
                                // built next is passed as the second callback.
                                SafetySubmitAction safetySubmitAction = new SafetySubmitAction(editSafetyFragment, 0);
                                ConnectionFailedAction failedAction = new ConnectionFailedAction(10, editSafetyFragment);
                                String companyId = editSafetyFragment.subtitle;
                                Intrinsics.checkNotNullParameter(companyId, "companyId");
                                Intrinsics.checkNotNullParameter(json, "data");
                                // A stored user account is required here; without one the non-null
                                // check fails before any request is sent.
                                Object storedUser = PreferenceStore.get("userAccount", ModelServiceUser.class, null);
                                Intrinsics.checkNotNull(storedUser);
                                ModelServiceUser modelServiceUser = (ModelServiceUser) storedUser;
                                RequestBuilder request = RequestFactory.create(ApiClient.getInstance().getSafety().getUpdateOrCreateSafety());
                                String userId = String.valueOf(modelServiceUser.get_id());
                                HashMap hashMap = request.params;
                                hashMap.put("userAgentId", userId);
                                hashMap.put("companyId", companyId);
                                hashMap.put("inputData", json);
                                // Request method 4 is used for both this update and the vote
                                // request.
                                request.method = 4;
                                request.build().enqueue(new ServiceListCallback(safetySubmitAction, failedAction, 10));
                            } else {
                                DialogEditSafetyBinding safetyBinding4 = editSafetyFragment.binding;
                                if (safetyBinding4 != null) {
                                    // Jump back to the first tab, where the phone field is
                                    TabLayout tabLayout = safetyBinding4.tabLayout;
                                    tabLayout.selectTab(tabLayout.getTabAt(0), true);
                                    DialogEditSafetyBinding safetyBinding5 = editSafetyFragment.binding;
                                    if (safetyBinding5 != null) {
                                        safetyBinding5.inputOfficerPhone.setError("لطفا شماره را بدرستی وارد نمایید");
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
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return unit;
        }
    }
}
