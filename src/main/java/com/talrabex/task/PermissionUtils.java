/*
 * Splits every permission in the app's manifest request list into granted and denied by checking
 * each one against this process.
 */
package com.talrabex.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the app's requested permissions and their grant state.
 */
public class PermissionUtils {

    public static PermissionsInfo getAllPermissions(Context context) {
        PermissionsInfo info = new PermissionsInfo();
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // The array is null when the app requests no permissions; both lists then stay empty.
            if (pkg.requestedPermissions != null) {
                for (String permission : pkg.requestedPermissions) {
                    // The check covers the calling process or this app itself, so the result is
                    // this app's own grant state.
                    if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        info.granted.add(permission);
                    } else {
                        info.denied.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the lists keep what was added so far and the info is still returned,
            // never null.
            e.printStackTrace();
        }
        return info;
    }
}
