/*
 * Declares one call taking mobile, then password; both are strings, so a swap still compiles.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Login {
    void getLogin(String mobile,String password);
}
