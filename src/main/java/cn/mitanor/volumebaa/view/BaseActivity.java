package cn.mitanor.volumebaa.view;

import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import cn.mitanor.volumebaa.view.dialog.dg.MProgressDiolog;

/**
 * Base of the screens: setContentView binds the views with initViews and then loads with initData,
 * and the progress dialog works as in BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private MProgressDiolog progressDialog;

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        initData();
    }

    public void showProgressDialog(@NonNull String message, boolean iscancelable) {
        dismissProgressDialog();
        progressDialog = new MProgressDiolog(this, iscancelable);
        progressDialog.setText(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }
}
