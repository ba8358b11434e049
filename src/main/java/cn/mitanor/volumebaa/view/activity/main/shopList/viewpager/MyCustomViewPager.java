/*
 * A ViewPager subclass with no added behaviour. Its two constructors allow creation in code and
 * inflation from layout XML.
 */
package cn.mitanor.volumebaa.view.activity.main.shopList.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager holding the merchant tabs.
 */
public class MyCustomViewPager extends ViewPager {

    public MyCustomViewPager(Context context) {
        super(context);
    }

    public MyCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
