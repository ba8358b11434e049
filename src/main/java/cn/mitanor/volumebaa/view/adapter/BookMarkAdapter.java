/*
 * Lists bookmarked shops in a RecyclerView, one row per map. Binding loads the shop picture with
 * Glide and fills in the name, score, type and a distance line. It also wires the row container so
 * that a tap calls the click callback with the row position. That callback, passed to the
 * constructor, is the only way taps leave this adapter.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

public class BookMarkAdapter extends RecyclerView.Adapter<BookMarkAdapter.Myholder> {

    /**
     * Each map is one bookmark, read by the keys bookMarkImage, bookMardShopName, shopScore,
     * shopType, bookMardDistance1 and bookMardDistance.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public BookMarkAdapter(FragmentActivity context, List<Map<String, Object>> mDatas, Click click) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mClick = click;
    }

    public interface Click {
        void onClick(View view, int i);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated without a parent, so the item's root layout params are not resolved against the
        // list.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_book_mark, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder myholder, final int i) {

        //收藏图片
        if (mDatas.get(i).get("bookMarkImage") != null && mDatas.get(i).get("bookMarkImage").toString().length() != 0) {
            // The picture is loaded from its address asynchronously, and every cached version is
            // kept on disk for reuse when scrolling back.
            Glide.with(mContext).load(mDatas.get(i).get("bookMarkImage").toString())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(myholder.bookMarkImage);
        }
        //商户名字
        if (mDatas.get(i).get("bookMardShopName") != null && mDatas.get(i).get("bookMardShopName").toString().length() != 0) {
            // Text is set only for non-null, non-empty values. Otherwise a recycled row keeps its
            // earlier text.
            myholder.bookMardShopName.setText(mDatas.get(i).get("bookMardShopName").toString());
        }
        //商户评分
        if (mDatas.get(i).get("shopScore") != null && mDatas.get(i).get("shopScore").toString().length() != 0) {
            myholder.shopScore.setText(mDatas.get(i).get("shopScore").toString());
        }
        //商户类型
        if (mDatas.get(i).get("shopType") != null && mDatas.get(i).get("shopType").toString().length() != 0) {
            myholder.shopType.setText(mDatas.get(i).get("shopType").toString());
        }
        //距离
        if (mDatas.get(i).get("bookMardDistance") != null && mDatas.get(i).get("bookMardDistance").toString().length() != 0) {
            // Builds the distance line as the first value, a dot, 距离 (distance) and then the
            // second value. For example, A and 1.2km give "A. 距离1.2km".
            myholder.bookMardDistance.setText(mDatas.get(i).get("bookMardDistance1").toString()+". 距离" + mDatas.get(i).get("bookMardDistance").toString());
        }

        // A new listener is set on every bind, replacing the one from the row this holder showed
        // before, so the reported index is always the current bind's position.
        myholder.book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.onClick(view,i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView bookMarkImage;
        private TextView bookMardShopName, shopScore, shopType, bookMardDistance;
        private RelativeLayout book;
        public Myholder(View itemView) {
            super(itemView);
            // book is the row's tappable container.
            book = (RelativeLayout) itemView.findViewById(R.id.book);
            bookMardShopName = (TextView) itemView.findViewById(R.id.bookMardShopName);
            shopScore = (TextView) itemView.findViewById(R.id.shopScore);
            shopType = (TextView) itemView.findViewById(R.id.shopType);
            bookMarkImage = (ImageView) itemView.findViewById(R.id.bookMarkImage);
            bookMardDistance = (TextView) itemView.findViewById(R.id.bookMardDistance);
        }
    }
}
