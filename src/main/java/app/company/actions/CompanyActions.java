/*
 * Acts as the click handler of the company registration pages; each instance is bound to one page
 * fragment, a kind and the company being edited. invoke reads and checks the page's form, builds a
 * JSON payload, and passes it to send. send adds companyId, switches on the activity's loading
 * flag and enqueues the request. The answer goes to a callback object (ErrorDispatchCallback or
 * CompanyCallback) that holds an update task with the sent values and result handlers built on the
 * same page. The fragment must be attached to a MainActivity when invoke runs, since
 * requireActivity and the cast depend on it.
 */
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

import me.dratadex.hodhodassistant.databinding.FragmentRegStateBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegContactBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegEnergyBinding;
import me.dratadex.hodhodassistant.databinding.FragmentRegNameBinding;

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

    /**
     * Null becomes "" and surrounding whitespace is trimmed, so a field holding only spaces reads
     * as empty.
     */
    private static String text(CharSequence s) {
        return String.valueOf(s == null ? "" : s).trim();
    }

    /**
     * Parses a field using sentinel values. A blank field gives 0.0 and unparsable text gives
     * -1.0, so callers treat any negative result as invalid. Example: " 12.5 " gives 12.5 and
     * "abc" gives -1.0; a typed "-3" gives -3.0 and is rejected in the same way.
     */
    private static double number(CharSequence s) {
        String t = text(s);
        try {
            return t.isEmpty() ? 0.0 : Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    /**
     * Shared tail of every kind. The whole payload goes out as one string parameter, "inputData",
     * not as separate fields. loadingKey names the busy state; it is switched on here and nothing
     * in this method switches it off.
     */
    private void send(String route, JsonObject input, String loadingKey, app.network.ResponseCallback callback) {
        // companyId is added after the page's own keys, so every payload carries it. It is written
        // as a string whatever type get_id() returns.
        input.addProperty("companyId", String.valueOf(company.get_id()));
        ((MainActivity) fragment.requireActivity()).setLoading(loadingKey, true);
        RequestBuilder request = RequestFactory.create(route);
        request.params.put("inputData", input.toString());
        request.method = 4;
        request.build().enqueue(callback);
    }

    @Override
    public Object invoke(Object view) {
        // A single payload object is used by all branches; each branch adds its own keys, and send
        // adds companyId.
        JsonObject input = new JsonObject();
        switch (kind) {
            // Contact page. Email is the only field checked: empty is allowed, and otherwise it
            // must contain "@".
            case 5: {
                LandSelectFragment page = (LandSelectFragment) fragment;
                FragmentRegContactBinding form = (FragmentRegContactBinding) page.binding;
                String email = text(form.editMail.getText());
                // Returning early leaves the error on the field and sends nothing; the loading
                // flag stays untouched.
                if (!email.isEmpty() && !email.contains("@")) {
                    form.inputMail.setError("ایمیل را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                // Spaces are stripped from phone and fax numbers, so "021 555 1234" is sent as
                // "0215551234".
                String tell = text(form.editTell.getText()).replace(" ", "");
                String fax = text(form.editFax.getText()).replace(" ", "");
                String website = text(form.editSite.getText());
                String address = text(form.editAddress.getText());
                String postalCode = text(form.editPostalCode.getText());
                String coAddress = text(form.editAddressCentral.getText());
                String coTell = text(form.editTellCentral.getText()).replace(" ", "");
                String coFax = text(form.editFaxCentral.getText()).replace(" ", "");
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
                // The same cleaned values go both into the payload and into UpdateContactTask, so
                // the values the page keeps match what was sent. ErrorDispatchCallback also gets
                // ContactSaveAction kinds 0 and 1 and the number 3.
                send(ApiClient.getInstance().getRegister().getUpdateCompanyContact(), input, "updateCompanyContact",
                        new ErrorDispatchCallback(new UpdateContactTask(page, company, email, fax, tell, website, address, postalCode, coAddress, coTell, coFax),
                                new ContactSaveAction(page, 0), new ContactSaveAction(page, 1), 3));
                break;
            }
            // Energy page. Each reading goes through number, so a blank field is sent as 0.
            case 6: {
                RegistrationFragment page = (RegistrationFragment) fragment;
                FragmentRegEnergyBinding form = (FragmentRegEnergyBinding) page.binding;
                double electricity = number(form.editElectricity.getText());
                double water = number(form.editWater.getText());
                double gas = number(form.editGas.getText());
                // All three fields are checked before returning, so every bad field shows its
                // error at once rather than only the first.
                if (electricity < 0 || water < 0 || gas < 0) {
                    if (electricity < 0) form.inputElectricity.setError("عدد را بدرستی وارد نمایید");
                    if (water < 0) form.inputWater.setError("عدد را بدرستی وارد نمایید");
                    if (gas < 0) form.inputGas.setError("عدد را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                JsonObject energy = new JsonObject();
                energy.addProperty("electricity", electricity);
                energy.addProperty("water", water);
                energy.addProperty("gas", gas);
                input.add("energyUsage", energy);
                send(ApiClient.getInstance().getRegister().getUpdateEnergyUsage(), input, "updateEnergyUsage",
                        new ErrorDispatchCallback(new UpdateEnergyUsageTask(page, company, electricity, water, gas),
                                new EnergyUpdateCallback(page, 0), new EnergyUpdateCallback(page, 1), 5));
                break;
            }
            // Name page. The Persian name must be at least two characters long after trimming; the
            // English name is optional and is sent even when empty.
            case 8: {
                RegistrationFragment page = (RegistrationFragment) fragment;
                FragmentRegNameBinding form = (FragmentRegNameBinding) page.binding;
                String persian = text(form.editCompanyNameFa.getText());
                String english = text(form.editCompanyNameEn.getText());
                if (persian.length() < 2) {
                    form.inputCompanyNameFa.setError("لطفا نام را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                JsonObject name = new JsonObject();
                name.addProperty("persian", persian);
                name.addProperty("english", english);
                input.add("companyName", name);
                // This kind uses CompanyCallback with three CompanyNameResult handlers, kinds 0 to
                // 2, instead of ErrorDispatchCallback.
                send(ApiClient.getInstance().getRegister().getUpdateCompanyName(), input, "updateCName",
                        new CompanyCallback(new CompanyNameUpdate(page, company, persian, english),
                                new CompanyNameResult(page, 0), new CompanyNameResult(page, 1), new CompanyNameResult(page, 2)));
                break;
            }
            // Kind 9, and any value not matched above, lands here and is handled as the state
            // page.
            default: {
                RegStateFragment page = (RegStateFragment) fragment;
                FragmentRegStateBinding form = page.binding;
                // Maps the checked radio button to a ModelCompany state. With no button checked
                // (id -1), or any other id, the state is STATE_UNKNOWN.
                int checked = form.groupState.getCheckedRadioButtonId();
                int state = checked == R.id.stateActive ? ModelCompany.STATE_ACTIVE
                        : checked == R.id.stateInactive ? ModelCompany.STATE_INACTIVE
                        : checked == R.id.stateSemiActive ? ModelCompany.STATE_SEMI_ACTIVE : ModelCompany.STATE_UNKNOWN;
                // Counts go through number and are then cast to int, so "12.7" becomes 12 and a
                // blank field becomes 0.
                int employment = (int) number(form.editEmploymentCount.getText());
                int insurance = (int) number(form.editInsuranceCount.getText());
                if (employment < 0 || insurance < 0) {
                    if (employment < 0) form.inputEmploymentCount.setError("عدد را بدرستی وارد نمایید");
                    if (insurance < 0) form.inputInsuranceCount.setError("عدد را بدرستی وارد نمایید");
                    return Unit.INSTANCE;
                }
                // Category ids are collected twice, in the order of page.selectedCategories: as a
                // list for CompanyStateUpdate and as a JsonArray for the payload. An empty
                // selection sends an empty array.
                ArrayList<String> categoryIds = new ArrayList<>();
                JsonArray ids = new JsonArray();
                for (Object c : page.selectedCategories) {
                    categoryIds.add(((ModelTC) c).get_id());
                    ids.add(((ModelTC) c).get_id());
                }
                input.addProperty("state", state);
                input.addProperty("employmentCount", employment);
                input.addProperty("insuranceCount", insurance);
                input.add("categoryIds", ids);
                send(ApiClient.getInstance().getRegister().getUpdateCompanyState(), input, "updateCompanyStates",
                        new ErrorDispatchCallback(new CompanyStateUpdate(page, company, categoryIds, state, employment, insurance),
                                new CompanyStateResult(page, 0), new CompanyStateResult(page, 1), 4));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
