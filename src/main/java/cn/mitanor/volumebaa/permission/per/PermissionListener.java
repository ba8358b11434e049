package cn.mitanor.volumebaa.permission.per;

import java.util.List;

/**
 * Both callbacks carry a request code, so one listener can serve several requests.
 */
public interface PermissionListener
{
    /**
     * 获取权限成功.
     *
     * @param grantPermissions 已经授权的权限.
     */
    void onSucceed(int requestCode, List<String> grantPermissions);

    /**
     * 获取权限失败.
     *
     * @param deniedPermissions 拒绝的权限.
     */
    void onFailed(int requestCode, List<String> deniedPermissions);
}
