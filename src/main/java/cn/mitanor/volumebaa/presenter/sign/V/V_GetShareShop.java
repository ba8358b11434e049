/*
 * Callbacks for the share-shop request: a GetShareShop on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetShareShop;

public interface V_GetShareShop {

    void getGetShareShop_success(GetShareShop data);
    void getGetShareShop_fail(int code, String msg);

    void user_token(int code, String msg);
}
