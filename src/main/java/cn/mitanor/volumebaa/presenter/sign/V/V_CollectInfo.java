/*
 * Success delivers a List of CollectInfoBean items; fail and user_token both take an int code and
 * a message string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.CollectInfoBean;

import java.util.List;

public interface V_CollectInfo {

    void getCollectInfo_success(List<CollectInfoBean> data);
    void getCollectInfo_fail(int code, String msg);

    void user_token(int code, String msg);
}
