/*
 * Zero-argument callback finishing a contact save on LandSelectFragment: both outcomes stop the
 * updateCompanyContact loading indicator, then mode 0 runs the fragment's onSaved while any other
 * mode shows a short toast.
 */
package app.company.register;

import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import me.dratadex.hodhodassistant.activities.MainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ContactSaveAction extends Lambda implements Function0 {
    public ContactSaveAction(LandSelectFragment fragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = fragment;
    }

    public final int mode;
    public final LandSelectFragment fragment;


    @Override
    public Object invoke() {
        perform();
        return Unit.INSTANCE;
    }

    public void perform() {
        // The fragment must still be attached and hosted by a MainActivity, or requireActivity or
        // the cast throws.
        switch (mode) {
            case 0:
                ((MainActivity) fragment.requireActivity()).setLoading("updateCompanyContact", false);
                fragment.onSaved.invoke();
                break;
            default:
                ((MainActivity) fragment.requireActivity()).setLoading("updateCompanyContact", false);
                Toast.makeText(fragment.requireContext(), "عدم راتباط با سرور", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
