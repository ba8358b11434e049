package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Withdrawal to the bound card. A shell for now: the agent screens fill it.
 */
public class MentionNowActivity extends AppCompatActivity {

    public static void newIntent(Context context, String bankCard, String bankName) {
        context.startActivity(new Intent(context, MentionNowActivity.class));
    }
}
