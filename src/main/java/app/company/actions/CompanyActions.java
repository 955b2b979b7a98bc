package app.company.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import api.ApiClient;
import app.api.callbacks.CompanyCallback;
import app.api.callbacks.ErrorDispatchCallback;
import app.company.register.CompanyNameResult;
import app.company.register.CompanyNameUpdate;
import app.company.register.CompanyStateResult;
import app.company.register.CompanyStateUpdate;
import app.company.register.ContactSaveAction;
import app.company.register.EnergyUpdateCallback;
import app.company.register.LandSelectFragment;
import app.company.register.RegStateFragment;
import app.company.register.RegistrationFragment;
import app.company.register.UpdateContactTask;
import app.company.register.UpdateEnergyUsageTask;

import bindings.ChoiceLandBinding;
import bindings.FragmentRegContactBinding;
import bindings.FragmentRegEnergyBinding;
import bindings.FragmentRegNameBinding;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.R;
import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;
import me.dratadex.hodhodassistant.models.ModelTC;

import network.RequestFactory;
import request.RequestBuilder;

/**
 * Save button of a create-company page: reads the page, sends its register.update* request as
 * inputData JSON with companyId, and hands the answer to the page's callbacks. Kinds: 5 contact,
 * 6 energy, 8 name, 9 state.
 */
public final class CompanyActions extends Lambda implements Function1 {
    public final Fragment fragment;
    public final int kind;
    public final ModelCompany company;

    public CompanyActions(Fragment fragment, int kind, ModelCompany company) {
        super(1);
        this.fragment = fragment;
        this.kind = kind;
        this.company = company;
    }

    private static String text(CharSequence s) {
        return String.valueOf(s == null ? "" : s).trim();
    }

