/*
 * Declares one void call taking a userId and a content String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_FeedBack {
    void getFeedBack(String userId, String content);
}
