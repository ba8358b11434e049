/*
 * Declares one void call with an empty parameter list.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetAgreement {
    void getGetAgreement();
}
