/*
 * Binds each map in the list to one card. Cover and avatar images load through Glide, and text
 * fields are copied into the card. Clicks are not acted on here: each bind sets new listeners that
 * forward to the Click given at construction, along with the bound position. The list is held by
 * reference, so its owner changes it and notifies the adapter.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * Shows article cards for a two-column waterfall from maps keyed "url", "width", "height",
 * "title", "readNum", "headImage", "nickName", "likeNum" and "ifLike". The image is as wide as a
 * column and keeps its width:height ratio. Tapping a card reports Click.onClick; tapping the like
 * box reports Click.onClick1 with the box, already toggled, and the like count.
 */
public class FindAdapter extends RecyclerView.Adapter<FindAdapter.Myholder> {
    /**
     * The host implements this callback. onClick1 receives the holder's own views, so the host can
     * change the like state and count in place.
     */
    public interface Click {
        void onClick(View view, int position);

        void onClick1(View view, int position, CheckBox checkBox, TextView likeNum);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * mDatas may be null; getItemCount then reports zero rows.
     */
    public FindAdapter(FragmentActivity context, List<Integer> list, List<Map<String, Object>> mDatas, Click click) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mClick = click;
    }

    /**
     * Looks up the card's child views once per inflated view, so later binds only set values.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout findItem;
        private ImageView findImage, headImage;
        private TextView title, readNum, nickName, likeNum;
        private CheckBox likeCheck;

        public Myholder(View itemView) {
            super(itemView);
            findItem = (LinearLayout) itemView.findViewById(R.id.findItem);
            findImage = (ImageView) itemView.findViewById(R.id.findImage);
            headImage = (ImageView) itemView.findViewById(R.id.headImage);
            title = (TextView) itemView.findViewById(R.id.title);
            readNum = (TextView) itemView.findViewById(R.id.readNum);
            nickName = (TextView) itemView.findViewById(R.id.nickName);
            likeNum = (TextView) itemView.findViewById(R.id.likeNum);
            likeCheck = (CheckBox) itemView.findViewById(R.id.likeCheck);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // Articles without an image show no image.
        if (map.get("url") != null && map.get("url").toString().length() != 0) {
            holder.findImage.setVisibility(View.VISIBLE);
            // "width" and "height" must hold integer text, because both go through
            // Integer.parseInt.
            int width = Integer.parseInt(map.get("width").toString());
            // Takes half the screen width in pixels as the width of one column.
            int columnWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            ViewGroup.LayoutParams lp = holder.findImage.getLayoutParams();
            // The height keeps the image ratio. On a 1080-pixel-wide screen the column is 540, so
            // an 800x600 image gets 540*600/800 = 405. Integer division drops any fraction, and a
            // width of zero or less gives a square of 540.
            lp.height = width > 0 ? columnWidth * Integer.parseInt(map.get("height").toString()) / width : columnWidth;
            holder.findImage.setLayoutParams(lp);
            // DiskCacheStrategy.ALL keeps both the source image and the resized result on disk.
            Glide.with(mContext).load(map.get("url").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.findImage);
        } else {
            holder.findImage.setVisibility(View.GONE);
        }
        // The avatar and each text field are set only when the value is non-empty; a missing value
        // leaves that view as the earlier bind left it.
        if (map.get("headImage") != null && map.get("headImage").toString().length() != 0) {
            Glide.with(mContext).load(map.get("headImage").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.headImage);
        }
        if (map.get("title") != null && map.get("title").toString().length() != 0) {
            holder.title.setText(map.get("title").toString());
        }
        if (map.get("readNum") != null && map.get("readNum").toString().length() != 0) {
            holder.readNum.setText(map.get("readNum").toString());
        }
        if (map.get("nickName") != null && map.get("nickName").toString().length() != 0) {
            holder.nickName.setText(map.get("nickName").toString());
        }
        if (map.get("likeNum") != null && map.get("likeNum").toString().length() != 0) {
            holder.likeNum.setText(map.get("likeNum").toString());
        }
        // Only the String "true" checks the box. Any other value, including null or a Boolean,
        // leaves it unchecked.
        holder.likeCheck.setChecked("true".equals(map.get("ifLike")));
        holder.findItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mClick.onClick(v, position);
            }
        });
        holder.likeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the holder's box and count view, so the host can update them without a
                // rebind.
                mClick.onClick1(v, position, holder.likeCheck, holder.likeNum);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
