/*
 * Fetches second-floor information for a user. userId goes into a new GetSecondFloorModel sent by
 * GET to RequestUrl.getSecondFloor, and the reply is parsed into a GetSecondFloorBean for the
 * view. Server failures, an empty-array body and a null parse reach the view's fail method, and
 * token events reach its user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.GetSecondFloorBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.GetSecondFloorModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_GetSecondFloor;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetSecondFloor;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

/**
 * 阐述 ：了解二楼
 */

public class GetSecondFloorPersenter implements I_GetSecondFloor{
    /**
     * Query model rebuilt on every call with that call's userId.
     */
    GetSecondFloorModel floorModel;
    V_GetSecondFloor secondFloor;
    public GetSecondFloorPersenter(V_GetSecondFloor secondFloor) {
        this.secondFloor = secondFloor;
    }

    @Override
    public void getGetSecondFloor(String userId) {
        floorModel = new GetSecondFloorModel();
        floorModel.setUserId(userId);
        HttpHelper.requestGetBySyn(RequestUrl.getSecondFloor, floorModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String data) {
                // An exact "[]" reply fails with status 1 and the no-data text.
                if (!data.equals("[]")) {
                    GetSecondFloorBean bean = JsonUtility.fromBean(data, GetSecondFloorBean.class);
                    if (bean!=null){
                        secondFloor.getGetSecondFloor_success(bean);

                    }else{
                        // A null parse passes the raw body as the code 6 message.
                        secondFloor.getGetSecondFloor_fail(6, data);
                    }
                } else {
                    onFailed(1, "暂无数据");
                }
            }

            @Override
            public void onFailed(int error_code, String message) {
                // Receives both server errors and the internal code 1 raised for an empty array.
                secondFloor.getGetSecondFloor_fail(error_code, message);

            }

            @Override
            public void onSacveToken(int error_code, String message) {
                // Token events go to user_token, separately from failures.
                secondFloor.user_token(error_code, message);
            }

        });
    }
}
