/*
 * Builds the dialog and shows it in one chain, then returns the shown dialog to the caller. The
 * copy button puts the id on the system clipboard under the label companyId and confirms this with
 * a short toast.
 */
package app.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.ui.BaseActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** Shows a company's id under its name, with a button that copies the id. */
public final class CompanyDetailsDialog {
    public final BaseActivity activity;
    public final String id;
    public final String name;

    public CompanyDetailsDialog(BaseActivity activity, String id, String name) {
        this.activity = activity;
        this.id = id;
        this.name = name;
    }

    public androidx.appcompat.app.AlertDialog showDialog() {
        return new MaterialAlertDialogBuilder(activity)
                .setTitle(name)
                .setMessage("شناسه واحد : " + id)
                .setPositiveButton("کپی", (d, w) -> {
                    // The clipboard service is fetched from the activity when the button is
                    // tapped, not when the dialog is built. The negative button has no listener,
                    // so it only closes the dialog.
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("companyId", id));
                    Toast.makeText(activity, "شناسه کپی شد", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("بستن", null)
                .show();
    }
}
