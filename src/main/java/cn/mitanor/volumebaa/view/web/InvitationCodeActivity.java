/*
 * Shows a titled web screen: newIntent packs the address or HTML and the title as extras and
 * starts the screen, initViews wires the views, and initData fills them from the intent, so
 * initViews must have run before initData. JavaScript is on, and links open inside the same
 * WebView.
 */
package cn.mitanor.volumebaa.view.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * A web page with a title: the first argument is a page address, or the page's HTML itself.
 */
public class InvitationCodeActivity extends BaseActivity implements View.OnClickListener {
    private static final String URL = "url";
    private static final String TITLE = "title";
    private WebView webView;
    private TextView title;

    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, InvitationCodeActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
    }

    @Override
    public void initViews() {
        ImageView returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        title.setText(getIntent().getStringExtra(TITLE));
        String url = getIntent().getStringExtra(URL);
        // Without the extra, the title is still set and the page stays blank.
        if (url == null) {
            return;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
