/*
 * Binds each recommended-shop map to a tile. The image loads through Glide, and the name and
 * discount text are copied in. A tap on the tile goes to the Click given at construction, with the
 * bound position. The list is held by reference, and a null list shows no tiles.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * Shows recommended shops from maps keyed "recommendedImage", "recommendedShopName" and
 * "recommendedShopDiscounts". Tapping a shop reports its position through Click.
 */
public class NearbyFourAdapter extends RecyclerView.Adapter<NearbyFourAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * Stores the list by reference; the owner changes it and notifies the adapter.
     */
    public NearbyFourAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Caches the tile's container, image and both text views once per inflated view.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout recommended;
        private ImageView recommendedImage;
        private TextView recommendedShopName, recommendedShopDiscounts;

        public Myholder(View itemView) {
            super(itemView);
            recommended = (LinearLayout) itemView.findViewById(R.id.recommended);
            recommendedImage = (ImageView) itemView.findViewById(R.id.recommendedImage);
            recommendedShopName = (TextView) itemView.findViewById(R.id.recommendedShopName);
            recommendedShopDiscounts = (TextView) itemView.findViewById(R.id.recommendedShopDiscounts);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nearby_four, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // The image loads only for a non-empty URL. DiskCacheStrategy.ALL keeps both the source
        // and resized copies on disk.
        if (map.get("recommendedImage") != null && map.get("recommendedImage").toString().length() != 0) {
            Glide.with(mContext).load(map.get("recommendedImage").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.recommendedImage);
        }
        // Name and discount text are each set only when non-empty; a missing value leaves the
        // earlier text.
        if (map.get("recommendedShopName") != null && map.get("recommendedShopName").toString().length() != 0) {
            holder.recommendedShopName.setText(map.get("recommendedShopName").toString());
        }
        if (map.get("recommendedShopDiscounts") != null && map.get("recommendedShopDiscounts").toString().length() != 0) {
            holder.recommendedShopDiscounts.setText(map.get("recommendedShopDiscounts").toString());
        }
        holder.recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this tile was bound.
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
