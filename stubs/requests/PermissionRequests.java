// Stand-in for the permission request call of the app's nabinbhandari Android-Permissions copy
// (not served): ActivityCompat.requestPermissions with the library's fixed request code.
package requests;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public final class PermissionRequests {
    public static final int REQUEST_CODE = 6937;

    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }
}
