/*
 * Handles the result of loading the company's land on LandSelectFragment, as a one-argument
 * callback whose argument type depends on the variant. Variant 0 takes a possibly null ModelLand
 * and stores it in the fragment's coordinates field. It then hides the loading indicator, shows
 * the land-choice card and, when a land is present, fills in its code ID and formatted meterage.
 * Any other variant takes an error string, clears the "changeLand" progress flag and toasts the
 * message.
 */
package app.company.register;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import me.dratadex.hodhodassistant.activities.MainActivity;
import me.dratadex.hodhodassistant.models.ModelLand;

import me.dratadex.hodhodassistant.databinding.FragmentRegLandBinding;

public final class LandLoadCallback extends Lambda implements Function1 {

    // 0: the land was loaded, otherwise an error message arrived
    public final int variant;

    public final LandSelectFragment fragment;

    public LandLoadCallback(LandSelectFragment var1, int n) {
        super(1);
        this.variant = n;
        this.fragment = var1;
    }

    /**
     * The caller must pass the type that matches the variant: a ModelLand or null for 0, and a
     * non-null String otherwise. A mismatched type makes the cast fail.
     */
    @Override
    public Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ModelLand modelLand = (ModelLand) obj;
                LandSelectFragment landSelectFragment = this.fragment;
                // The land is stored before any view work, so a null result still overwrites any
                // earlier coordinates.
                landSelectFragment.coordinates = modelLand;
                Object loadingBinding = landSelectFragment.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View loading = (CircularProgressIndicator) ((FragmentRegLandBinding) loadingBinding).loading;
                Intrinsics.checkNotNullExpressionValue(loading, "loading");
                // The spinner hides and the choice card appears whether or not a land arrived.
                loading.setVisibility(View.GONE);
                Object choiceBinding = landSelectFragment.binding;
                if (choiceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View btnChoiceLand = (MaterialCardView) ((FragmentRegLandBinding) choiceBinding).btnChoiceLand;
                Intrinsics.checkNotNullExpressionValue(btnChoiceLand, "btnChoiceLand");
                btnChoiceLand.setVisibility(View.VISIBLE);
                // With no land, the code ID and meterage texts are left as they were.
                if (modelLand != null) {
                    Object codeIdBinding = landSelectFragment.binding;
                    if (codeIdBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((MaterialTextView) ((FragmentRegLandBinding) codeIdBinding).txtCodeId).setText("(" + modelLand.getCodeId() + ")");
                    Object meterageBinding = landSelectFragment.binding;
                    if (meterageBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView meterageView = (MaterialTextView) ((FragmentRegLandBinding) meterageBinding).txtMeterage;
                    // The meterage is truncated toward zero to a whole number before formatting.
                    // For example, 12345.9 becomes 12345 and is shown as "12,345" followed by the
                    // unit word.
                    long meterage = (long) modelLand.getMeterage();
                    // Locale.ENGLISH symbols fix the grouping separator to a comma and the digits
                    // to Latin ones, whatever the device locale.
                    String formatted = new DecimalFormat("#,###", new DecimalFormatSymbols(Locale.ENGLISH)).format(meterage);
                    Intrinsics.checkNotNullExpressionValue(formatted, "decimalFormat.format(this)");
                    meterageView.setText(formatted.concat(" متر"));
                    break;
                }
                break;
            default:
                // Only this branch clears the "changeLand" flag. Variant 0 never calls setLoading
                // and instead hides the indicator in its own layout.
                String errorMessage = (String) obj;
                // A null message throws here, before the flag is cleared.
                Intrinsics.checkNotNullParameter(errorMessage, "err");
                ((MainActivity) this.fragment.requireActivity()).setLoading("changeLand", false);
                Toast.makeText(this.fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
        return unit;
    }
}
