/*
 * Declares one void call that takes no arguments at all.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_DiscountCategory {
    void setDiscountCategory();
}
