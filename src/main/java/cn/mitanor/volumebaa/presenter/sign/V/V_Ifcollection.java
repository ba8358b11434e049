/*
 * Callbacks for the Ifcollection request: a plain string on success, otherwise a code and message.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

public interface V_Ifcollection {

    void getIfcollection_success(String data);
    void getIfcollection_fail(int code, String msg);

    void user_token(int code, String msg);
}
