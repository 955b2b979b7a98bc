/*
 * Copies a Slider's value into the danger-rank label and into the safety model of an
 * EditSafetyFragment.
 */
package app.ui.dialogs;

import com.google.android.material.slider.Slider;

import app.databinding.DialogEditSafetyBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DangerRankListener implements Slider.OnChangeListener {
    public final EditSafetyFragment inspection;

    public DangerRankListener(EditSafetyFragment inspection) {
        this.inspection = inspection;
    }

    /**
     * isSelected is the Slider.OnChangeListener flag that the Material Slider sets when the user
     * moves it, so value changes made in code leave the label and the model as they were.
     */
    @Override
    public final void onValueChange(Slider source, float value, boolean isSelected) {
        final Slider slider = source;
        final EditSafetyFragment inspection = this.inspection;
        Intrinsics.checkNotNullParameter(inspection, "this$0");
        Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
        if (isSelected) {
            final DialogEditSafetyBinding safetyBinding = inspection.binding;
            if (safetyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The cast truncates toward zero, so both 4.0 and 4.6 become 4.
            final int n = (int)value;
            final String string = String.valueOf(n);
            safetyBinding.txtDangerRank.setText(string);
            inspection.safety.setDangerRank(n);
        }
    }
}
