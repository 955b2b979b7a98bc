/*
 * Checks each requested permission and collects the ones not yet granted. If none are left, the
 * task runs synchronously on the caller's thread. Otherwise the task is stored in the static
 * PermissionsActivity.task field, and that activity is started with the denied list and the
 * rationale as extras. requestPermissions only delegates to request.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import me.dratadex.config.permission.PermissionsActivity;

/** Asks for runtime permissions; runs the task at once when all are already granted. */
public final class PermissionHelper {
    public static void request(Context context, String[] permissions, String rationale, Task task) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // An empty permissions array also ends up here, so its task runs at once.
        if (denied.isEmpty()) {
            task.run();
            return;
        }
        PermissionsActivity.task = task;
        Intent intent = new Intent(context, PermissionsActivity.class)
                .putStringArrayListExtra(PermissionsActivity.EXTRA_PERMISSIONS, denied)
                .putExtra(PermissionsActivity.EXTRA_RATIONALE, rationale);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void requestPermissions(Context context, String[] permissions, String rationale, Task task) {
        request(context, permissions, rationale, task);
    }
}
