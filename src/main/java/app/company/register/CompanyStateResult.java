/*
 * Reports the outcome of saving the company states on a RegStateFragment. invoke hands every
 * variant to onResult, which clears the "updateCompanyStates" progress flag. It then either runs
 * the fragment's onSaved callback or shows a toast.
 */
package app.company.register;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;

public final class CompanyStateResult extends Lambda implements Function0 {

    // 0: the states were saved, otherwise the request failed
    public final int variant;

    /**
     * The fragment whose onSaved callback and context the result uses. It must be attached,
     * because requireActivity and requireContext throw otherwise.
     */
    public final RegStateFragment fragment;

    public CompanyStateResult(RegStateFragment regStateFragment, int n) {
        super(0);
        this.variant = n;
        this.fragment = regStateFragment;
    }

    /**
     * Both cases call onResult and return Unit, so the switch itself makes no distinction.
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
     * The flag is cleared in both branches before anything else, so the progress state ends
     * whether the save worked or failed.
     */
    public final void onResult() {
        int i = this.variant;
        RegStateFragment regStateFragment = this.fragment;
        switch (i) {
            case 0:
                ((MainActivity) regStateFragment.requireActivity()).setLoading("updateCompanyStates", false);
                // On success the fragment's onSaved callback runs, after the progress flag has
                // been cleared.
                regStateFragment.onSaved.invoke();
                return;
            default:
                ((MainActivity) regStateFragment.requireActivity()).setLoading("updateCompanyStates", false);
                // The server-connection message is shown on failure.
                Toast.makeText(regStateFragment.requireContext(), "عدم راتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
