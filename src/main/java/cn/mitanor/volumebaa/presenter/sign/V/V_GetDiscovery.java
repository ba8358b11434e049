/*
 * Callback whose success method gets a List of GetDiscoveryBean items; fail and user_token take an
 * int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetDiscoveryBean;

import java.util.List;

public interface V_GetDiscovery {

    void getGetDiscovery_success(List<GetDiscoveryBean> data);
    void getGetDiscovery_fail(int code, String msg);

    void user_token(int code, String msg);
}
