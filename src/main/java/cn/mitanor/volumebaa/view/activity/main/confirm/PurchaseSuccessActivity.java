/*
 * Shows a purchased order's coupon as a QR image and as spaced code text, lets the user pick
 * another coupon of the order from a bottom popup, and shares a red-envelope link to WeChat
 * through Umeng. Each onResume asks the coupon presenter for the order's coupons.
 * getConpon_success fills the shop views, picks the first coupon and opens a WebSocket whose path
 * ends in the device's hardware address. The socket keeps sending the current couponId, and its
 * listener forwards every server message to mMainHandler on the main thread. A reply containing
 * the success text closes the socket and opens WriteSuccessActivity, while onPause and onDestroy
 * close the socket and drop pending resends.
 */
package cn.mitanor.volumebaa.view.activity.main.confirm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.mitanor.utils.T;
import cn.mitanor.utils.util.RewritePopwindow;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.ConponBean;
import cn.mitanor.volumebaa.bean.ShareEnvelopeBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.presenter.sign.ConponPersenter;
import cn.mitanor.volumebaa.presenter.sign.ShareEnvelopePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_Conpon;
import cn.mitanor.volumebaa.presenter.sign.V.V_ShareEnvelope;
import cn.mitanor.volumebaa.view.activity.main.details.WriteSuccessActivity;
import cn.mitanor.volumebaa.view.adapter.CouponCodeAdapter;
import cn.mitanor.volumebaa.view.dialog.CouponCodeDialog;
import cn.mitanor.volumebaa.view.dialog.MyAdvertisementView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.my.fakerti.base.activity.BaseActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * 购买成功分享页面
 */
public class PurchaseSuccessActivity extends BaseActivity implements View.OnClickListener, V_ShareEnvelope, V_Conpon {

    private ImageView returns;
    ImageView grabRedEnvelope;
    private ImageView qrCode;
    private ImageView icon;
    private TextView orderCoupons;
    private TextView orderBusinessName;
    private LinearLayout couponLin;
    ShareEnvelopePersenter envelopePersenter;
    ConponPersenter conponPersenter;
    /**
     * Share fields start empty and are overwritten only by non-null values from
     * getShareEnvelope_success, so a later share reuses earlier values for any field the server
     * leaves null.
     */
    String title = "";
    String url = "";
    String description = "";
    private TextView purchaseAmount;
    private TextView common;
    /**
     * Coupons from the last successful load; null until then, in which case the popup opens with
     * an empty list.
     */
    List<ConponBean.CouponBean> bean;
    private TextView textCode;
    private CouponCodeAdapter adapter;
    private ArrayList<String> datas;
    private PopupWindow popup;
    CouponCodeDialog complaintDialog;
    /**
     * Coupon the socket reports on: set to the first coupon on load and replaced when the user
     * picks a row in the popup. onOpen and every delayed resend read it at send time.
     */
    private String couponId;
    private ListView listView;
    private PopupWindow codePopup;
    private RecyclerView recyclerView;
    /**
     * Popup rows, rebuilt on each showPopupWindow call as maps with the keys code and couponId.
     */
    private List<Map<String, Object>> mDatas;
    private Button orderSubmissionPop;
    private RewritePopwindow mPopwindow;
    private String shopId;
    private String shopName;
    /**
     * Intent extra keys written by newIntent; ORDERID and SHOPID are read back by the presenters'
     * calls and by the success handler.
     */
    private static final String ORDERID = "orderId";
    private static final String SHOPID = "shopId";
    private static final String CHECKID = "checkId";

