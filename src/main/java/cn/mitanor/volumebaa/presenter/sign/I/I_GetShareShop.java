/*
 * Declares one void call taking a userId and a shopId String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetShareShop {
    void getShareShop(String userId, String shopId);
}
