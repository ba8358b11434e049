/*
 * Fetches a user's channel list with a GET request and hands the reply to the V_ChannelList view
 * given to the constructor, as one ChannelListBean. setChannelList builds a new model holding the
 * user id and sends it to RequestUrl.channelList. The callback routes each outcome to a view
 * method: a parsed bean goes to the success method, no data goes to the fail method, and token
 * events go to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.ChannelListBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.ChannelListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_ChannelList;
import cn.mitanor.volumebaa.presenter.sign.V.V_ChannelList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 获取渠道列表
 */

public class ChannelListPersneter implements I_ChannelList {
    ChannelListModel channelListModel;
    V_ChannelList channelList;
    public ChannelListPersneter(V_ChannelList channelList){
        this.channelList=channelList;
    }

    @Override
    public void setChannelList(String userId) {
        // A new model is built on every call, so the field only ever holds the parameters of the
        // latest request.
        channelListModel = new ChannelListModel();
        channelListModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.channelList, channelListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" and a null parse both go through this callback's own
                // onFailed with status 1 and the fixed no-data text, so the view cannot tell them
                // apart from a server failure with status 1.
                if(!result.equals("[]")) {
                    ChannelListBean ls_bean = JsonUtility.fromBean(result, ChannelListBean.class);
                    if (ls_bean!=null) {
                        channelList.getChannelList_success(ls_bean);
                    }else
                        onFailed(1,"暂无数据");
                }else onFailed(1,"暂无数据");
            }

            @Override
            public void onFailed(int status, String message) {
                channelList.getChannelList_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                channelList.user_token(status,message);
            }
        });
    }
}
