/*
 * Wraps the runtime-permission calls used by screens. hasPermissions checks current grants, and
 * requestPermissions asks the user through ActivityCompat. isPermissionGranted reads the answer
 * that is later delivered to the Activity's onRequestPermissionsResult. The requestCode seen there
 * is the permissionCode given to requestPermissions, so both calls must use the same value. The
 * class is used through its INSTANCE singleton.
 */
package com.bravimex.www.essentialsbyartistry.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper {

    /**
     * True only when the result is for permissionCode and every entry is granted. An empty results
     * array, as for an interrupted request, counts as not granted.
     */
    public final boolean isPermissionGranted(int requestCode, int permissionCode, int[] results) {
        boolean result = true;

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(results, "grantResults");
        // Results that belong to another request are rejected before any entry is read.
        if (requestCode != permissionCode) {
            return false;
        } else {
            int length = results.length;

            for (int index = 0; index < length; ++index) {
                int grantResult = results[index];
                // The first denied entry settles the answer, so the loop stops there.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }

            return result && length > 0;
        }
    }

    public final boolean hasPermissions(Context context, String[] permissions) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        boolean result = true;

        int length = permissions.length;

        for (int index = 0; index < length; ++index) {
            String permission = permissions[index];

            // Each permission is checked against the app's current grants; the loop stops at the
            // first one not granted, and an empty array returns true.
            int status = context.checkSelfPermission(permission);
            if (status != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }

        return result;
    }

    public final void requestPermissions(Activity activity, String[] permissions, int permissionCode) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permissions, "permissions");

        // The request is asynchronous: the user's answers arrive later in the Activity's
        // onRequestPermissionsResult, not as a return value here.
        ActivityCompat.requestPermissions(activity, permissions, permissionCode);
    }

    private PermissionHelper() {
    }

    public static final PermissionHelper INSTANCE = new PermissionHelper();
}
