/*
 * Overrides onScrollChanged so each scroll step first sets the optional back-to-top image's
 * visibility and then passes the same positions to the optional listener. The image and its
 * threshold are set by separate calls: setImgeViewOnClickGoToFirst hides the image and wires a tap
 * to smooth-scroll to the top, and setScreenHeight supplies the pixel height the vertical offset
 * is compared with.
 */
package cn.mitanor.utils.util.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * ScrollView that reports scrolling to a listener and can drive a "back to top" button, shown
 * only while scrolled further than the screen height.
 */
public class MyScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;
    private ImageView goToFirst;
    /**
     * Starts at 0 until setScreenHeight is called, so until then any downward scroll shows the
     * button.
     */
    private int screenHeight;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setImgeViewOnClickGoToFirst(ImageView imageView) {
        goToFirst = imageView;
        // Hidden at once, so the button appears only after the first scroll past the threshold.
        goToFirst.setVisibility(View.GONE);
        goToFirst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (goToFirst != null) {
            // With screenHeight 1920, y 1921 shows the button and y 1920 hides it; scrolling back
            // up hides it again.
            goToFirst.setVisibility(y > screenHeight ? View.VISIBLE : View.GONE);
        }
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
