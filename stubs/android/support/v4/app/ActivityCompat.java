package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's ActivityCompat, which no registry here serves: it hands on to
 * the framework Activity's runtime permission calls (API 23 and up, where the app asks).
 */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Unlike the library, this has no path for before API 23.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
