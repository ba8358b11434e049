package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;

import java.util.List;
import java.util.Map;

/**
 * The collected-articles list; same cards, keys and clicks as FindAdapter.
 */
public class TheCollectionAdapter extends FindAdapter {
    public TheCollectionAdapter(FragmentActivity context, List<Integer> list, List<Map<String, Object>> mDatas, Click click) {
        super(context, list, mDatas, click);
    }
}
