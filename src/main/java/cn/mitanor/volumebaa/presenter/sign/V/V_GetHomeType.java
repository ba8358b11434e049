/*
 * Success delivers a List of GetHomeTypeBean items; fail and user_token both take an int code and
 * a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetHomeTypeBean;

import java.util.List;

public interface V_GetHomeType {

    void getGetHomeType_success(List<GetHomeTypeBean> data);
    void getGetHomeType_fail(int code, String msg);

    void user_token(int code, String msg);
}
