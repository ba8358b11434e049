package cn.mitanor.volumebaa.view.activity.main.mclass;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the screens that call their own initViews (MainActivity, MerchantListActivity).
 */
public class PopActivity extends AppCompatActivity {
}
