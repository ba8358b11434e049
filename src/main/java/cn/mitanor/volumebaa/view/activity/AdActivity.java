/*
 * Shows an ad screen with a countdown label and moves on to CodeLogonActivity. It moves on either
 * when the 3.2 s timer ends or when the label is tapped, and then finishes. Leaving the screen
 * finishes it through onPause. onDestroy cancels the timer, so onFinish cannot open the login
 * screen once the activity is gone.
 */
package cn.mitanor.volumebaa.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

/**
 * 广告页
 *
 */

public class AdActivity extends AppCompatActivity {
    private TextView madSecond;
    private LinearLayout skipColock;
    private ImageView madImage;
    private Context context=this;

    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_ad, null);
        setContentView(view);

        madSecond=(TextView) findViewById(R.id.adSecond);
        madImage=(ImageView) findViewById(R.id.ivStarterPage);

        startClock();
        skipColock=(LinearLayout) findViewById(R.id.skipColock);
        // Tapping the countdown label skips the wait and does the same as onFinish.
        madSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,CodeLogonActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * 开始计时
     */
    private void startClock() {
        madSecond.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    /**
     * 3200 ms total with 1000 ms ticks. millisUntilFinished/1000 truncates, so a tick at 3200 ms
     * left shows "3s" and one at 1200 ms shows "1s". onFinish always writes "0s" before leaving.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(3200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            madSecond.setText("跳过广告"+millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
            madSecond.setText("跳过广告"+0+"s");
            Intent intent=new Intent(context,CodeLogonActivity.class);
            startActivity(intent);
            finish();
        }
    };

    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as a tap-through or the app going to the background, ends the ad screen,
        // and onDestroy then cancels the timer.
        finish();
    }
}
