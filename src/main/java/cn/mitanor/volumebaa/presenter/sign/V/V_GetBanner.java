/*
 * Callback whose success method receives a List of GetBannerBean items; fail and user_token take
 * an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetBannerBean;

import java.util.List;

public interface V_GetBanner {

    void getGetBanner_success(List<GetBannerBean> data);
    void getGetBanner_fail(int code, String msg);

    void user_token(int code, String msg);
}
