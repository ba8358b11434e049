/*
 * Declares a single void call that takes no parameters.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetAgent {
    void getGetAgent();
}
