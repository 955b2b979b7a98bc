/*
 * Applies a saved company name locally: invoke clears the "updateCName" progress flag on
 * MainActivity, then writes the Persian and English names captured at construction into the given
 * company model's name.
 */
package app.company.register;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;

public final class CompanyNameUpdate extends Lambda implements Function0 {

    public final ModelCompany company;

    public final String englishName;

    public final RegistrationFragment fragment;

    public final String persianName;

    public CompanyNameUpdate(RegistrationFragment registrationFragment, ModelCompany modelCompany, String persianName, String englishName) {
        super(0);
        this.fragment = registrationFragment;
        this.company = modelCompany;
        this.persianName = persianName;
        this.englishName = englishName;
    }

    @Override
    public Object invoke() {
        ((MainActivity) this.fragment.requireActivity()).setLoading("updateCName", false);
        ModelCompany modelCompany = this.company;
        // The two setters run after the flag is cleared, and the same captured pair is applied
        // each time invoke is called.
        modelCompany.getCompanyName().setPersian(this.persianName);
        modelCompany.getCompanyName().setEnglish(this.englishName);
        return Unit.INSTANCE;
    }
}
