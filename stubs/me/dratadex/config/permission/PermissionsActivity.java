// Stand-in for the app's copy of nabinbhandari Android-Permissions' PermissionsActivity (not
// served): asks for the denied permissions, explains and offers the settings page on a refusal,
// then runs the caller's task (PermissionHelper) or reports the denial, and finishes.
package me.dratadex.config.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import android.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import app.util.Task;
import permission.ui.PermissionCancelListener;
import permission.ui.PermissionPositiveListener;
import requests.PermissionRequests;

/**
 * Reads the permission list and the rationale from the intent. An empty list counts as granted;
 * otherwise the rationale dialog comes first, or the request goes straight out. On a result, the
 * refused names are kept, and the settings dialog is offered when any of them can no longer be
 * asked for. On return from request 6739, the permissions are checked again. The static task is
 * cleared before finish, so it is run or told of the denial at most once.
 */
public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RATIONALE = "rationale";
    public static Task task;

    public ArrayList<String> permissions = new ArrayList<>();
    public String rationale;

    public static String[] toArray(ArrayList<String> list) {
        return list.toArray(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> asked = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (asked != null) permissions.addAll(asked);
        rationale = getIntent().getStringExtra(EXTRA_RATIONALE);
        if (permissions.isEmpty()) {
            onGranted();
            return;
        }
        if (rationale != null) {
            new AlertDialog.Builder(this).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new PermissionPositiveListener(this, 0))
                    .setNegativeButton(android.R.string.cancel, new PermissionPositiveListener(this, 0))
                    .setOnCancelListener(new PermissionCancelListener(this, 0))
                    .show();
        } else {
            PermissionRequests.request(this, toArray(permissions));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        super.onRequestPermissionsResult(requestCode, names, results);
        permissions.clear();
        for (int i = 0; i < names.length; i++) {
            if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) permissions.add(names[i]);
        }
        if (permissions.isEmpty()) {
            onGranted();
        } else if (shouldOfferSettings()) {
            new AlertDialog.Builder(this).setMessage("دسترسی لازم داده نشد. می توانید آن را در تنظیمات برنامه فعال کنید.")
                    .setPositiveButton("تنظیمات", new PermissionPositiveListener(this, 2))
                    .setNegativeButton(android.R.string.cancel, new PermissionPositiveListener(this, 1))
                    .setOnCancelListener(new PermissionCancelListener(this, 1))
                    .show();
        } else {
            onDenied();
        }
    }

    /** True when a denied permission can no longer be asked for (the user chose "don't ask again"). */
    boolean shouldOfferSettings() {
        for (String p : permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, p)) return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 6739) return;
        ArrayList<String> still = new ArrayList<>();
        for (String p : permissions) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) still.add(p);
        }
        permissions = still;
        if (permissions.isEmpty()) onGranted(); else onDenied();
    }

    void onGranted() {
        Task t = task;
        task = null;
        finish();
        if (t != null) t.run();
    }

    public void onDenied() {
        Task t = task;
        task = null;
        finish();
        if (t != null) t.onDenied();
    }
}
