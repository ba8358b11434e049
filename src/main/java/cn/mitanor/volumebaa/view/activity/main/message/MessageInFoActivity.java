/*
 * Shows the detail page of a pushed message: a rich-text body in a WebView and a card for the
 * linked shop. newIntent passes four extras. initViews fills the title and time from those extras
 * and wires the click handlers. initData asks GetPushDetailsPersenter for the details by message
 * id and shop id, and the presenter answers through getGetPushDetails_success or
 * getGetPushDetailsh_fail. On success the HTML is loaded with MyWebViewClient, which injects
 * scripts once the page finishes, and the shop's merchantId is kept for the card's click.
 */
package cn.mitanor.volumebaa.view.activity.main.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.utils.ShangshabanRotateTextView;
import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetPushDetailsBean;
import cn.mitanor.volumebaa.presenter.sign.GetPushDetailsPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetPushDetails;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;
import cn.mitanor.volumebaa.view.activity.main.details.StoreDetailsActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.my.fakerti.base.activity.BaseActivity;

/**
 * 消息详情页
 */

public class MessageInFoActivity extends BaseActivity implements View.OnClickListener,V_GetPushDetails{
    private ImageView returns;
    private ImageView shopBrand;
    private TextView title;
    private TextView tiem;
    private WebView webView;
    private ImageView shopImage;
    private ShangshabanRotateTextView rotateTextView;
    private TextView shopCouponName;
    private TextView shopName;
    private TextView shopScore;
    private TextView shopType;
    private TextView shopBrandText;
    private TextView shopDistance;
    private RelativeLayout image;
    private RelativeLayout shopInfo;
    /**
     * Maps the WebView's text size to a number, 1 for SMALLEST up to 5 for LARGEST; it starts at 1
     * and is only written in the success callback.
     */
    private  int fontSize = 1;
    /**
     * These extra keys are written by newIntent and read back in initViews and initData, so both
     * sides must use the same constants.
     */
    private static final String ID = "id";
    private static final String SHOPID = "shop_id";
    private static final String MSGTITLE = "msgTitle";
    private static final String MSGTIEM = "msgTiem";
    /**
     * Null until a success response carries a shop with a merchant id; while null, taps on the
     * shop card do nothing.
     */
    private String merchantId;
    /*推送消息里面的的商铺详情*/
    private GetPushDetailsPersenter pushDetailsPersenter;


    /**
     * msgTitle and msgTiem are later compared with equals, so they must be non-null; passing an
     * empty string keeps the layout's default text.
     */
    public static void newIntent(Context context, String id,String shopid,String msgTitle,String msgTiem) {
        Intent intent = new Intent(context, MessageInFoActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(SHOPID, shopid);
        intent.putExtra(MSGTITLE, msgTitle);
        intent.putExtra(MSGTIEM, msgTiem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_in_fo);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);//返回按钮
        returns.setOnClickListener(this);
        shopBrand = (ImageView) findViewById(R.id.shopBrand);//背景图片
        title = (TextView) findViewById(R.id.title);//大标题
        if (!getIntent().getStringExtra(MSGTITLE).equals("")){
            title.setText(getIntent().getStringExtra(MSGTITLE));
        }
        tiem = (TextView) findViewById(R.id.tiem);//时间
        if (!getIntent().getStringExtra(MSGTIEM).equals("")){
            tiem.setText(getIntent().getStringExtra(MSGTIEM));
        }
        webView = (WebView) findViewById(R.id.webView);//图文混合
        shopImage = (ImageView) findViewById(R.id.shopImage);//商铺图片
        shopImage.setOnClickListener(this);
        rotateTextView = (ShangshabanRotateTextView) findViewById(R.id.rotateTextView);//标签
        shopCouponName = (TextView) findViewById(R.id.shopCouponName);//抢券名称
        shopName = (TextView) findViewById(R.id.shopName);//商铺名称
        shopScore = (TextView) findViewById(R.id.shopScore);//商铺评分
        shopType = (TextView) findViewById(R.id.shopType);//商铺类型
        shopBrandText = (TextView) findViewById(R.id.shopBrandText);//商铺标签
        shopDistance = (TextView) findViewById(R.id.shopDistance);//距离
        image = (RelativeLayout) findViewById(R.id.image);//商铺是否是休息中的图片
        shopInfo = (RelativeLayout) findViewById(R.id.shopInfo);//商铺信息
        // Opens the store detail only once merchantId is known, so a tap before the response
        // arrives is ignored.
        shopInfo.setOnClickListener(new View.OnClickListener() {//商铺详情
            @Override
            public void onClick(View view) {
                if (merchantId != null){
                    StoreDetailsActivity.newIntent(MessageInFoActivity.this, merchantId);
                }

            }
        });

    }

