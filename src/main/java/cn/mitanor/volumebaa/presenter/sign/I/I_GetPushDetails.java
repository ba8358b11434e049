/*
 * Declares one void call taking an id and a shopId, both Strings.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetPushDetails {
    void getGetPushDetail(String id, String shopId);
}
