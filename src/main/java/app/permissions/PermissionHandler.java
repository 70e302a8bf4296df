package app.permissions;

import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function1;

/**
 * Waits for the answer to one permission request (NavigationActivity's
 * requestPermissionsWithCallback, through LambdaDispatcher kind 6) and tells its callback whether
 * every permission asked for was granted.
 */
public final class PermissionHandler {
    /** Receives Boolean.TRUE when every permission was granted. */
    public final Function1 onGranted;

    public PermissionHandler(Function1 onGranted) {
        this.onGranted = onGranted;
    }

    /** An empty answer (the request was cancelled) counts as denied. */
    public static void onResult(PermissionHandler handler, String[] permissions, int[] grantResults) {
        boolean granted = permissions.length > 0 && grantResults.length == permissions.length;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        handler.onGranted.invoke(Boolean.valueOf(granted));
    }
}
