/*
 * Callback whose success method receives one ContextShowShopInFoBean object; fail and user_token
 * both take an int code and a message string.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ContextShowShopInFoBean;

public interface V_ContextShowShopInFo {

    void getContextShowShopInFo_success(ContextShowShopInFoBean data);
    void getContextShowShopInFo_fail(int code, String msg);

    void user_token(int code, String msg);
}
