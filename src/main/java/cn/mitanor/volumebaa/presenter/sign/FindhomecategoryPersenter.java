/*
 * Loads the list at RequestUrl.findhomecategory and hands it to a V_Findhomecategory view.
 * getFindhomecategory calls HttpHelper.requestGetBySyn with no model. The callback parses a
 * non-empty reply into a list of FindhomecategoryBean for the success method. Parse failures,
 * empty-array replies, transport failures and token callbacks each go to the matching view method.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.FindhomecategoryBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.I.I_Findhomecategory;
import cn.mitanor.volumebaa.presenter.sign.V.V_Findhomecategory;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

public class FindhomecategoryPersenter implements I_Findhomecategory {
    V_Findhomecategory findhomecategory;

    public FindhomecategoryPersenter(V_Findhomecategory findhomecategory) {
        this.findhomecategory = findhomecategory;
    }

    @Override
    public void getFindhomecategory() {
        // A null model is passed, so this presenter supplies no request parameters.
        HttpHelper.requestGetBySyn(RequestUrl.findhomecategory, null, new HttpResponseCallback() {

            @Override
            public void onSuccess(String result) {
                // A body of exactly "[]" fails with status 1 and the no-data text.
                if (!result.equals("[]")) {
                    List<FindhomecategoryBean> categories = JsonUtility.fromList(result, FindhomecategoryBean.class);
                    if (categories != null) {
                        findhomecategory.getFindhomecategory_success(categories);
                    } else {
                        // When parsing yields null, the view gets status 6 and a fixed retry-later
                        // message instead of the body.
                        findhomecategory.getFindhomecategory_fail(6, "暂时无法登录,请稍后重试");
                    }
                } else {
                    onFailed(1, "暂无数据");
                }

            }

            @Override
            public void onFailed(int status, String message) {
                findhomecategory.getFindhomecategory_fail(status, message);
            }

            @Override
            public void onSacveToken(int err, String msg) {
                findhomecategory.user_token(err, msg);
            }


        });
    }
}
