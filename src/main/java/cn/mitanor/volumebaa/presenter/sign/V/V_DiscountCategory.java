/*
 * Success hands over one DiscountCategoryBean; fail and user_token share the same (int code,
 * String msg) signature, differing only by name.
 */
package cn.mitanor.volumebaa.presenter.sign.V;

import cn.mitanor.volumebaa.bean.DiscountCategoryBean;

public interface V_DiscountCategory {

    void getDiscountCategory_success(DiscountCategoryBean data);
    void getDiscountCategory_fail(int code, String msg);

    void user_token(int code, String msg);
}
