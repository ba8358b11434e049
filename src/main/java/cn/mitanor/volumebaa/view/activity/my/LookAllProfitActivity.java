package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * All profit records. A shell for now: the agent screens fill it.
 */
public class LookAllProfitActivity extends AppCompatActivity {

    public static void newIntent(Context context) {
        context.startActivity(new Intent(context, LookAllProfitActivity.class));
    }
}
