/*
 * Success delivers an ApplyInfoBean; fail and user_token share the same (int, String) shape.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ApplyInfoBean;

public interface V_ApplyInfo {

    void getApplyInfo_success(ApplyInfoBean data);
    void getApplyInfo_fail(int code, String msg);

    void user_token(int code, String msg);
}
