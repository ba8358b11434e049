/*
 * Callbacks for the top-type request: a list of GetTopTypeBean on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetTopTypeBean;

import java.util.List;

public interface V_GetTopType {

    void getGetTopType_success(List<GetTopTypeBean> data);
    void getGetTopType_fail(int code, String msg);

    void user_token(int code, String msg);
}
