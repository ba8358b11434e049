/*
 * Declares one void call that receives no arguments from callers.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetHomePage {
    void getGetHomePage();
}
