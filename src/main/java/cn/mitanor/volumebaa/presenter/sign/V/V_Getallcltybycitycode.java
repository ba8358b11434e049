/*
 * Callbacks for the Getallcltybycitycode request: a list of GetallcltybycitycodeBean on success,
 * otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetallcltybycitycodeBean;

import java.util.List;

public interface V_Getallcltybycitycode {

    void getGetallcltybycitycode_success(List<GetallcltybycitycodeBean> data);
    void getGetallcltybycitycode_fail(int code, String msg);

    void user_token(int code, String msg);
}
