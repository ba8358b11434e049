/*
 * Callbacks for the MentionNom request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_MentionNom {

    void getMentionNom_success(String data);
    void getMentionNom_fail(int code, String msg);

    void user_token(int code, String msg);
}
