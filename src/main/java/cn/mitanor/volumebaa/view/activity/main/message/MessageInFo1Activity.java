/*
 * Shows the detail of one message. newIntent passes the id, title and time as extras; initViews
 * shows the title and time, and initData asks GetPushDetailsPersenter for the body by id. The
 * success callback loads the returned HTML into a WebView. Once the page finishes, two injected
 * scripts scale the images to the view width and make tapping an image call back into Java through
 * the bridge named "imagelistner".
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
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetPushDetailsBean;
import cn.mitanor.volumebaa.presenter.sign.GetPushDetailsPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetPushDetails;
import cn.mitanor.volumebaa.view.activity.find.FindOneActivity;

import com.my.fakerti.base.activity.BaseActivity;

/**
 * 系统消息
 */
public class MessageInFo1Activity extends BaseActivity implements View.OnClickListener ,V_GetPushDetails{

    /**
     * These extra keys are shared by newIntent and by initViews and initData; changing the key on
     * only one side loses the value.
     */
    private static final String MSGTITLE="msgTitle";

    private static final String MSGTIEM="msgTiem";

    private static final String ID="id";

    private ImageView returns;//返回

    private TextView title;//标题

    private TextView tiem;//时间

    private WebView webView;//详细

    int fontSize = 1;

    GetPushDetailsPersenter pushDetailsPersenter;
    /**
     * 传递过来
     * @param context
     */
    public static void newIntent(Context context,String id,String msgTitle,String msgTiem) {
        Intent intent = new Intent(context, MessageInFo1Activity.class);
        intent.putExtra(ID,id);
        intent.putExtra(MSGTITLE, msgTitle);
        intent.putExtra(MSGTIEM, msgTiem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message1_in_fo);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);

        title = (TextView) findViewById(R.id.title);
        // getStringExtra must return non-null here, which holds when the screen is opened through
        // newIntent with non-null strings. An empty title leaves the layout's own text in place.
        if (!getIntent().getStringExtra(MSGTITLE).equals("")) {
            title.setText(getIntent().getStringExtra(MSGTITLE));
        }

        tiem = (TextView) findViewById(R.id.tiem);

        if (!getIntent().getStringExtra(MSGTIEM).equals("")) {
            tiem.setText(getIntent().getStringExtra(MSGTIEM));
        }

        webView = (WebView) findViewById(R.id.webView);



    }

    @Override
    public void initData() {
        showProgressDialog(getString(R.string.progress), true);
        pushDetailsPersenter = new GetPushDetailsPersenter(this);
        // The id extra selects the message; the second argument is sent as an empty string.
        pushDetailsPersenter.getGetPushDetail(getIntent().getStringExtra(ID),"");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getGetPushDetails_success(GetPushDetailsBean ls_bean) {
        dismissProgressDialog();
        // A null body leaves the WebView blank and unconfigured; only the dialog is closed.
        if(ls_bean.getContent()!=null){
            webView.setWebViewClient(new MessageInFo1Activity.MyWebViewClient());
            // The bridge registered here is FindOneActivity's class, not the nested one below. Its
            // name must match window.imagelistner in the injected click script.
            webView.addJavascriptInterface(new FindOneActivity.JavaScriptInterface(this), "imagelistner");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, this mode lets the WebView load some insecure resources inside
                // content it treats as secure.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // Maps the WebView text size to a number, from 1 for SMALLEST up to 5 for LARGEST; any
            // other size leaves fontSize at its previous value, which is 1 at start.
            if (webView.getSettings().getTextSize() == WebSettings.TextSize.SMALLEST) {
                fontSize = 1;
            } else if (webView.getSettings().getTextSize() == WebSettings.TextSize.SMALLER) {
                fontSize = 2;
            } else if (webView.getSettings().getTextSize() == WebSettings.TextSize.NORMAL) {
                fontSize = 3;
            } else if (webView.getSettings().getTextSize() == WebSettings.TextSize.LARGER) {
                fontSize = 4;
            } else if(webView.getSettings().getTextSize() == WebSettings.TextSize.LARGEST){
                fontSize = 5;
            }
            // The body is loaded as an HTML string, not fetched from a URL; with a null base URL,
            // relative links in it have nothing to resolve against.
            webView.loadDataWithBaseURL(null, ls_bean.getContent(), "text/html", "utf-8", null);
        }
    }

    @Override
    public void getGetPushDetailsh_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * Runs the image scripts after each page load and keeps link taps inside this WebView.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            imgReset();
            // Resizing runs before the click handlers are added. Both scripts need the finished
            // DOM, which is why they run here rather than right after loadDataWithBaseURL returns.
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A tapped link loads in this same WebView. The image bridge is removed first so the
            // newly loaded page cannot call it, and returning true stops the default handling.
            view.removeJavascriptInterface("imagelistner");
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * 图片点击的回调接口
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation is what lets page script call this method. It opens the tapped image's
         * src as an ACTION_VIEW URI so another app can show it, and also puts the same string in
         * the "image" extra.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(img));
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }

    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // A javascript: URL runs the function inside the current page, so it only finds images
        // once the page has loaded. A 100% max width with auto height keeps each image's aspect
        // ratio.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");

    }

    // 监听图片的点击
    private void addImageClickListner() { // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发响应的点击事件
        // Each image's onclick passes its src to window.imagelistner.openImage. That call reaches
        // Java only while the bridge is registered and JavaScript is enabled.
        webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    {  "
                + "        window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");

    }
}
