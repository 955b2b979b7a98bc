/*
 * Two-argument callback whose target type depends on kind. For kind 0 the target is a
 * LoginActivity and the arguments are the remaining milliseconds and a finished flag. It returns
 * to the phone step when finished, otherwise it writes the countdown into the code field's hint.
 * For any other kind the target is a PhotoConfirmDialog and the arguments are a success flag and a
 * PhotoItem: failure dismisses the dialog with a toast, and success passes the item to the
 * dialog's callback.
 */
package app.actions;

import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Formatter;
import java.util.Locale;

import me.dratadex.hodhodassistant.databinding.LoginBinding;
import model.PhotoItem;
import dialog.PhotoConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import me.dratadex.hodhodassistant.activities.LoginActivity;

public final class ResultAction extends Lambda implements Function2 {
    public final int kind;
    /**
     * Cast to LoginActivity or PhotoConfirmDialog according to kind, so the constructor's pairing
     * of kind and target must match.
     */
    public final Object target;

    public ResultAction(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String text;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                long remainingMs = ((Number) obj).longValue();
                if (((Boolean) obj2).booleanValue()) {
                    ((LoginActivity) this.target).backToPhoneStep();
                } else {
                    LoginBinding loginBinding = ((LoginActivity) this.target).binding;
                    if (loginBinding != null) {
                        TextInputLayout textInputLayout = loginBinding.inputCode;
                        StringBuilder sb = new StringBuilder("کد تایید (");
                        StringBuilder sb2 = new StringBuilder();
                        // Locale.ENGLISH keeps Western digits in the countdown whatever the device
                        // locale.
                        Formatter formatter = new Formatter(sb2, Locale.ENGLISH);
                        long totalSeconds = remainingMs / 1000;
                        long secondsPerMinute = 60;
                        long seconds = totalSeconds % secondsPerMinute;
                        // Minutes are taken modulo 60 so whole hours move to the hours part: 3 725
                        // 000 ms gives 3725 s, then 1 hour, 2 minutes and 5 seconds.
                        long minutes = (totalSeconds / secondsPerMinute) % secondsPerMinute;
                        long hours = totalSeconds / 3600;
                        // Empties the buffer the formatter appends to before this value is
                        // formatted.
                        sb2.setLength(0);
                        if (hours > 0) {
                            text = formatter.format("%d:%02d:%02d", Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)).toString();
                            Intrinsics.checkNotNullExpressionValue(text, "{\n            mFormatter…nds).toString()\n        }");
                        } else {
                            // Without hours, 125 000 ms gives 125 s, so the hint reads "(02:05)"
                            // after the label text.
                            text = formatter.format("%02d:%02d", Long.valueOf(minutes), Long.valueOf(seconds)).toString();
                            Intrinsics.checkNotNullExpressionValue(text, "{\n            mFormatter…nds).toString()\n        }");
                        }
                        sb.append(text);
                        sb.append(')');
                        textInputLayout.setHint(sb.toString());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PhotoItem cropResult = (PhotoItem) obj2;
                PhotoConfirmDialog photoConfirmDialog = (PhotoConfirmDialog) this.target;
                if (!booleanValue) {
                    photoConfirmDialog.dismiss();
                    // Dismissal happens before the toast, which takes the dialog's context through
                    // requireContext.
                    Toast.makeText(photoConfirmDialog.requireContext(), "Image crop failed", Toast.LENGTH_SHORT).show();
                } else {
                    Function1 onCropped = photoConfirmDialog.callback;
                    Intrinsics.checkNotNull(cropResult);
                    // A success flag with a null item fails the null check and throws; on success
                    // the dialog is not dismissed here.
                    onCropped.invoke(cropResult);
                }
                return unit;
        }
    }
}
