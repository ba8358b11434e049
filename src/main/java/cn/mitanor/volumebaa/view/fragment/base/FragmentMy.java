package cn.mitanor.volumebaa.view.fragment.base;

import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * The "me" tab.
 */
public class FragmentMy extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initview(View view) {
    }

    @Override
    public void initdata() {
    }
}
