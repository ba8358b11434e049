package cn.mitanor.volumebaa.permission.per;

/**
 * 权限请求拒绝后，是否再次请求接口
 */
public interface Rationale extends Cancelable {

    /**
     * 再次请求权限接口
     */
    void resume();
}
