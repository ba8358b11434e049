/*
 * Declares one void call taking only a mobile number String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetCode {
    void getCode(String mobile);
}
