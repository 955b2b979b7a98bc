/*
 * Completes a company-name save on the registration name page. The integer variant picks the
 * outcome, and invoke sends every variant to onResult. Each outcome first clears the "updateCName"
 * progress flag on MainActivity. It then marks the Persian name field with a duplicate-name error,
 * runs the fragment's onSaved callback, or shows a short server-connection toast.
 */
package app.company.register;

import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import me.dratadex.hodhodassistant.databinding.FragmentRegNameBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;

public final class CompanyNameResult extends Lambda implements Function0 {

    // 0: the name is already taken, 1: saved, otherwise the request failed
    public final int variant;

    public final RegistrationFragment fragment;

    /**
     * The fragment must stay attached until this runs, since onResult calls requireActivity and
     * requireContext, which throw on a detached fragment.
     */
    public CompanyNameResult(RegistrationFragment registrationFragment, int n) {
        super(0);
        this.variant = n;
        this.fragment = registrationFragment;
    }

    /**
     * All three cases do the same thing: they call onResult and return Unit, so the outcome is
     * decided there and not in this switch.
     */
    @Override
    public Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                onResult();
                return unit;
            case 1:
                onResult();
                return unit;
            default:
                onResult();
                return unit;
        }
    }

    public final void onResult() {
        int i = this.variant;
        RegistrationFragment registrationFragment = this.fragment;
        switch (i) {
            case 0:
                ((MainActivity) registrationFragment.requireActivity()).setLoading("updateCName", false);
                // The binding is cast to FragmentRegNameBinding, so this variant needs a fragment
                // built in name mode. A null binding means the view was never created, and the
                // check throws.
                Object obj = registrationFragment.binding;
                if (obj == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputLayout) ((FragmentRegNameBinding) obj).inputCompanyNameFa).setError("واحد صنعتی با این نام ثبت شده است");
                return;
            case 1:
                ((MainActivity) registrationFragment.requireActivity()).setLoading("updateCName", false);
                registrationFragment.onSaved.invoke();
                return;
            default:
                ((MainActivity) registrationFragment.requireActivity()).setLoading("updateCName", false);
                Toast.makeText(registrationFragment.requireContext(), "عدم راتباط با سرور", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
