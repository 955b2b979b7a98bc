/*
 * Collects the dialog's settings in mutable public fields with defaults and builds a Material
 * dialog from them only when showDialog runs. The fields must be set before that call; changing
 * them afterwards does not touch a dialog already shown.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function0;

/** The app's confirm dialog: the confirm button runs onConfirm, the other one only closes. */
public final class AlertDialog {
    public final Context context;
    public final Function0 onConfirm;
    public String title = "";
    public String message = "";
    public String confirmText = "تایید";
    public boolean cancelable = true;
    public int negativeButtonVisibility = View.VISIBLE;

    public AlertDialog(Context context, Function0 onConfirm) {
        this.context = context;
        this.onConfirm = onConfirm;
    }

    public final void showDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(confirmText, (dialog, which) -> onConfirm.invoke());
        // Only the exact VISIBLE value adds the cancel button; GONE, INVISIBLE or any other value
        // leaves just the confirm button. The cancel button's null listener means it only closes
        // the dialog.
        if (negativeButtonVisibility == View.VISIBLE) {
            builder.setNegativeButton("انصراف", null);
        }
        builder.show();
    }
}
