/*
 * Declares one call with four strings, in this order: userId, password, mobile, then validateCode.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_SetPassWord {
    void getSetPassWord(String userId,String password,String mobile,String validateCode);

}
