/*
 * Callbacks for the MentionNom list request: a MentionNomListBena on success, otherwise a code and
 * message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.MentionNomListBena;

public interface V_MentionNomList {

    void getMentionNomList_success(MentionNomListBena data);
    void getMentionNomList_fail(int code, String msg);

    void user_token(int code, String msg);
}
