/*
 * Shows a store's two qualification images, whose strings come in the starting intent. newIntent
 * stores them under two keys and starts the screen. initData reads them back and has Glide load
 * each one into its ImageView. The back button closes the screen.
 */
package cn.mitanor.volumebaa.view.activity.main.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * The store's qualifications: its licence images.
 */
public class BusinessQualificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These extra keys are shared by newIntent and initData. Both sides must use the same
     * constant, or the image string arrives as null.
     */
    private static final String LICENCE = "licence";
    private static final String BUSINESS = "business";
    private ImageView licenceImage, businessImage;

    /**
     * Starts the activity itself instead of returning an Intent, so a caller cannot add flags or
     * wait for a result.
     */
    public static void newIntent(Context context, String licence, String business) {
        Intent intent = new Intent(context, BusinessQualificationActivity.class);
        intent.putExtra(LICENCE, licence);
        intent.putExtra(BUSINESS, business);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_qualification);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        licenceImage = (ImageView) findViewById(R.id.licenceImage);
        businessImage = (ImageView) findViewById(R.id.businessImage);
    }

    @Override
    public void initData() {
        // DiskCacheStrategy.ALL keeps both the fetched source and the resized image on disk, so
        // reopening the screen can be served from the cache.
        Glide.with(this).load(getIntent().getStringExtra(LICENCE)).diskCacheStrategy(DiskCacheStrategy.ALL).into(licenceImage);
        Glide.with(this).load(getIntent().getStringExtra(BUSINESS)).diskCacheStrategy(DiskCacheStrategy.ALL).into(businessImage);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so every click here closes the
        // screen.
        finish();
    }
}
