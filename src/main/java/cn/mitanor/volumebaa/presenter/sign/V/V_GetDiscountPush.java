/*
 * Success receives a List of GetDiscountPushBean entries; fail and user_token each take an int
 * code and a message string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetDiscountPushBean;

import java.util.List;

public interface V_GetDiscountPush {

    void getGetDiscountPush_success(List<GetDiscountPushBean> data);
    void getGetDiscountPush_fail(int code, String msg);

    void user_token(int code, String msg);
}
