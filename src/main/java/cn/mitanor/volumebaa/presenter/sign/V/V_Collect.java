/*
 * Callback whose success method receives a List of CollectBean rather than one object; fail and
 * user_token take a code and a message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.CollectBean;

import java.util.List;

public interface V_Collect {

    void getCollect_success(List<CollectBean> data);
    void getCollect_fail(int code, String msg);

    void user_token(int code, String msg);
}
