/*
 * Zero-argument callback that stops the updateEnergyUsage loading indicator on the MainActivity
 * hosting a RegistrationFragment, then writes the captured electricity, water and gas figures into
 * the company's energy usage in place.
 */
package app.company.register;

import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelCompany;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class UpdateEnergyUsageTask extends Lambda implements Function0 {
    public UpdateEnergyUsageTask(RegistrationFragment owner, ModelCompany company, double electricity, double water, double gas) {
        super(0);
        this.owner = owner;
        this.company = company;
        this.electricity = electricity;
        this.water = water;
        this.gas = gas;
    }

    public final RegistrationFragment owner;
    public final ModelCompany company;
    public final double electricity;
    public final double water;
    public final double gas;


    @Override
    public Object invoke() {
        ((MainActivity) owner.requireActivity()).setLoading("updateEnergyUsage", false);
        // The three doubles are written exactly as passed at construction, with no range or sign
        // check.
        company.getEnergyUsage().setElectricity(electricity);
        company.getEnergyUsage().setWater(water);
        company.getEnergyUsage().setGas(gas);
        return Unit.INSTANCE;
    }
}
