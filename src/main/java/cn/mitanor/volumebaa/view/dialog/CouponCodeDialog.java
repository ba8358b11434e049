package cn.mitanor.volumebaa.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Coupon code dialog, kept only as a field type (PurchaseSuccessActivity); nothing shows it.
 */
public class CouponCodeDialog extends Dialog {

    public CouponCodeDialog(Context context) {
        super(context);
    }
}
