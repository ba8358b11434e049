/*
 * Declares one call that takes no arguments at all.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Service {
    void getService();
}
