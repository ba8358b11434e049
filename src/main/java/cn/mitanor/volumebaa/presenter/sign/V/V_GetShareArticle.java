/*
 * Callbacks for the share-article request: a GetShareArticle on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.GetShareArticle;

public interface V_GetShareArticle {

    void getGetShareArticle_success(GetShareArticle data);
    void getGetShareArticle_fail(int code, String msg);

    void user_token(int code, String msg);
}
