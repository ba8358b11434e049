/*
 * Handles a refund request for the order whose id arrives in the intent. initData loads the
 * order's refund info. The success callback then builds one ticked checkbox per coupon and shows
 * the amount. Each tick change recomputes the amount from all boxes. Submit sends the ticked
 * coupon ids, the trimmed reason and the amount. On success the refund progress screen opens and
 * this one finishes. The help button fetches help content and opens it in InvitationCodeActivity.
 * The fields info and boxes are the state shared by these steps.
 */
package cn.mitanor.volumebaa.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.ApplyBean;
import cn.mitanor.volumebaa.bean.ApplyInfoBean;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.ApplyInfoPersenter;
import cn.mitanor.volumebaa.presenter.sign.ApplyPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetRefundHelpPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Apply;
import cn.mitanor.volumebaa.presenter.sign.V.V_ApplyInfo;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetRefundHelp;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.my.fakerti.base.activity.BaseActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Refund of an order's unused coupons: the ones ticked are sent with the reason and their amount
 * (the unit price each, or what is left of the order when all of them are ticked).
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, V_ApplyInfo, V_Apply, V_GetRefundHelp {
    private static final String ORDERID = "orderId";
    private String orderId;
    private TextView shopName, couponName, unitPrice, refundAmount;
    private LinearLayout coupons;
    private EditText reason;
    /**
     * Holds one box per coupon, tagged with that coupon's id. Both the submit handler and amount()
     * read it.
     */
    private List<CheckBox> boxes = new ArrayList<>();
    /**
     * Stays null until getApplyInfo_success. Submit stops before amount() when nothing is ticked,
     * so amount() never runs before this is set.
     */
    private ApplyInfoBean info;
    ApplyInfoPersenter applyInfoPersenter;
    ApplyPersenter applyPersenter;
    GetRefundHelpPersenter refundHelpPersenter;

    public static void newIntent(Context context, String orderId) {
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra(ORDERID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
    }

    @Override
    public void initViews() {
        orderId = getIntent().getStringExtra(ORDERID);
        findViewById(R.id.returns).setOnClickListener(this);
        findViewById(R.id.refundHelp).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        shopName = (TextView) findViewById(R.id.shopName);
        couponName = (TextView) findViewById(R.id.couponName);
        unitPrice = (TextView) findViewById(R.id.unitPrice);
        refundAmount = (TextView) findViewById(R.id.refundAmount);
        coupons = (LinearLayout) findViewById(R.id.coupons);
        reason = (EditText) findViewById(R.id.reason);
    }

    @Override
    public void initData() {
        applyInfoPersenter = new ApplyInfoPersenter(this);
        applyPersenter = new ApplyPersenter(this);
        refundHelpPersenter = new GetRefundHelpPersenter(this);
        showProgressDialog(getString(R.string.progress), false);
        // The order id was read from the intent in initViews, so that must have run first.
        applyInfoPersenter.setApplyInfo(orderId);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.refundHelp:
                refundHelpPersenter.getGetRefundHelp();
                break;
            case R.id.submit:
                // Builds a comma-separated list of ticked coupon ids in box order. For example,
                // ticking 11 and 13 out of 11, 12 and 13 gives "11,13".
                String couponIds = "";
                for (CheckBox box : boxes) {
                    if (box.isChecked()) {
                        couponIds += (couponIds.equals("") ? "" : ",") + box.getTag();
                    }
                }
                // Nothing ticked, which includes the time before the info has loaded, stops here
                // with a prompt.
                if (couponIds.equals("")) {
                    T.show(this, "请选择要退款的券码");
                    break;
                }
                showProgressDialog(getString(R.string.progress), false);
                applyPersenter.setApply(orderId, couponIds, reason.getText().toString().trim(), amount());
                break;
        }
    }

    private String amount() {
        int checked = 0;
        for (CheckBox box : boxes) {
            checked += box.isChecked() ? 1 : 0;
        }
        // Example: with a unit price of 9.9 and 2 of 3 boxes ticked, the amount is 19.8. With all
        // 3 ticked, the server's refundable amount is used instead of unit price times count.
        double money = checked == boxes.size() ? info.getRefundableAmount() : info.getUnitPrice() * checked;
        // Rounds half up to two decimals and prints without an exponent. For example, 19.8 becomes
        // "19.80" and 0.125 becomes "0.13".
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public void getApplyInfo_success(ApplyInfoBean data) {
        dismissProgressDialog();
        // Stored before the boxes are built, because each box's listener calls amount(), and
        // amount() reads this field.
        info = data;
        shopName.setText(data.getShopName());
        couponName.setText(data.getCouponName());
        unitPrice.setText("单价：￥" + data.getUnitPrice());
        for (ApplyInfoBean.CouponBean coupon : data.getCoupon()) {
            CheckBox box = new CheckBox(this);
            box.setText("券码：" + coupon.getCouponCode());
            box.setTag(coupon.getCouponId());
            // The box is checked before its listener is attached, so building the boxes fires no
            // listener. The amount is set once, after the loop.
            box.setChecked(true);
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // Every tick change recomputes the total from all the boxes.
                    refundAmount.setText("退款金额：￥" + amount());
                }
            });
            boxes.add(box);
            coupons.addView(box);
        }
        refundAmount.setText("退款金额：￥" + amount());
    }

    @Override
    public void getApplyInfo_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    /** The refund is followed on its progress screen. */
    @Override
    public void getApply_success(ApplyBean data) {
        dismissProgressDialog();
        T.show(this, "退款申请已提交");
        // The new refund's id opens its progress screen. Finishing then removes this form from the
        // back stack.
        RefundProgressActivity.newIntent(this, data.getOrderRefundId());
        finish();
    }

    @Override
    public void getApply_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getGetRefundHelp_success(String data) {
        // data is passed unchanged to InvitationCodeActivity along with a fixed title.
        InvitationCodeActivity.newIntent(this, data, "退款说明");
    }

    @Override
    public void getGetRefundHelp_fail(int code, String msg) {
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        // Token errors go to UserToken instead of being shown as a toast.
        dismissProgressDialog();
        UserToken.getUserToken(this, code, msg);
    }
}
