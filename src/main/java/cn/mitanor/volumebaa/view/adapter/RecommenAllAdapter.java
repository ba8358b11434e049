package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;

import java.util.List;
import java.util.Map;

/**
 * The full recommended-shop list; same cells and keys as NearbyFourAdapter.
 */
public class RecommenAllAdapter extends NearbyFourAdapter {
    public RecommenAllAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        super(context, list, click);
    }
}
