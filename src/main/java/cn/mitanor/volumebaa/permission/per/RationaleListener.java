package cn.mitanor.volumebaa.permission.per;

/**
 * 拒绝权限时该调用到的接口
 */
public interface RationaleListener {
    /**
     * @param requestCode 请求码
     * @param rationale   拒绝请求接口信息
     */
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
