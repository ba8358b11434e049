/*
 * Callback whose success method gets a List of GetMallAdvertismentBean entries; fail and
 * user_token each take an int code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetMallAdvertismentBean;

import java.util.List;

public interface V_GetMallAdvertisment {

    void getGetMallAdvertisment_success(List<GetMallAdvertismentBean> data);
    void getGetMallAdvertisment_fail(int code, String msg);

    void user_token(int code, String msg);
}
