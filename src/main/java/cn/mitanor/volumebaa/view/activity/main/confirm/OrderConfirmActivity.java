package cn.mitanor.volumebaa.view.activity.main.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * Confirms and pays an order for a store's coupon.
 */
public class OrderConfirmActivity extends BaseActivity {
    private static final String SHOPID = "shopId";
    private static final String UCOUPONID = "ucouponId";
    private static final String ONEUSE = "oneUse";
    private static final String COUPONMONEY = "couponMoney";

    public static void newIntent(Context context, String a, String b, String c, String shopId, String ucouponId, String oneUse, String couponMoney, String d) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra(SHOPID, shopId);
        intent.putExtra(UCOUPONID, ucouponId);
        intent.putExtra(ONEUSE, oneUse);
        intent.putExtra(COUPONMONEY, couponMoney);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }
}
