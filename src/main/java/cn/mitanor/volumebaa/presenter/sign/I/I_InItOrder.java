package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_InItOrder {
    /**
     * Six string parameters in fixed order; totalAmount is a string, not a number.
     */
    void getInItOrder(String userId,String shopId,String ucouponId,String couponNumber,String envelopeId,String totalAmount);
}
