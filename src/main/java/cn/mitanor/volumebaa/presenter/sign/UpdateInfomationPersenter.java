/*
 * Sends a user's nickname and sex to the server and relays the outcome to the view passed in at
 * construction. Each getUpdateInfomation call builds a fresh request model and issues an HTTP PUT
 * through HttpHelper. The three callback paths map one-to-one onto the view: the raw success text
 * unparsed, the failure status and message, and token notices.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.UpdateInfomationModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_UpdateInfomation;
import cn.mitanor.volumebaa.presenter.sign.V.V_UpdateInfomation;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;

public class UpdateInfomationPersenter implements I_UpdateInfomation {
    /**
     * Replaced on every call, so it only holds the latest request's values.
     */
    UpdateInfomationModel envelopesModel;
    V_UpdateInfomation infomation;

    public UpdateInfomationPersenter(V_UpdateInfomation infomation) {
        this.infomation = infomation;
    }

    @Override
    public void getUpdateInfomation(String userId, String nickName, String sex) {
        envelopesModel = new UpdateInfomationModel();
        envelopesModel.setUserId(userId);
        envelopesModel.setNickName(nickName);
        envelopesModel.setSex(sex);
        HttpHelper.put(RequestUrl.updateInfomation, envelopesModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                infomation.getUpdateInfomation_success(result); //返回成功 调用V层接口
            }

            @Override
            public void onFailed(int status, String message) {
                infomation.getUpdateInfomation_fail(status, message);// 返回失败 调用V层接口

            }

            @Override
            public void onSacveToken(int status, String message) {
                infomation.user_token(status, message);
            }
        });
    }
};
