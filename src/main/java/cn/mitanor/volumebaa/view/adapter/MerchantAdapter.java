/*
 * Binds each shop map to a card. The image loads through Glide, text fields are copied in, and a
 * medal badge, a ribbon and a rest overlay are chosen from string values in the map. Each bind
 * sets a fresh click listener that forwards the bound position to the Click given at construction.
 * The list is held by reference and may be null, in which case no rows show.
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

/**
 * Shows shop cards from maps keyed "shopImage", "shopCouponName", "shopName", "shopScore",
 * "shopType", "shopBrandText", "shopDistance", "isRecommed" and "status". Tapping a card reports
 * its position through Click.
 */
public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * Stores the list by reference; the owner changes it and notifies the adapter.
     */
    public MerchantAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Caches the card's child views once per inflated view. shopBrandLin is the view whose
     * visibility shows or hides the badge.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout itemNearby;
        private ImageView shopImage, shopBrand;
        private TextView rotateTextView, shopRest, shopCouponName, shopName, shopScore, shopType, shopBrandText, shopDistance;
        private View shopBrandLin;

        public Myholder(View itemView) {
            super(itemView);
            itemNearby = (RelativeLayout) itemView.findViewById(R.id.itemNearby);
            shopImage = (ImageView) itemView.findViewById(R.id.shopImage);
            rotateTextView = (TextView) itemView.findViewById(R.id.rotateTextView);
            shopRest = (TextView) itemView.findViewById(R.id.shopRest);
            shopCouponName = (TextView) itemView.findViewById(R.id.shopCouponName);
            shopName = (TextView) itemView.findViewById(R.id.shopName);
            shopScore = (TextView) itemView.findViewById(R.id.shopScore);
            shopType = (TextView) itemView.findViewById(R.id.shopType);
            shopBrandLin = itemView.findViewById(R.id.shopBrandLin);
            shopBrand = (ImageView) itemView.findViewById(R.id.shopBrand);
            shopBrandText = (TextView) itemView.findViewById(R.id.shopBrandText);
            shopDistance = (TextView) itemView.findViewById(R.id.shopDistance);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_merchant, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // A recycled row shows no image or coupon name of the store it held before.
        if (map.get("shopImage") != null && map.get("shopImage").toString().length() != 0) {
            Glide.with(mContext).load(map.get("shopImage").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.shopImage);
        } else {
            // Glide.clear cancels any load still pending for this view, so a late image from an
            // earlier shop cannot land on it.
            Glide.clear(holder.shopImage);
            holder.shopImage.setImageDrawable(null);
        }
        // Always set, using an empty string when the value is missing.
        holder.shopCouponName.setText(map.get("shopCouponName") != null ? map.get("shopCouponName").toString() : "");
        // Name, score, type and distance are changed only when the value is non-empty.
        if (map.get("shopName") != null && map.get("shopName").toString().length() != 0) {
            holder.shopName.setText(map.get("shopName").toString());
        }
        if (map.get("shopScore") != null && map.get("shopScore").toString().length() != 0) {
            holder.shopScore.setText(map.get("shopScore").toString());
        }
        if (map.get("shopType") != null && map.get("shopType").toString().length() != 0) {
            holder.shopType.setText(map.get("shopType").toString());
        }
        if (map.get("shopDistance") != null && map.get("shopDistance").toString().length() != 0) {
            holder.shopDistance.setText(map.get("shopDistance").toString());
        }
        // The badge shows only for 金牌, 银牌 and 铜牌, each on its own medal image.
        String board = String.valueOf(map.get("shopBrandText"));
        // String.valueOf turns a missing value into "null", which matches no medal, so the badge
        // is hidden. The line is made visible first so that a row hidden on an earlier bind can
        // show its badge again.
        holder.shopBrandLin.setVisibility(View.VISIBLE);
        holder.shopBrandText.setText(board);
        // Needs an exact match, so a value with extra spaces falls through to the hidden branch.
        if (board.equals("金牌")) {
            holder.shopBrand.setBackgroundResource(R.mipmap.jinpai);
        } else if (board.equals("银牌")) {
            holder.shopBrand.setBackgroundResource(R.mipmap.yinpai);
        } else if (board.equals("铜牌")) {
            holder.shopBrand.setBackgroundResource(R.mipmap.tongpa);
        } else {
            holder.shopBrandLin.setVisibility(View.GONE);
        }
        // "1" shows the recommended ribbon; a status other than "0" covers the image with 休息中.
        holder.rotateTextView.setVisibility("1".equals(map.get("isRecommed")) ? View.VISIBLE : View.GONE);
        // Both checks compare against Strings, so a missing status shows the rest overlay, and an
        // Integer 1 in "isRecommed" would hide the ribbon.
        holder.shopRest.setVisibility("0".equals(map.get("status")) ? View.GONE : View.VISIBLE);
        holder.itemNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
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
