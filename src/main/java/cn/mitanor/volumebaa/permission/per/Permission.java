/*
 * Fluent builder contract for a permission request: each setter returns a non-null Permission so
 * calls can be chained, and send() runs the request.
 */
package cn.mitanor.volumebaa.permission.per;

import android.support.annotation.NonNull;

public interface Permission
{
    /**
     * 设置申请的权限，多个一次性传过来.
     *
     */
    @NonNull
    Permission permission(String... permissions);

    /**
     * 权限说明.
     */
    @NonNull
    Permission rationale(RationaleListener listener);

    /**
     * 请求码.
     */
    @NonNull
    Permission requestCode(int requestCode);

    /**
     *  发送执行.
     */
    void send();
}
