/*
 * Checks runtime permission grants through the application context and reports whether any
 * requested permission is denied.
 */
package cn.mitanor.volumebaa.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionsChecker {
    private final Context mContext;

    public PermissionsChecker(Context context) {
        // Keeping the application context rather than the caller's context avoids holding an
        // activity for the checker's lifetime.
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                Log.d("", "jkdfksahdfkhsadkjghdfskg: "+permission);

                // The check stops at the first denied permission. With no arguments the loop never
                // runs, and the method returns false.
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) ==
                PackageManager.PERMISSION_DENIED;
    }
}
