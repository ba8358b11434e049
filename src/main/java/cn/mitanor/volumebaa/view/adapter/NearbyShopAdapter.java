package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;

import java.util.List;
import java.util.Map;

/**
 * The nearby page's shop list; same cards and keys as MerchantAdapter.
 */
public class NearbyShopAdapter extends MerchantAdapter {
    public NearbyShopAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        super(context, list, click);
    }
}
