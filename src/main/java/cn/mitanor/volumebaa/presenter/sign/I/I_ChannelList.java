/*
 * Declares one void call whose only argument is a userId String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_ChannelList {
    void setChannelList(String userId);
}
