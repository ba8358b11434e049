/*
 * Runs a four-tab screen in which each tab shows one of four fragments from the layout and hides
 * the other three. initViews reads the saved userId and phone, asks for camera, storage and call
 * permissions, and wires the four tab buttons. loadFragments then fills the static mFragments
 * array and shows the first tab. onClick, onNewIntent and the static find() each build a fresh
 * transaction that hides all four fragments and resets all four icons before showing one. The
 * static fields let find() switch tabs without an instance, so it works only after loadFragments
 * has run. Pressing back twice within two seconds leaves the app.
 */
package cn.mitanor.volumebaa.view;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.mitanor.utils.permission.PermissionHelper;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.view.activity.main.DiscountFragment;
import cn.mitanor.volumebaa.view.activity.main.mclass.PopActivity;
import cn.mitanor.volumebaa.view.fragment.base.FragmentFind;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

public class MainActivity extends PopActivity implements View.OnClickListener {

    public static LinearLayout menu_bottom_ll;
    private FragmentManager fmanager;
    public RelativeLayout main_pager_btn;
    private RelativeLayout find_btn, order_btn, more_btn;
    /**
     * Static, so these hold the icons of the most recently created MainActivity; find() and the
     * tab handlers set them.
     */
    public static ImageView mIV_Main, mIV_Find, mIV_Order, mIV_My;
    public static FragmentManager mFragmentManger;
    public static FragmentTransaction mFragmentTransaction;
    /**
     * The slot order (main, find, order, my) fixes which fragment each tab index shows in onClick,
     * onNewIntent and find().
     */
    public static Fragment[] mFragments = new Fragment[4];
    private SharedPreferences sharedPreferences;
    private DiscountFragment oneFragment = new DiscountFragment();
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;
    private static final int MPOS_CODE = 100;
    private static final int SETTING_CODE = 101;
    /**
     * Loaded in initViews from "user_info"; an empty string if nothing was saved.
     */
    public static String userId, phone;
    private IntentFilter intentFilter;

    private static final String IMAGE = "image";
    private static final String URL = "url";


