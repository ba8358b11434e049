package cn.mitanor.volumebaa.presenter.sign.I;

/**
 * 系统消息的接口
 */

public interface I_GetSysPush {
    /**
     * pageNum and pageSize are passed as Strings.
     */
    void getGetSysPush(String userId, String pageNum, String pageSize);
}
