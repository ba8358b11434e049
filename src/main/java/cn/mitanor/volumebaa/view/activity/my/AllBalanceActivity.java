/*
 * Shows the all-balance layout and nothing more; it extends AppCompatActivity directly, so it uses
 * no BaseActivity hooks or presenters.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.mitanor.volumebaa.R;

public class AllBalanceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_balance);
    }
}
