/*
 * Shows a confirmation screen that names the shop. newIntent packs four strings into the starting
 * intent. initData copies only the shop name into its TextView, and the back button closes the
 * screen.
 */
package cn.mitanor.volumebaa.view.activity.main.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * Shown when the shop has redeemed the coupon.
 */
public class WriteSuccessActivity extends BaseActivity implements View.OnClickListener {
    private static final String ORDERID = "orderId";
    private static final String SHOPID = "shopId";
    private static final String DATAID = "dataId";
    private static final String SHOPNAME = "shopName";
    private TextView shopName;

    /**
     * Every value is stored under one of the key constants above, which is how initData finds the
     * shop name again.
     */
    public static void newIntent(Context context, String orderId, String shopId, String dataId, String shopName) {
        Intent intent = new Intent(context, WriteSuccessActivity.class);
        intent.putExtra(ORDERID, orderId);
        intent.putExtra(SHOPID, shopId);
        intent.putExtra(DATAID, dataId);
        intent.putExtra(SHOPNAME, shopName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_success);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        shopName = (TextView) findViewById(R.id.shopName);
    }

    @Override
    public void initData() {
        // If the extra is absent this is null, and TextView.setText then shows empty text.
        shopName.setText(getIntent().getStringExtra(SHOPNAME));
    }

    @Override
    public void onClick(View v) {
        // The back button is the only view using this listener, so any click finishes the screen.
        finish();
    }
}