    private static double number(CharSequence s) {
        String t = text(s);
        try {
            return t.isEmpty() ? 0.0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    private void send(String route, JsonObject input, String loadingKey, app.network.ResponseCallback callback) {
        input.addProperty("companyId", String.valueOf(company.get_id()));
        ((MainActivity) fragment.requireActivity()).setLoading(loadingKey, true);
        RequestBuilder request = RequestFactory.create(route);
        request.params.put("inputData", input.toString());
        request.method = 4;
        request.build().enqueue(callback);
    }

    @Override
    public Object invoke(Object view) {
        JsonObject input = new JsonObject();
        switch (kind) {
            case 5: {
                LandSelectFragment f = (LandSelectFragment) fragment;
                FragmentRegContactBinding b = (FragmentRegContactBinding) f.binding;
                String email = text(b.editMail.getText());
                if (!email.isEmpty() && !email.contains("@")) {
                    b.inputMail.setError("ایمیل را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                String tell = text(b.editTell.getText()).replace(" ", "");
                String fax = text(b.editFax.getText()).replace(" ", "");
                String website = text(b.editSite.getText());
                String address = text(b.editAddress.getText());
                String postalCode = text(b.editPostalCode.getText());
                String coAddress = text(b.editAddressCentral.getText());
                String coTell = text(b.editTellCentral.getText()).replace(" ", "");
                String coFax = text(b.editFaxCentral.getText()).replace(" ", "");
                JsonObject contact = new JsonObject();
                contact.addProperty("email", email);
                contact.addProperty("fax", fax);
                contact.addProperty("tell", tell);
                contact.addProperty("website", website);
                JsonObject addr = new JsonObject();
                addr.addProperty("address", address);
                addr.addProperty("postalCode", postalCode);
                JsonObject office = new JsonObject();
                office.addProperty("address", coAddress);
                office.addProperty("tell", coTell);
                office.addProperty("fax", coFax);
                input.add("contact", contact);
                input.add("address", addr);
                input.add("centralOffice", office);
                send(ApiClient.getInstance().getRegister().getUpdateCompanyContact(), input, "updateCompanyContact",
                        new ErrorDispatchCallback(new UpdateContactTask(f, company, email, fax, tell, website, address, postalCode, coAddress, coTell, coFax),
                                new ContactSaveAction(f, 0), new ContactSaveAction(f, 1), 3));
                break;
            }
            case 6: {
                RegistrationFragment f = (RegistrationFragment) fragment;
                FragmentRegEnergyBinding b = (FragmentRegEnergyBinding) f.binding;
                double electricity = number(b.editElectricity.getText());
                double water = number(b.editWater.getText());
                double gas = number(b.editGas.getText());
                if (electricity < 0 || water < 0 || gas < 0) {
                    if (electricity < 0) b.inputElectricity.setError("عدد را بدرستی وارد نمایید");
                    if (water < 0) b.inputWater.setError("عدد را بدرستی وارد نمایید");
                    if (gas < 0) b.inputGas.setError("عدد را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                JsonObject energy = new JsonObject();
                energy.addProperty("electricity", electricity);
                energy.addProperty("water", water);
                energy.addProperty("gas", gas);
                input.add("energyUsage", energy);
                send(ApiClient.getInstance().getRegister().getUpdateEnergyUsage(), input, "updateEnergyUsage",
                        new ErrorDispatchCallback(new UpdateEnergyUsageTask(f, company, electricity, water, gas),
                                new EnergyUpdateCallback(f, 0), new EnergyUpdateCallback(f, 1), 5));
                break;
            }
            case 8: {
                RegistrationFragment f = (RegistrationFragment) fragment;
                FragmentRegNameBinding b = (FragmentRegNameBinding) f.binding;
                String persian = text(b.editCompanyNameFa.getText());
                String english = text(b.editCompanyNameEn.getText());
                if (persian.length() < 2) {
                    b.inputCompanyNameFa.setError("لطفا نام را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                JsonObject name = new JsonObject();
                name.addProperty("persian", persian);
                name.addProperty("english", english);
                input.add("companyName", name);
                send(ApiClient.getInstance().getRegister().getUpdateCompanyName(), input, "updateCName",
                        new CompanyCallback(new CompanyNameUpdate(f, company, persian, english),
                                new CompanyNameResult(f, 0), new CompanyNameResult(f, 1), new CompanyNameResult(f, 2)));
                break;
            }
            default: {
                RegStateFragment f = (RegStateFragment) fragment;
                ChoiceLandBinding b = f.binding;
                int checked = b.groupState.getCheckedRadioButtonId();
                int state = checked == R.id.stateActive ? ModelCompany.STATE_ACTIVE
                        : checked == R.id.stateInactive ? ModelCompany.STATE_INACTIVE
                        : checked == R.id.stateSemiActive ? ModelCompany.STATE_SEMI_ACTIVE : ModelCompany.STATE_UNKNOWN;
                int employment = (int) number(b.editEmploymentCount.getText());
                int insurance = (int) number(b.editInsuranceCount.getText());
                if (employment < 0 || insurance < 0) {
                    if (employment < 0) b.inputEmploymentCount.setError("عدد را بدرستی وارد نمایید");
                    if (insurance < 0) b.inputInsuranceCount.setError("عدد را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                ArrayList<String> categoryIds = new ArrayList<>();
                JsonArray ids = new JsonArray();
                for (Object c : f.selectedCategories) {
                    categoryIds.add(((ModelTC) c).get_id());
                    ids.add(((ModelTC) c).get_id());
                }
                input.addProperty("state", state);
                input.addProperty("employmentCount", employment);
                input.addProperty("insuranceCount", insurance);
                input.add("categoryIds", ids);
                send(ApiClient.getInstance().getRegister().getUpdateCompanyState(), input, "updateCompanyStates",
                        new ErrorDispatchCallback(new CompanyStateUpdate(f, company, categoryIds, state, employment, insurance),
                                new CompanyStateResult(f, 0), new CompanyStateResult(f, 1), 4));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