    /**
     * Passes image and url as extras under the IMAGE and URL keys.
     */
    public static void newIntent(Context context,String imag,String url) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(IMAGE,imag);
        intent.putExtra(URL,url);
        context.startActivity(intent);
    }

    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    public void initViews() {
         // Same preference file and keys that BindingPhoneActivity writes after a successful bind;
         // missing keys give "".
         sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", "");
        phone = sharedPreferences.getString("phone", "");
        UserId.userIdFeng = userId;

        PermissionHelper permissionHelper = new PermissionHelper();
        // Each permission is checked by its own call, and each call passes the same
        // three-permission list.
        permissionHelper.isHavePM(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE});
        permissionHelper.isHavePM(MainActivity.this, Manifest.permission.CAMERA,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE});
        permissionHelper.isHavePM(MainActivity.this, Manifest.permission.CALL_PHONE,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE});

        menu_bottom_ll = (LinearLayout) findViewById(R.id.menu_bottom_ll);

        main_pager_btn = (RelativeLayout) findViewById(R.id.main_pager_btn);
        find_btn = (RelativeLayout) findViewById(R.id.find_btn);
        order_btn = (RelativeLayout) findViewById(R.id.order_btn);
        more_btn = (RelativeLayout) findViewById(R.id.more_btn);

        mIV_Main = (ImageView) findViewById(R.id.receivables_image);
        mIV_Find = (ImageView) findViewById(R.id.bill_image);
        mIV_Order = (ImageView) findViewById(R.id.service_image);
        mIV_My = (ImageView) findViewById(R.id.my_image);


        main_pager_btn.setOnClickListener(this);
        find_btn.setOnClickListener(this);
        order_btn.setOnClickListener(this);
        more_btn.setOnClickListener(this);

        loadFragments();
    }

    public void loadFragments() {

        mFragmentManger = getSupportFragmentManager();
        // Fragments are found by their layout ids, so this must run after setContentView.
        mFragments[0] = mFragmentManger.findFragmentById(R.id.main_fragment);
        mFragments[1] = mFragmentManger.findFragmentById(R.id.find_fragment);
        mFragments[2] = mFragmentManger.findFragmentById(R.id.order_fragment);
        mFragments[3] = mFragmentManger.findFragmentById(R.id.my_fragment);

        // First state: tab 0 visible, the other three hidden.
        mFragmentTransaction = mFragmentManger.beginTransaction();
        mFragmentTransaction.show(mFragments[0]);
        mFragmentTransaction.hide(mFragments[1]);
        mFragmentTransaction.hide(mFragments[2]);
        mFragmentTransaction.hide(mFragments[3]);

        mFragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Tab clicks do nothing until loadFragments has filled slot 0.
        if (mFragments[0] != null) {
            // A fresh transaction is needed on every click because a committed transaction cannot
            // be committed again.
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.hide(mFragments[0]);
            mFragmentTransaction.hide(mFragments[1]);
            mFragmentTransaction.hide(mFragments[2]);
            mFragmentTransaction.hide(mFragments[3]);
            // All four icons are reset here, and the matching case below sets one icon again. For
            // example, tapping order_btn hides all four fragments, resets all icons, sets
            // dd_xuanzhong on mIV_Order and shows fragment 2.
            mIV_Main.setImageResource(R.mipmap.sy_weixuanzhong);
            mIV_Find.setImageResource(R.mipmap.fx_weixuanzhong);
            mIV_Order.setImageResource(R.mipmap.dd_weixuanzhong);
            mIV_My.setImageResource(R.mipmap.wd_weixuanzhong);
            // If the view id matches no case, the transaction is never committed, so none of the
            // hides take effect.
            switch (v.getId()) {


                case R.id.main_pager_btn:

                    mIV_Main.setImageResource(R.mipmap.sy_xuanzhong);

                    mFragmentTransaction.show(mFragments[0]).commit();

                    break;

                case R.id.find_btn:

                    // The static discovery hook on FragmentFind is called before the find fragment
                    // is shown, as in find().
                    FragmentFind.discovery();
                    mIV_Find.setImageResource(R.mipmap.fx_xuanzhong);
                    mFragmentTransaction.show(mFragments[1]).commit();

                    break;

                case R.id.order_btn:

                    mIV_Order.setImageResource(R.mipmap.dd_xuanzhong);

                    mFragmentTransaction.show(mFragments[2]).commit();

                    break;
                case R.id.more_btn:
                    mIV_My.setImageResource(R.mipmap.wd_xuanzhong);
                    mFragmentTransaction.show(mFragments[3]).commit();

                    break;


            }
        }

    }

    /**
     * Runs when an intent is delivered to this existing instance. Any non-null "order" extra, even
     * an empty one, returns the screen to tab 0 and then calls FragmentMain.forSkip().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String result = intent.getStringExtra("result");
        String order = intent.getStringExtra("order");
        if (order != null) {
            mFragmentTransaction = mFragmentManger.beginTransaction();
            mFragmentTransaction.hide(mFragments[0]);
            mFragmentTransaction.hide(mFragments[1]);
            mFragmentTransaction.hide(mFragments[2]);
            mFragmentTransaction.hide(mFragments[3]);
            mIV_Main.setImageResource(R.mipmap.sy_weixuanzhong);
            mIV_Find.setImageResource(R.mipmap.fx_weixuanzhong);
            mIV_Order.setImageResource(R.mipmap.dd_weixuanzhong);
            mIV_My.setImageResource(R.mipmap.wd_weixuanzhong);

            // Icons are reset first, then only the main icon is set again.
            mIV_Main.setImageResource(R.mipmap.sy_xuanzhong);

            mFragmentTransaction.show(mFragments[0]).commit();

            FragmentMain.forSkip();

        }

    }

    /**
     * Static switch to tab 1 for callers without an instance. It needs loadFragments to have run,
     * otherwise mFragmentManger is null.
     */
    public static void find() {

        mFragmentTransaction = mFragmentManger.beginTransaction();
        mFragmentTransaction.hide(mFragments[0]);
        mFragmentTransaction.hide(mFragments[1]);
        mFragmentTransaction.hide(mFragments[2]);
        mFragmentTransaction.hide(mFragments[3]);
        mIV_Main.setImageResource(R.mipmap.sy_weixuanzhong);
        mIV_Find.setImageResource(R.mipmap.fx_weixuanzhong);
        mIV_Order.setImageResource(R.mipmap.dd_weixuanzhong);
        mIV_My.setImageResource(R.mipmap.wd_weixuanzhong);


        FragmentFind.discovery();
        mIV_Find.setImageResource(R.mipmap.fx_xuanzhong);
        mFragmentTransaction.show(mFragments[1]).commit();
    }



    /**
     * Two presses within 2000 ms exit the app. Example: with exitTime 0, a press at 10000 shows
     * the toast and sets exitTime to 10000. A press at 11500 (difference 1500) exits, while one at
     * 12500 (difference 2500) shows the toast again. A difference of exactly 2000 also exits.
     */
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出咩咩卷", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        }else{

            // Above API 7 the app sends the user to the home screen and then ends the process with
            // System.exit. Otherwise it falls back to ActivityManager.restartPackage.
            if (Build.VERSION.SDK_INT> Build.VERSION_CODES.ECLAIR_MR1) {
                Intent intent= new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                System.exit(0);
            }else {// android2.1
                ActivityManager am= (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                am.restartPackage(getPackageName());
            }
        }
        return;
    }







}
