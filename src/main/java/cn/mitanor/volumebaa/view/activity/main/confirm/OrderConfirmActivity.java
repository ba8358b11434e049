/*
 * Shows one store coupon with a quantity stepper, an optional red envelope and a list of pay
 * channels, then creates and pays the order. initData fires confirmorder and channelList together;
 * the confirmorder reply overwrites the intent's price and limit, and the channel reply fills the
 * radio group. Submit works in two phases keyed on orderId: while it is null, InItOrder creates
 * the order and initPay fetches the payable amount and balance. Once orderId is set, each press
 * pays through the checked channel. The balance and Alipay paths end in paid(), while the WeChat
 * path only hands the request off.
 */
package cn.mitanor.volumebaa.view.activity.main.confirm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.ChannelListBean;
import cn.mitanor.volumebaa.bean.ConfirmorderBean;
import cn.mitanor.volumebaa.bean.InitOrderBean;
import cn.mitanor.volumebaa.bean.InitPayBean;
import cn.mitanor.volumebaa.bean.WeixinpayInitPayBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.AlipayInitPayPersenter;
import cn.mitanor.volumebaa.presenter.sign.ChannelListPersneter;
import cn.mitanor.volumebaa.presenter.sign.ConfirmPayPersenter;
import cn.mitanor.volumebaa.presenter.sign.ConfirmorderPersneter;
import cn.mitanor.volumebaa.presenter.sign.InItOrderPersenter;
import cn.mitanor.volumebaa.presenter.sign.InifConfirmPayPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AlipayInitPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_ChannelList;
import cn.mitanor.volumebaa.presenter.sign.V.V_ConfirmPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_Confirmorder;
import cn.mitanor.volumebaa.presenter.sign.V.V_InItOrder;
import cn.mitanor.volumebaa.presenter.sign.V.V_InifConfirmPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_InitPay;
import cn.mitanor.volumebaa.presenter.sign.V.V_WeixinpayInitPay;
import cn.mitanor.volumebaa.presenter.sign.WeixinpayInitPayPersenter;
import cn.mitanor.volumebaa.presenter.sign.initPayPersnenter;
import cn.mitanor.volumebaa.view.BaseActivity;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Confirms and pays an order for a store's coupon. The first press of submit creates the unpaid
 * order, the next ones pay it through the picked channel: balance with the pay password, WeChat or
 * Alipay.
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, V_Confirmorder, V_ChannelList,
        V_InItOrder, V_InitPay, V_InifConfirmPay, V_ConfirmPay, V_WeixinpayInitPay, V_AlipayInitPay {
    /**
     * Extra keys shared by newIntent and initViews; all four values travel as strings.
     */
    private static final String SHOPID = "shopId";
    private static final String UCOUPONID = "ucouponId";
    private static final String ONEUSE = "oneUse";
    private static final String COUPONMONEY = "couponMoney";
    /**
     * Request code for the red-envelope screen, matched again in onActivityResult.
     */
    private static final int RED_ENVELOPE = 1;
    private ImageView icon;
    private TextView shopName, couponName, unitPrice, limit, number, envelopeMoney, payInfo, totalAmount;
    private View add, subtract, redEnvelope;
    private RadioGroup payChannel;
    private EditText payPassword;
    private Button submit;
    /**
     * envelopeId stays "" until an envelope is picked and is sent as-is when the order is created;
     * orderId stays null until InItOrder succeeds, and onClick uses that null to choose between
     * creating and paying.
     */
    private String shopId, ucouponId, typeId, envelopeId = "", orderId;
    private double price, envelope;
    /**
     * count starts at 1, and the add and subtract buttons keep it between 1 and oneUse.
     */
    private int oneUse, count = 1;
    InItOrderPersenter inItOrderPersenter;
    initPayPersnenter initPayPersnenter;
    InifConfirmPayPersenter inifConfirmPayPersenter;
    ConfirmPayPersenter confirmPayPersenter;
    WeixinpayInitPayPersenter weixinpayInitPayPersenter;
    AlipayInitPayPersenter alipayInitPayPersenter;

    /**
     * oneUse and couponMoney must be numeric strings: initViews parses them with parseInt and
     * parseDouble, so null or other text throws before the screen is usable.
     */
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
        // BaseActivity.setContentView runs initViews and then initData, so the views are bound and
        // the extras parsed before any request starts.
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        icon = (ImageView) findViewById(R.id.icon);
        shopName = (TextView) findViewById(R.id.shopName);
        couponName = (TextView) findViewById(R.id.couponName);
        unitPrice = (TextView) findViewById(R.id.unitPrice);
        limit = (TextView) findViewById(R.id.limit);
        number = (TextView) findViewById(R.id.number);
        envelopeMoney = (TextView) findViewById(R.id.envelopeMoney);
        payInfo = (TextView) findViewById(R.id.payInfo);
        totalAmount = (TextView) findViewById(R.id.totalAmount);
        payChannel = (RadioGroup) findViewById(R.id.payChannel);
        payPassword = (EditText) findViewById(R.id.payPassword);
        add = findViewById(R.id.add);
        add.setOnClickListener(this);
        subtract = findViewById(R.id.subtract);
        subtract.setOnClickListener(this);
        redEnvelope = findViewById(R.id.redEnvelope);
        redEnvelope.setOnClickListener(this);
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        // The store screen passes the coupon's price and limit; confirmorder replaces them.
        shopId = getIntent().getStringExtra(SHOPID);
        ucouponId = getIntent().getStringExtra(UCOUPONID);
        price = Double.parseDouble(getIntent().getStringExtra(COUPONMONEY));
        oneUse = Integer.parseInt(getIntent().getStringExtra(ONEUSE));
        // Draws count 1 with the intent's price at once, so a total shows before the server
        // answers.
        total();
    }

    @Override
    public void initData() {
        // The presenters are built once here and reused by submit and by the callbacks; onClick
        // relies on them already existing.
        inItOrderPersenter = new InItOrderPersenter(this);
        initPayPersnenter = new initPayPersnenter(this);
        inifConfirmPayPersenter = new InifConfirmPayPersenter(this);
        confirmPayPersenter = new ConfirmPayPersenter(this);
        weixinpayInitPayPersenter = new WeixinpayInitPayPersenter(this);
        alipayInitPayPersenter = new AlipayInitPayPersenter(this);
        // This cancelable wait covers confirmorder only: its success or failure dismisses it,
        // while the channel-list callbacks leave the dialog alone.
        showProgressDialog(getString(R.string.progress), true);
        new ConfirmorderPersneter(this).setConfirmorder(shopId, ucouponId);
        // Runs alongside confirmorder; either may answer first, because the two replies fill
        // different views.
        new ChannelListPersneter(this).setChannelList(UserId.userIdFeng);
    }

    /** Shows the count, the limit and the total: price × count less the red envelope. */
    private void total() {
        number.setText(String.valueOf(count));
        limit.setText("限购" + oneUse + "张");
        // Clamped at zero: price 12.5, count 3 and envelope 10 give 37.5 − 10 = "27.50"; an
        // envelope of 50 gives −12.5, shown as "0.00".
        totalAmount.setText("合计：￥" + money(Math.max(0, price * count - envelope)));
    }

    private static String money(double amount) {
        // Two decimals, rounded half-up, so 9.999 becomes "10.00".
        return String.format("%.2f", amount);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.add:
                // With oneUse 2 and count 2, a further press only shows the limit toast, so the
                // count never passes oneUse.
                if (count < oneUse) {
                    count++;
                    total();
                } else {
                    T.show(this, "每单最多购买" + oneUse + "张");
                }
                break;
            case R.id.subtract:
                // Stops at 1 without a message.
                if (count > 1) {
                    count--;
                    total();
                }
                break;
            case R.id.redEnvelope:
                Intent intent = new Intent(this, OrderRedList2Activity.class);
                // The envelope screen gets the subtotal before any discount, plus typeId, which
                // stays null until confirmorder succeeds.
                intent.putExtra("mon", money(price * count));
                intent.putExtra("shopid", shopId);
                intent.putExtra("typeID", typeId);
                startActivityForResult(intent, RED_ENVELOPE);
                break;
            case R.id.submit:
                // This dialog is not cancelable, so it stays over the screen until a create or pay
                // callback dismisses it.
                showProgressDialog(getString(R.string.progress), false);
                if (orderId == null) {
                    // The first press only creates the order from the current count, envelopeId
                    // and clamped total; paying takes a second press after initPay answers.
                    inItOrderPersenter.getInItOrder(UserId.userIdFeng, shopId, ucouponId, String.valueOf(count), envelopeId,
                            money(Math.max(0, price * count - envelope)));
                } else if ("2".equals(channel())) {
                    // Later presses pay the existing order. Any channel id other than "2" or "3",
                    // including the default "1", goes the balance way with the pay password.
                    weixinpayInitPayPersenter.getWeixinpayInitPay(orderId);
                } else if ("3".equals(channel())) {
                    alipayInitPayPersenter.setAlipayInitPay(orderId);
                } else {
                    inifConfirmPayPersenter.setInifConfirmPay(orderId, payPassword.getText().toString().trim());
                }
                break;
        }
    }

    /** The id of the picked channel (channelList: "1" balance, "2" WeChat, "3" Alipay); balance when none. */
    private String channel() {
        // With nothing checked, getCheckedRadioButtonId returns −1 and findViewById finds no view,
        // so the balance id is returned.
        View checked = payChannel.findViewById(payChannel.getCheckedRadioButtonId());
        return checked == null ? "1" : (String) checked.getTag();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OrderRedList2Activity answers a picked envelope with RESULT_FIRST_USER (1).
        if (requestCode == RED_ENVELOPE && resultCode == RESULT_FIRST_USER) {
            // The "money" extra must parse as a double or this throws; a new pick overwrites the
            // previous id and amount rather than adding to them.
            envelopeId = data.getStringExtra("id");
            envelope = Double.parseDouble(data.getStringExtra("money"));
            envelopeMoney.setText("-￥" + data.getStringExtra("money"));
            total();
        }
    }

    @Override
    public void getConfirmorder_success(ConfirmorderBean data) {
        dismissProgressDialog();
        shopName.setText(data.getShopName());
        couponName.setText(data.getCouponName());
        Glide.with(this).load(data.getIcon()).into(icon);
        // The server's price and limit replace the intent values, and typeId is kept for the
        // envelope screen.
        price = data.getBuyMoney();
        oneUse = data.getOneUse();
        typeId = data.getTypeId();
        unitPrice.setText("￥" + money(price));
        total();
    }

    @Override
    public void getConfirmorder_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getChannelList_success(ChannelListBean data) {
        // Each channel becomes a radio button tagged with its id, which channel() reads back on
        // submit.
        for (ChannelListBean.ListBean bean : data.getList()) {
            RadioButton button = new RadioButton(this);
            button.setText(bean.getName());
            button.setTag(bean.getId());
            payChannel.addView(button);
        }
        // Checks the first channel by default; an empty list leaves none checked, so submit falls
        // back to balance.
        if (payChannel.getChildCount() != 0) {
            ((RadioButton) payChannel.getChildAt(0)).setChecked(true);
        }
    }

    @Override
    public void getChannelList_fail(int code, String msg) {
        T.show(this, msg);
    }

    /** The order exists: its count and envelope are fixed from here on, and submit pays it. */
    @Override
    public void getInItOrder_success(InitOrderBean data) {
        // From here orderId is non-null, so onClick sends later presses to payment.
        orderId = data.getOrderId();
        add.setEnabled(false);
        subtract.setEnabled(false);
        redEnvelope.setEnabled(false);
        submit.setText("确认支付");
        // The progress dialog from submit stays up until initPay answers.
        initPayPersnenter.setInitPay(orderId);
    }

    @Override
    public void getInItOrder_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getInitPay_success(InitPayBean data) {
        dismissProgressDialog();
        // The server's payable amount replaces the locally computed total.
        totalAmount.setText("合计：￥" + money(data.getTotalAmount()));
        payInfo.setText("应付：￥" + money(data.getTotalAmount()) + "　余额：￥" + money(data.getBalance()));
    }

    @Override
    public void getInitPay_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getInifConfirmPay_success(String data) {
        // Second step of the balance way: the password is read from the field again and sent with
        // the order id, while the dialog from submit is still showing.
        confirmPayPersenter.setConfirmPay(orderId, payPassword.getText().toString().trim());
    }

    @Override
    public void getInifConfirmPay_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getConfirmPay_success(String data) {
        dismissProgressDialog();
        // Shows the server's message string, then moves on to the success screen.
        T.show(this, data);
        paid();
    }

    @Override
    public void getConfirmPay_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    private void paid() {
        // finish() removes this screen, so back does not return to an order already paid.
        PurchaseSuccessActivity.newIntent(this, orderId, shopId, "");
        finish();
    }

    /** Hands the parameters to WeChat; the result would come back through WeChat, none here. */
    @Override
    public void getWeixinpayInitPay_success(WeixinpayInitPayBean data) {
        dismissProgressDialog();
        // Builds the request from the server-signed fields and registers the app id before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, data.getAppid());
        api.registerApp(data.getAppid());
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        // false means the request never reached WeChat; true only means it was handed off.
        if (!api.sendReq(req)) {
            T.show(this, "支付未完成");
        }
    }

    @Override
    public void getWeixinpayInitPay_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    /** PayTask waits for the Alipay app, so it runs off the main thread; "9000" means paid. */
    @Override
    public void getAlipayInitPay_success(final String data) {
        dismissProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this worker thread until the Alipay flow returns its result map.
                final Map<String, String> result = new PayTask(OrderConfirmActivity.this).payV2(data, true);
                // paid() and the toast touch views, so the result is handled on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On any other status orderId is kept, so the next submit retries the
                        // payment without creating a new order.
                        if ("9000".equals(result.get("resultStatus"))) {
                            paid();
                        } else {
                            T.show(OrderConfirmActivity.this, "支付未完成");
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void getAlipayInitPay_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        dismissProgressDialog();
        // One method answers user_token for V_InItOrder, V_InitPay and the other interfaces that
        // declare it, so it closes whichever dialog is open before passing on the code and
        // message.
        UserToken.getUserToken(this, code, msg);
    }
}
