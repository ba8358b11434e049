package cn.mitanor.utils.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import cn.mitanor.volumebaa.permission.PermissionsChecker;

/**
 * Asks for the permissions when the one named is not granted yet.
 */
public class PermissionHelper {
    public void isHavePM(Activity activity, String permission, String[] permissions) {
        if (new PermissionsChecker(activity).lacksPermissions(permission)) {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }
}
