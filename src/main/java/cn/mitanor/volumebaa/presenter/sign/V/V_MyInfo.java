/*
 * Callbacks for the my-info request: a MyInfoBean on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.MyInfoBean;

public interface V_MyInfo {

    void getMyInfo_success(MyInfoBean data);
    void getMyInfo_fail(int code, String msg);

    void user_token(int code, String msg);
}