    /**
     * Starts this screen with the order, shop and check ids as string extras under the keys above;
     * a non-Activity context would need FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void newIntent(Context context, String orderId, String shopId, String checkId) {
        Intent intent = new Intent(context, PurchaseSuccessActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(SHOPID, shopId);
        intent.putExtra(CHECKID, checkId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so the no-argument Handler runs handleMessage there; the
        // listener's background callbacks post server text through it, and it also carries the
        // delayed resends that onPause removes.
        mMainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message.obtain leaves what at 0 and the listener never sets it, so each server
                // message, text or bytes, lands in case 0.
                switch (msg.what) {
                    case 0:
                        // Each socket message schedules couponId to be sent again 5 seconds later,
                        // so the server keeps being asked until verification succeeds or
                        // mWebSocket is cleared. The null check at send time, or onPause removing
                        // the resend, is what ends the loop. couponId is read only when the delay
                        // expires, so a coupon picked in the popup in the meantime is the one sent.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mWebSocket != null) {
                                    mWebSocket.send(couponId);
                                }
                            }
                        }, 5000);
                        String s = msg.obj.toString();
                        if (s != null && s.contains("核销成功")) {
                            if (mWebSocket != null) {
                                mWebSocket.close(1000, "再见");
                                mWebSocket = null;
                            }
                            T.show(PurchaseSuccessActivity.this, "核销成功");
                            // The reply is split on commas and its second part is passed on as the
                            // record id: the success text followed by ,42 opens
                            // WriteSuccessActivity with dataId 42. A success reply without a comma
                            // only shows the toast.
                            String[] split = s.split(",");
                            if (split.length > 1) {
                                String dataId = split[1];
                                // Order and shop ids come from the launching intent, while
                                // shopName is whatever getConpon_success last stored, null if no
                                // shop name has arrived.
                                WriteSuccessActivity.newIntent(PurchaseSuccessActivity.this,
                                        getIntent().getStringExtra(ORDERID),
                                        getIntent().getStringExtra(SHOPID),
                                        dataId, shopName);
                            }
                        }
                        break;
                }
            }
        };
        setContentView(R.layout.activity_purchase_success);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        grabRedEnvelope = (ImageView) findViewById(R.id.grabRedEnvelope);
        grabRedEnvelope.setOnClickListener(this);
        // Moves the envelope icon 5 pixels left in 200 ms and, with REVERSE and INFINITE, back
        // again without end, giving a steady shake; the overshoot interpolator lets each swing
        // pass slightly beyond its end point.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -5f,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        mShowAction.setInterpolator(new OvershootInterpolator());
        mShowAction.setDuration(200);
        mShowAction.setRepeatCount(Animation.INFINITE);
        mShowAction.setRepeatMode(Animation.REVERSE);
        grabRedEnvelope.startAnimation(mShowAction);
        qrCode = (ImageView) findViewById(R.id.i_vx);
        icon = (ImageView) findViewById(R.id.icon);
        orderCoupons = (TextView) findViewById(R.id.orderCoupons);
        orderBusinessName = (TextView) findViewById(R.id.orderBusinessName);
        purchaseAmount = (TextView) findViewById(R.id.purchaseAmount);
        common = (TextView) findViewById(R.id.common);
        textCode = (TextView) findViewById(R.id.textView);
        couponLin = (LinearLayout) findViewById(R.id.couponLin);
        couponLin.setOnClickListener(this);

        // The advertisement dialog's button starts the same share-envelope request as the envelope
        // icon. envelopePersenter is assigned only in onResume, so the click relies on onResume
        // having run first.
        final MyAdvertisementView myAdvertisementView = new MyAdvertisementView(
                this, new MyAdvertisementView.MyListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog(getString(R.string.progress), true);
                envelopePersenter.getShareEnvelope(getIntent().getStringExtra(ORDERID));
            }
        });
        myAdvertisementView.showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The progress dialog opened here is closed by getConpon_success or getConpon_fail. Both
        // presenters are rebuilt on each resume, and the coupon reload reopens the socket that
        // onPause closed.
        showProgressDialog(getString(R.string.progress), true);
        conponPersenter = new ConponPersenter(this);
        conponPersenter.getConpon(getIntent().getStringExtra(ORDERID));
        envelopePersenter = new ShareEnvelopePersenter(this);
    }

    private WebSocket mWebSocket;
    private OkHttpClient mOkHttpClient;
    //Handler实现线程间的数据传输与刷新UI操作
    private Handler mMainHandler;

    /**
     * Builds a new OkHttpClient for every connection.
     */
    private void webSocketConnect() {
        String macAddress = getMacAddress();
        mOkHttpClient = new OkHttpClient();
        // The socket path is keyed by the result of getMacAddress, so every device where no
        // interface or no hardware address is found uses the same fixed fallback path.
        Request request = new Request.Builder().url(RequestUrl.socketUrl + macAddress).build();
        ClientWebSocketListener socketListener = new ClientWebSocketListener();
        mOkHttpClient.newWebSocket(request, socketListener);
        // Shutting down the dispatcher's executor stops it accepting new work while tasks already
        // submitted still run, so the connect started on the line above proceeds and the
        // executor's threads can end afterwards.
        mOkHttpClient.dispatcher().executorService().shutdown();
    }

