/*
 * Success hands over a single ChannelListBean; fail and user_token each carry an int code and
 * message text.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.ChannelListBean;

public interface V_ChannelList {

    void getChannelList_success(ChannelListBean data);
    void getChannelList_fail(int code, String msg);

    void user_token(int code, String msg);
}
