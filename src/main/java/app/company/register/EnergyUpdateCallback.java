/*
 * Reports the outcome of saving energy usage on the registration energy page. invoke passes every
 * variant to onResult, which clears the "updateEnergyUsage" progress flag. It then runs the
 * fragment's onSaved callback for variant 0, or shows a server-connection toast for any other
 * value.
 */
package app.company.register;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;

public final class EnergyUpdateCallback extends Lambda implements Function0 {

    // 0: the energy usage was saved, otherwise the request failed
    public final int variant;

    public final RegistrationFragment fragment;

    public EnergyUpdateCallback(RegistrationFragment var1, int n) {
        super(0);
        this.variant = n;
        this.fragment = var1;
    }

    /**
     * Both cases only call onResult and return Unit.
     */
    @Override
    public Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                onResult();
                return unit;
            default:
                onResult();
                return unit;
        }
    }

    /**
     * Unlike CompanyNameResult, this does not touch the binding, so it works with a fragment in
     * either mode.
     */
    public final void onResult() {
        int i = this.variant;
        RegistrationFragment registrationFragment = this.fragment;
        switch (i) {
            case 0:
                ((MainActivity) registrationFragment.requireActivity()).setLoading("updateEnergyUsage", false);
                registrationFragment.onSaved.invoke();
                return;
            default:
                ((MainActivity) registrationFragment.requireActivity()).setLoading("updateEnergyUsage", false);
                Toast.makeText(registrationFragment.requireContext(), "عدم راتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
