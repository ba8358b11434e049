/*
 * A base fragment that inflates its layout only once and keeps that view for later calls to
 * onCreateView. Subclasses give the layout id and fill in the setup hooks. On the first creation
 * the hooks run in a fixed order: initview, initdata, setListener, initbroad. After that the
 * stored view is detached from its old parent and returned, and no hook runs again. A single
 * progress dialog is tracked at a time. onDestroy calls freed_Resourcress and then dismisses that
 * dialog.
 */
package cn.mitanor.volumebaa.view.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.mitanor.volumebaa.view.dialog.FailNameDialog;
import cn.mitanor.volumebaa.view.dialog.RealNameDialog;
import cn.mitanor.volumebaa.view.dialog.dg.MProgressDiolog;

import com.my.fakerti.util.ToastUtility;

/**
 *          这个用来继承做Fragment的声明周期
 *          时间放置方法以及公用的方法
 */

public abstract class BaseFragment extends Fragment {
    /**
     * Holds only the dialog opened most recently; showProgressDialog replaces it and
     * dismissProgressDialog clears it back to null.
     */
    private MProgressDiolog progressDialog;
    private RealNameDialog realNameDialog;
    private FailNameDialog failNameDialog;
    /**
     * The inflated root is kept for the fragment's whole life, so the views and listeners bound by
     * the subclass hooks stay valid when the view is asked for again.
     */
    private View v;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (v != null) {
            // A view can have only one parent; adding a view that still has one throws
            // IllegalStateException, so the stored view is detached from its old container first.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            return v;
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            v = LayoutInflater.from(this.getContext()).inflate(getLayoutId(), container, false);
            // These LinearLayout params replace whatever params inflate set, so the root fills its
            // parent in both directions.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            v.setLayoutParams(lp);
            // initview runs first so that initdata and the listeners can use the views it binds.
            initview(v);
            initdata();
            setListener();
            initbroad();
            return v;
        }

    }

    /**
     * 返回布局ID
     **/
    public abstract int getLayoutId();

    /**
     * 初始化视图
     **/
    public abstract void initview(View view);

    /**
     * 初始化数据
     **/
    public abstract void initdata();

    /**
     * Optional hook, empty by default; it runs once, after initdata.
     */
    public void setListener() {

    }


    /**
     * Optional hook, empty by default; it runs last in the first onCreateView.
     */
    public void initbroad() {

    }

    /**
     * 释放资源
     **/
    public void freed_Resourcress() {

    }

    /**
     * Builds an explicit intent from the fragment's context, so the fragment must be attached when
     * this is called.
     */
    public void goActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    /**
     * 默认Toast
     **/
    public void showMIDDLE(int stringid) {
        // The string id is resolved through getContext(), so this also needs an attached fragment.
        ToastUtility.showToast(getContext().getString(stringid));
    }

    /**
     * 打开进度条
     **/
    public final void showProgressDialog(@NonNull String message, @NonNull boolean iscancelable) {
        // Closing any earlier dialog first means at most one progress dialog is on screen.
        dismissProgressDialog();
        progressDialog = new MProgressDiolog(getContext(), iscancelable);
        progressDialog.setText(message);
        progressDialog.show();

    }

    /**
     * 关闭进度条
     **/
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }




    /**
     * 碎片销毁的时候将进度条销毁了
     **/
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclass cleanup runs after the framework's own onDestroy and before the dialog is
        // dismissed.
        freed_Resourcress();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