    @Override
    public void initData() {
        // The dialog is shown before the request, and both presenter callbacks dismiss it.
        showProgressDialog(getString(R.string.progress),true);
        pushDetailsPersenter = new GetPushDetailsPersenter(this);
        // The id and shop_id extras are forwarded unchanged as strings.
        pushDetailsPersenter.getGetPushDetail(getIntent().getStringExtra(ID),getIntent().getStringExtra(SHOPID));
    }
    /**
     * 按钮点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
    }
    @Override
    public void getGetPushDetails_success(GetPushDetailsBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean.getContent() != null){
            // The client is set before loading so that its onPageFinished hooks run for this
            // content.
            webView.setWebViewClient(new MyWebViewClient());
            // 添加一个对象, 让网页可以访问这个对象的方法
            webView.addJavascriptInterface(new FindOneActivity.JavaScriptInterface(this),"imagelistner");
            // 支持执行网页里面的js代码
            webView.getSettings().setJavaScriptEnabled(true);
            // 支持缩放网页
            webView.getSettings().setSupportZoom(true);
            // 让网页自适应屏幕大小
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // For example, a WebView left at TextSize.NORMAL gives fontSize 3.
            if (webView.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST){
                fontSize = 1;
            } else if(webView.getSettings().getTextSize() == WebSettings.TextSize.SMALLER){
                fontSize = 2;
            }else if(webView.getSettings().getTextSize() == WebSettings.TextSize.NORMAL){
                fontSize = 3;
            }else if(webView.getSettings().getTextSize() == WebSettings.TextSize.LARGER){
                fontSize = 4;
            }else if(webView.getSettings().getTextSize() == WebSettings.TextSize.LARGEST){
                fontSize = 5;
            }
            // With a null base URL and null history URL, the body is rendered directly from the
            // string as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, ls_bean.getContent(), "text/html", "utf-8", null);
        }
        if (ls_bean.getShop() != null){
            // merchantId is only overwritten when the response supplies one.
            if (ls_bean.getShop().getMerchantId() != null){
                merchantId = ls_bean.getShop().getMerchantId();
            }
            if (ls_bean.getShop().getProName() != null){
                shopCouponName.setText(ls_bean.getShop().getProName());//抢券名称
            }
            if (ls_bean.getShop().getIcon() != null){
                Glide.with(this)
                        .load(ls_bean.getShop().getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(shopImage);
            }
            if (ls_bean.getShop().getName() != null){
                shopName.setText(ls_bean.getShop().getName());//商铺名称
            }
            if (String.valueOf(ls_bean.getShop().getScore()) != null){//商铺评分
                shopScore.setText(String.valueOf(ls_bean.getShop().getScore()));
            }
            if (ls_bean.getShop().getTypeName() != null){//商铺类型
                shopType.setText(ls_bean.getShop().getTypeName());
            }
            // The board text is always shown, and three known values pick a medal background. Any
            // other value keeps the text but leaves shopBrand's background unchanged.
            if (ls_bean.getShop().getBoard() != null){//商铺标签和标签背景
                shopBrandText.setText(ls_bean.getShop().getBoard());
                if (ls_bean.getShop().getBoard().equals("金牌")){
                    shopBrandText.setText(ls_bean.getShop().getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.jinpai);
                }else if (ls_bean.getShop().getBoard().equals("银牌")){
                    shopBrandText.setText(ls_bean.getShop().getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.yinpai);
                }else if (ls_bean.getShop().getBoard().equals("铜牌")){
                    shopBrandText.setText(ls_bean.getShop().getBoard());
                    shopBrand.setBackgroundResource(R.mipmap.tongpa);
                }
            }
            if (ls_bean.getShop().getCityName() != null){//距离
                shopDistance.setText(ls_bean.getShop().getCityName());
            }
            if (String.valueOf(ls_bean.getShop().getStatus()) != null){//商铺是否是休息状态
                // A status of "0" hides the resting overlay; any other status shows it.
                if (String.valueOf(ls_bean.getShop().getStatus()).equals("0")){//商铺是营业中
                    image.setVisibility(View.GONE);
                }else{//商铺是休息中
                    image.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void getGetPushDetailsh_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * Post-processes the loaded message HTML and controls navigation from links inside it.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 本地接口只提供给消息内容本身，跳转到其他网页前移除
            view.removeJavascriptInterface("imagelistner");
            view.loadUrl(url);
            return true;
        }
    }
    // 重新设置html内的图片大小
    private void imgReset() {
        webView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" + "})()");
    }
    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }  "
                + "}" + "})()");

    }
    // js通信接口
    public static class JavaScriptInterface {
        private Context context;
        public JavaScriptInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }
}
