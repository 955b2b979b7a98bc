/*
 * Zero-argument callback that, when run, stops the updateCompanyContact loading indicator and
 * writes nine contact values captured at construction into the given company model.
 */
package app.company.register;

import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UpdateContactTask extends Lambda implements Function0 {
    public final LandSelectFragment fragment;
    public final ModelCompany company;
    public final String email;
    public final String fax;
    public final String tell;
    public final String website;
    public final String address;
    public final String postalCode;
    public final String centralOfficeAddress;
    public final String centralOfficeTell;
    public final String centralOfficeFax;


    /**
     * Values are stored exactly as passed, nulls included; nothing is read from views here, so the
     * task writes whatever the caller collected when it built the task.
     */
    public UpdateContactTask(LandSelectFragment fragment, ModelCompany company, String email,
                             String fax, String tell, String website, String address,
                             String postalCode, String centralOfficeAddress, String centralOfficeTell,
                             String centralOfficeFax) {
        super(0);
        this.fragment = fragment;
        this.company = company;
        this.email = email;
        this.fax = fax;
        this.tell = tell;
        this.website = website;
        this.address = address;
        this.postalCode = postalCode;
        this.centralOfficeAddress = centralOfficeAddress;
        this.centralOfficeTell = centralOfficeTell;
        this.centralOfficeFax = centralOfficeFax;
    }

    @Override
    public Object invoke() {
        ((MainActivity) fragment.requireActivity()).setLoading("updateCompanyContact", false);
        company.getContact().setEmail(email);
        company.getContact().setFax(fax);
        company.getContact().setTell(tell);
        company.getContact().setWebsite(website);
        // Address and postal code go to the company address and the last three values to its
        // central office; the model is changed in place rather than replaced.
        company.getAddress().setAddress(address);
        company.getAddress().setPostalCode(postalCode);
        company.getCentralOffice().setAddress(centralOfficeAddress);
        company.getCentralOffice().setTell(centralOfficeTell);
        company.getCentralOffice().setFax(centralOfficeFax);
        return Unit.INSTANCE;
    }
}
