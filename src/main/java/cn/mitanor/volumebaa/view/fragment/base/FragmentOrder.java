package cn.mitanor.volumebaa.view.fragment.base;

import android.view.View;

import cn.mitanor.volumebaa.R;

/**
 * The orders tab.
 */
public class FragmentOrder extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initview(View view) {
    }

    @Override
    public void initdata() {
    }
}
