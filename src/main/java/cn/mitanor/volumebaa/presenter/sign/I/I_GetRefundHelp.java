/*
 * Declares a single void call with an empty parameter list.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetRefundHelp {
    void getGetRefundHelp();
}
