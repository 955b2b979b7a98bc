/*
 * Applies saved company states locally. invoke clears the "updateCompanyStates" progress flag,
 * then copies the category IDs, state, employment count and insurance count captured by the
 * constructor into the given ModelCompany.
 */
package app.company.register;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;

public final class CompanyStateUpdate extends Lambda implements Function0 {

    /**
     * The constructor keeps the caller's list reference rather than a copy, so any change made to
     * that list before invoke is what setCategoryIds receives.
     */
    public final ArrayList categoryIds;

    public final ModelCompany company;

    public final int employmentCount;

    public final int insuranceCount;

    public final int state;

    public final RegStateFragment fragment;

    public CompanyStateUpdate(RegStateFragment regStateFragment, ModelCompany modelCompany, ArrayList categoryIds, int state, int employmentCount, int insuranceCount) {
        super(0);
        this.fragment = regStateFragment;
        this.company = modelCompany;
        this.categoryIds = categoryIds;
        this.state = state;
        this.employmentCount = employmentCount;
        this.insuranceCount = insuranceCount;
    }

    /**
     * The four setters run in a fixed order after the flag is cleared. None of the values are
     * checked here, so zero or negative counts go to the model unchanged.
     */
    @Override
    public Object invoke() {
        ((MainActivity) this.fragment.requireActivity()).setLoading("updateCompanyStates", false);
        ModelCompany modelCompany = this.company;
        modelCompany.setCategoryIds(this.categoryIds);
        modelCompany.setState(this.state);
        modelCompany.setEmploymentCount(this.employmentCount);
        modelCompany.setInsuranceCount(this.insuranceCount);
        return Unit.INSTANCE;
    }
}
