/*
 * Handles button clicks on the permission dialogs, with type choosing the action. Type 0 requests
 * the permissions again on the positive button and denies on any other button. Type 1 denies
 * whatever was pressed. Any other value opens the system settings page for this app.
 */
package permission.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import me.dratadex.config.permission.PermissionsActivity;

import requests.PermissionRequests;

public final class PermissionPositiveListener implements DialogInterface.OnClickListener {
    public final int type;
    public final PermissionsActivity activity;

    public PermissionPositiveListener(PermissionsActivity permissionsActivity, int listenerType) {
        this.type = listenerType;
        this.activity = permissionsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(this.type) {
            // Positive button asks for the permissions again, any other button denies
            case 0: {
                PermissionsActivity permissionsActivity = this.activity;
                // The negative and neutral buttons both lead to onDenied.
                if(which == DialogInterface.BUTTON_POSITIVE) {
                    // The request covers every entry in the activity's permissions, converted to
                    // an array by toArray.
                    PermissionRequests.request(permissionsActivity, PermissionsActivity.toArray(permissionsActivity.permissions));
                    return;
                } else {
                    permissionsActivity.onDenied();
                    return;
                }
            }
            case 1: {
                // The which argument is not read here.
                this.activity.onDenied();
                return;
            }
            // Opens the app's details page in the system settings
            default: {
                PermissionsActivity settingsHost = this.activity;
                // Uri.fromParts builds a package URI from this app's package name, which the
                // settings action needs. 6739 is the request code the activity receives back with
                // the result.
                settingsHost.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", settingsHost.getPackageName(), null)), 6739);
                return;
            }
        }
    }
}
