/*
 * Reports a cancelled permission dialog, whether closed by the back button or a touch outside it,
 * to the activity as a denial.
 */
package permission.ui;

import android.content.DialogInterface;

import me.dratadex.config.permission.PermissionsActivity;

public final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    /**
     * The switch has only a default branch, so the value of type changes nothing.
     */
    public final int type;
    public final PermissionsActivity activity;

    public PermissionCancelListener(PermissionsActivity permissionsActivity, int listenerType) {
        this.type = listenerType;
        this.activity = permissionsActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        // Every variant treats a cancelled dialog as a denial
        switch(this.type) {
            default: {
                this.activity.onDenied();
                return;
            }
        }
    }
}
