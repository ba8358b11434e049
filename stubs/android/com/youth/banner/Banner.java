// Stand-in for the Banner library (com.youth.banner, 1.4.x API), written for this project from its callers
// (DiscountFragment): an image carousel of a ViewPager whose pages the ImageLoader makes, turning every
// delayTime ms while auto-play runs, and telling the OnBannerListener which image was tapped.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's Banner, this one draws no page indicator, and a touch does not pause
 * auto-play.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<Object>();
    private ImageLoaderInterface<?> imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    /**
     * Starts false here, so start() alone never turns pages; the library's Banner auto-plays by
     * default without a startAutoPlay call.
     */
    private boolean autoPlay;
    private int pageCount;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // Going from the last page back to the first scrolls across every page; the library
            // adds pages at both ends so the carousel wraps without that jump.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface<?> loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener l) {
        listener = l;
        return this;
    }

    public Banner setDelayTime(int ms) {
        delayTime = ms;
        return this;
    }

    /** Makes one page per image and shows the first; turning starts if auto-play is on. */
    public Banner start() {
        final List<View> pages = new ArrayList<View>();
        for (int i = 0; i < images.size(); i++) {
            View page = makePage(imageLoader, images.get(i));
            final int index = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(index);
                    }
                }
            });
            pages.add(page);
        }
        pageCount = pages.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        schedule();
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        schedule();
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turn);
    }

    private void schedule() {
        handler.removeCallbacks(turn);
        if (autoPlay && pageCount > 1) {
            handler.postDelayed(turn, delayTime);
        }
    }

    private <T extends View> View makePage(ImageLoaderInterface<T> loader, Object path) {
        T view = loader.createImageView(getContext());
        loader.displayImage(getContext(), path, view);
        return view;
    }
}
