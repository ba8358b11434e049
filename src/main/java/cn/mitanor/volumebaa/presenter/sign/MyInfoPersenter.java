/*
 * Fetches a user's profile. The user id is wrapped in a MyInfoModel and sent with
 * HttpHelper.requestGetBySyn to RequestUrl.myInfo. A successful body is parsed into a MyInfoBean
 * for the V_MyInfo view, and every other outcome ends in the view's getMyInfo_fail or user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.MyInfoBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.MyInfoModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_MyInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_MyInfo;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class MyInfoPersenter implements I_MyInfo {
    V_MyInfo myInfo;
    MyInfoModel myInfoModel;

    public MyInfoPersenter(V_MyInfo myInfo) {
        this.myInfo = myInfo;
    }

    @Override
    public void setMyInfo(String userId) {
        myInfoModel = new MyInfoModel();
        myInfoModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.myInfo, myInfoModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // The exact body "[]" counts as no data and is never parsed. Any other body is
                // parsed, and a null parse result fails with status 1 and an empty message. Both
                // cases call this callback's own onFailed, so they reach the view the same way
                // transport failures do.
                if (!result.equals("[]")) {
                    MyInfoBean ls_bean = JsonUtility.fromBean(result, MyInfoBean.class);
                    if (ls_bean != null) {
                        myInfo.getMyInfo_success(ls_bean);
                    } else {
                        onFailed(1, "");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int status, String errorMessage) {
                myInfo.getMyInfo_fail(status, errorMessage);
            }

            @Override
            public void onSacveToken(int status, String message) {
                myInfo.user_token(status, message);
            }
        });

    }
}
