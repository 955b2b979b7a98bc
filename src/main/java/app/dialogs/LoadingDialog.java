/*
 * Tracks callers by tag in a set. show adds a tag and shows the dialog if it is not already up;
 * hide removes one tag and dismisses the dialog only when no tags remain; close drops all tags at
 * once. A tag shown twice is stored once, so a single hide clears it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import java.util.HashSet;

/** A modal progress dialog that stays up while any of its tags is loading. */
public final class LoadingDialog {
    public final Dialog dialog;
    public final HashSet<String> tags = new HashSet<>();

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // The dialog is not cancelable, so back or an outside tap cannot remove it while tags
        // remain; only hide or close end it.
        dialog.setCancelable(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void show(String tag) {
        tags.add(tag);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public final void hide(String tag) {
        tags.remove(tag);
        if (tags.isEmpty()) {
            close();
        }
    }

    public final void close() {
        tags.clear();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final boolean isShowing() {
        return dialog.isShowing();
    }
}
