/*
 * Loads a single DiscountCategoryBean from RequestUrl.findhomecategory and passes it to a
 * V_DiscountCategory view. setDiscountCategory sends an empty DiscountCategoryModel through
 * HttpHelper.requestGetBySyn. The callback parses a non-empty reply and routes parse and
 * empty-array failures through its own onFailed. It forwards token callbacks to user_token.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.DiscountCategoryBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.DiscountCategoryModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_DiscountCategory;
import cn.mitanor.volumebaa.presenter.sign.V.V_DiscountCategory;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

public class DiscountCategoryPersenter  implements I_DiscountCategory {

    V_DiscountCategory category;
    DiscountCategoryModel categoryModel;
    public DiscountCategoryPersenter(V_DiscountCategory category){
        this.category=category;
    }
    @Override
    public void setDiscountCategory() {
        // No field of the model is set here, so the request carries only what a fresh model holds.
        categoryModel=new DiscountCategoryModel();
        HttpHelper.requestGetBySyn(RequestUrl.findhomecategory, categoryModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                if (!result.equals("[]")) {
                    DiscountCategoryBean ls_bean = JsonUtility.fromBean(result, DiscountCategoryBean.class);
                    if (ls_bean != null) {
                        category.getDiscountCategory_success(ls_bean);
                    } else {
                        // A body that parses to null reports status 1 with an empty message,
                        // whereas an exact "[]" reports status 1 with the no-data text.
                        onFailed(1,"");
                    }
                } else {
                    onFailed(1,"暂无数据");
                }
            }

            @Override
            public void onSacveToken(int err, String msg) {
                category.user_token(err, msg);
            }

            @Override
            public void onFailed(int status, String message) {
                category.getDiscountCategory_fail(status, message);
            }
        });
    }
}