    //WebSocketListener的子类，不过肯定是实现它的所有函数
    //这个类中所有的函数都是运行在子线程中，我们所做的所有UI界面的改变都需要借助于Handler机制
    private final class ClientWebSocketListener extends WebSocketListener {
        //开启webSocket
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);
            // The socket is stored only once open, so until then the resends and the close calls
            // in onPause and onDestroy see null and do nothing. The first couponId goes out here;
            // later ones come from the delayed runnable in the handler.
            mWebSocket = webSocket;
            webSocket.send(couponId);
        }

        //接收服务器字符串消息
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            super.onMessage(webSocket, text);
            // Callbacks run on an OkHttp thread, so the text is handed to mMainHandler as obj and
            // handled on the main thread.
            Message message = Message.obtain();
            message.obj = text;
            mMainHandler.sendMessage(message);
        }

        //接收服务器Byte消息
        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);
            Message message = Message.obtain();
            // Binary frames are decoded as UTF-8 and then handled exactly like text frames.
            message.obj = bytes.utf8();
            mMainHandler.sendMessage(message);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
        }

        //关闭webSocket
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // Clearing mWebSocket when the server closes also ends the resend loop, since the
            // delayed runnable checks for null before sending.
            if (mWebSocket != null) {
                mWebSocket.close(1000, "再见");
                mWebSocket = null;
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume loads the coupons again and opens a new socket, so this one is closed here
        // and its pending resend dropped.
        mMainHandler.removeCallbacksAndMessages(null);
        if (mWebSocket != null) {
            mWebSocket.close(1000, "再见");
            mWebSocket = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes with status 1000, the normal-closure code, if a socket is still held when the
        // activity ends.
        if (mWebSocket != null) {
            mWebSocket.close(1000, "再见");
            mWebSocket = null;
        }
    }

    //获取手机MAC地址
    public String getMacAddress() {
        // The result is the hardware address as uppercase hex bytes joined by colons.
        String macAddress = "";
        StringBuffer buf = new StringBuffer();
        NetworkInterface networkInterface;
        try {
            // Tries eth1 first and then wlan0. When neither exists, its hardware address is withheld,
            // or on SocketException, a fixed fallback string is returned.
            networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return "02:00:00:00:00:02";
            }
            byte[] addr = networkInterface.getHardwareAddress();
            if (addr == null) {
                return "02:00:00:00:00:02";
            }
            // Each byte becomes two uppercase hex digits and a colon: bytes 0x1A and 0x2B give
            // 1A:2B:, and the trailing colon is then cut to give 1A:2B.
            for (byte b : addr) {
                buf.append(String.format("%02X:", b));
            }
            // An empty address array leaves the buffer empty, and this check then skips the trim
            // so deleteCharAt is never called on it.
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macAddress = buf.toString();
        } catch (SocketException e) {
            e.printStackTrace();
            return "02:00:00:00:00:02";
        }
        return macAddress;
    }

    @Override
    public void initData() {

    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.grabRedEnvelope:
                showProgressDialog(getString(R.string.progress), true);
                envelopePersenter.getShareEnvelope(getIntent().getStringExtra(ORDERID));
                break;
            case R.id.couponLin:
                // bean is null until coupons load; showPopupWindow then shows an empty list rather
                // than failing.
                showPopupWindow(bean);
                break;
        }
    }

    /**
     * 获取优惠券信息
     */
    @Override
    public void getConpon_success(ConponBean ls_bean) {
        // Each shop field is applied only when non-null, so a missing one leaves the view as laid
        // out and keeps shopId or shopName from an earlier load.
        dismissProgressDialog();
        if (ls_bean.getShop() != null) {
            if (ls_bean.getShop().getShopId() != null) {
                shopId = ls_bean.getShop().getShopId();
            }
            if (ls_bean.getShop().getCouponName() != null) {
                String couponName = ls_bean.getShop().getCouponName();
                orderCoupons.setText(couponName);
            }
            if (ls_bean.getShop().getCouponNumber() != null) {
                String couponNumber = ls_bean.getShop().getCouponNumber();
                common.setText("共" + couponNumber + "张");
            }
            if (ls_bean.getShop().getHeadImage() != null) {
                Glide.with(this).load(ls_bean.getShop().getHeadImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);

            }
            if (ls_bean.getShop().getShopName() != null) {
                shopName = ls_bean.getShop().getShopName();
                orderBusinessName.setText(shopName);
            }
            if (ls_bean.getShop().getTotalAmount() != null) {
                String totalAmount = ls_bean.getShop().getTotalAmount();
                purchaseAmount.setText("￥" + totalAmount);
            }
        }

        // The first coupon is the default: its code is shown and drawn as a QR image, and its
        // couponId is sent on a new socket. Without a couponId no socket is opened, so no
        // verification reply can arrive.
        if (ls_bean.getCoupon().size() != 0) {
            bean = ls_bean.getCoupon();
            String code = bean.get(0).getCouponCode();
            couponId = bean.get(0).getCouponId();
            if (couponId != null) {
                webSocketConnect();
            }
            // The pattern adds a space after each full group of three characters not at the end:
            // 123456789 becomes 123 456 789, and 12345678 becomes 123 456 78.
            textCode.setText("劵码: " + code.replaceAll(".{3}(?!$)", "$0 "));
            createQRImage(code);
        }
    }


    /**
     * 获取分享红包信息并分享到微信
     */
    @Override
    public void getShareEnvelope_success(ShareEnvelopeBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean != null) {
            if (ls_bean.getContent() != null) {
                description = ls_bean.getContent();
            }
            if (ls_bean.getTitle() != null) {
                title = ls_bean.getTitle();
            }
            if (ls_bean.getUrl() != null) {
                url = ls_bean.getUrl();
            }
        }


        // The share goes ahead even when ls_bean is null, using whatever url, title and
        // description already hold; the outcome is reported through shareListener.
        UMWeb webWEIXIN = new UMWeb(url);
        webWEIXIN.setTitle(title);//标题
        webWEIXIN.setThumb(new UMImage(this, R.mipmap.logo1));  //缩略图
        webWEIXIN.setDescription(description);//描述
        new ShareAction(PurchaseSuccessActivity.this).withMedia(webWEIXIN).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
    }

    @Override
    public void getShareEnvelope_fail(int errorcode, String message) {
        // Closes the progress dialog opened by the envelope icon or the advertisement click and
        // shows the server's message.
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * 友盟回调函数
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(PurchaseSuccessActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PurchaseSuccessActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PurchaseSuccessActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 弹框
     */
    private void showPopupWindow(List<ConponBean.CouponBean> bean) {
        // A new full-screen, focusable popup is built on every call, so rows never carry over
        // between openings.
        View contentView = LayoutInflater.from(this).inflate(R.layout.purchase_success, null);
        codePopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        codePopup.setContentView(contentView);
        codePopup.setFocusable(true);
        codePopup.setOutsideTouchable(true);
        codePopup.update();
        codePopup.setBackgroundDrawable(new BitmapDrawable());

        mDatas = new ArrayList<>();
        View view = contentView.findViewById(R.id.view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codePopup.dismiss();
            }
        });
        recyclerView = (RecyclerView) contentView.findViewById(R.id.code_recycler);
        // Picking a row redraws the QR image and switches couponId to that row's coupon. The
        // socket stays open, so the next send carries the new id.
        adapter = new CouponCodeAdapter(PurchaseSuccessActivity.this, mDatas, new CouponCodeAdapter.Click() {
            @Override
            public void onClick(View view, final int position) {
                createQRImage(mDatas.get(position).get("code").toString());
                couponId = mDatas.get(position).get("couponId").toString();
                codePopup.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Rows are copied from bean in order, keeping code and couponId together so a row's image
        // and the id sent for it match.
        if (bean != null && bean.size() != 0) {
            for (int i = 0; i < bean.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("code", bean.get(i).getCouponCode());
                map.put("couponId", bean.get(i).getCouponId());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
        }
        orderSubmissionPop = (Button) contentView.findViewById(R.id.orderSubmissionPop);
        orderSubmissionPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codePopup.dismiss();
            }
        });
        View rootview1 = LayoutInflater.from(this).inflate(R.layout.activity_order_confirm, null);
        codePopup.showAtLocation(rootview1, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void getConpon_fail(int errorcode, String message) {
        // Closes the progress dialog opened in onResume and shows the server's message.
        dismissProgressDialog();
        T.show(this,message);
    }

    /**
     * 生成二维码
     */
    public void createQRImage(String url) {
        // Null or empty text returns early and leaves the previous image in place.
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Encodes at 300 by 300 pixels with the margin hint at 0, so no quiet-zone border is
            // added around the code.
            BitMatrix bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, 300, 300,
                    hints);
            // Row-major buffer: module (x, y) goes to index y * 300 + x, so (5, 2) lands at 605.
            // Set modules are opaque black, all others opaque white.
            int[] pixels = new int[300 * 300];
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 300 + x] = 0xff000000;
                    } else {
                        pixels[y * 300 + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(300, 300,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void popupWindow() {
        // Builds a drop-down popup as wide as the coupon text and shows it directly under that
        // text, with listView as its content.
        popup = new PopupWindow(this, null, R.style.Transparent_Dialog);
        popup.setWidth(textCode.getWidth());
        popup.setContentView(listView);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(textCode, 0, 0);
    }

    /**
     * Adapter over datas that reuses row views through HolderView tags; tapping a row copies its
     * string into textCode and dismisses popup.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            HolderView holderView = null;
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.list_item, null);
                holderView = new HolderView();
                holderView.itemText = (TextView) convertView.findViewById(R.id.itemText);
                // 将ViewHolder存储在View中（即将标签切到布局）
                convertView.setTag(holderView);
            } else {
                // 从View中取出holder
                holderView = (HolderView) convertView.getTag();

            }
            holderView.itemText.setText(datas.get(position));
            // The listener is set again on each bind, so a reused row acts on its current position
            // rather than the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textCode.setText(datas.get(position));
                    popup.dismiss();
                }
            });
            return convertView;
        }

        class HolderView {
            private TextView itemText;
        }
    }
}
