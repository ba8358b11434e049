/*
 * Declares one void call that takes no arguments.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetJoin {
    void getGetJoin();
}
