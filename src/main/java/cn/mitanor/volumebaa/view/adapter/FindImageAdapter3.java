package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;

import java.util.List;
import java.util.Map;

/**
 * Liker avatars on another article page; same as FindImageAdapter1.
 */
public class FindImageAdapter3 extends FindImageAdapter1 {
    public FindImageAdapter3(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        super(context, list, click);
    }
}
