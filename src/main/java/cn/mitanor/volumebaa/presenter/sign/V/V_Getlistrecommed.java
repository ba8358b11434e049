/*
 * Callbacks for the Getlistrecommed request: a GetlistrecommedBean on success, otherwise a code
 * and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetlistrecommedBean;

public interface V_Getlistrecommed {

    void getGetlistrecommed_success(GetlistrecommedBean data);
    void getGetlistrecommed_fail(int code, String msg);

    void user_token(int code, String msg);
}
