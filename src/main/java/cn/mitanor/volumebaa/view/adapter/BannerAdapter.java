/*
 * Feeds an endlessly cycling image banner to a ViewPager. It reports a fixed page count of 100 and
 * maps each page to a real image by taking the position modulo the image count. Each page inflates
 * the banner item layout, loads its path with Glide and reports taps with the real image index.
 * After each update, the adapter moves the pager off the first and last fake pages to a page that
 * shows the same image, so swiping can continue in both directions.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitanor.utils.AppUtils;
import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

public class BannerAdapter extends PagerAdapter {

    /**真正图片数量*/
    private int count;
    //声明一个常量
    private final int FAKE_BANNER_SIZE = 100;
    private List<Map<String, String>> mDatas;
    private OnBannerClick mOnBannerClick;
    private Context mContext;

    //轮播用的ViewPager
    private ViewPager mBanner;

    /*
    * 获取到ViewPager对象和图片的数据
    * */
    public BannerAdapter(Context context, ViewPager viewPager, List<Map<String, String>> datas, OnBannerClick onBannerClick){
        this.mContext = context;
        this.mBanner = viewPager;
        this.mDatas = datas;
        // The image count is taken from the list once, just below. Page mapping keeps using that
        // value even if the list later changes size.
        mOnBannerClick = onBannerClick;

        //真实数量
        count = mDatas.size();
    }

    /*
    * banner的页数
    * */
    @Override
    public int getCount() {
        // Stays 100 however many images exist, and the pages repeat the real images in order.
        return FAKE_BANNER_SIZE;
    }

    /*
    * 判断页面的view是否与对象对应
    * */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their root view, which is the object instantiateItem returns.
        return view== object;
    }

    /*
    * 创建并加载每一页
    * */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //首先获取到她的具体实列
        View view_banner = LayoutInflater.from(mContext).inflate(R.layout.layout_item_banner, container, false);
        //处理view_banner,加载进去
        if (count != 0){

            // Maps a fake page to a real image. With 3 images, page 7 shows image 1. The count
            // check above keeps this from dividing by zero.
            int pos = position % count;
            //拿到image的具体实列
            ImageView imageView = (ImageView)view_banner.findViewById(R.id.image);
            if (!AppUtils.isEmpty(mDatas.get(pos).get("path"))){
                Glide.with(mContext)
                        .load(mDatas.get(pos).get("path"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
            view_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the real image index, not the pager position.
                    mOnBannerClick.onBannerItemClick(view, pos);
                }
            });
            // The page view joins the container only when there are images to show.
            container.addView(view_banner);
        }

        return view_banner;
    }

    /*
    * ViewPager移除view的时候调用的这个删除事件
    * */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    /*
    * 当前Adapter数据刷新完成的回调
    * */
    @Override
    public void finishUpdate(ViewGroup container) {
        // Page 0 jumps to page count and page 99 to the page after count that shows the same
        // image, both without animation, so the pager moves off the ends.
        int position = mBanner.getCurrentItem();
        if (position == 0){
            // Page 0 shows image 0, the same image as page count. With 3 images that is page 3.
            position = count;
            mBanner.setCurrentItem(position,false);
        } else if (position == FAKE_BANNER_SIZE-1 && count != 0){
            // With 3 images, page 99 shows image 99 % 3 = 0, so the pager jumps to page 3 + 0 = 3,
            // which also shows image 0.
            position = count + (FAKE_BANNER_SIZE-1) % count;
            mBanner.setCurrentItem(position, false);
        }
    }

    /*
    * 点击事件的监听回调
    * */
    public interface OnBannerClick{
        void onBannerItemClick(View view, int i);
    }
}
