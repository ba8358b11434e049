/*
 * Binds order maps into item_order rows. Glide loads the shop icon, five text views take their
 * strings straight from the map, and the ite_order layout forwards taps as a position through
 * Click. Data and callback are set once in the constructor. The adapter never modifies the list,
 * so the host calls the RecyclerView notify methods after changing it.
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
 * Shows one row per order, taken from the "icon", "shopName", "status", "couponName", "amount" and
 * "createTime" keys. Tapping a row reports its position through Click.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Myholder> {
    /**
     * Callback for a row tap with the row's bind-time position.
     */
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public OrderListAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout ite_order;
        private ImageView icon;
        private TextView shopName,status,couponName,amount,createTime;
        public Myholder(View itemView) {
            super(itemView);
            // The generic findViewById infers each view type from the field it is assigned to, so
            // no casts are needed.
            ite_order=itemView.findViewById(R.id.ite_order);
            icon=itemView.findViewById(R.id.icon);
            shopName=itemView.findViewById(R.id.shopName);
            status=itemView.findViewById(R.id.status);
            couponName=itemView.findViewById(R.id.couponName);
            amount=itemView.findViewById(R.id.amount);
            createTime=itemView.findViewById(R.id.createTime);
        }
    }

    @Override
    public OrderListAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(OrderListAdapter.Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // The icon loads only for a non-empty URL, and DiskCacheStrategy.ALL keeps both the source
        // and the transformed images on disk for reuse.
        if (map.get("icon") != null && map.get("icon").toString().length() != 0) {
            Glide.with(mContext).load(map.get("icon").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.icon);
        }
        // Unlike the icon, these five keys are read without checks. Every map must contain
        // shopName, status, couponName, amount and createTime with non-null values, or toString
        // throws NullPointerException.
        holder.shopName.setText(map.get("shopName").toString());
        holder.status.setText(map.get("status").toString());
        holder.couponName.setText(map.get("couponName").toString());
        holder.amount.setText(map.get("amount").toString());
        holder.createTime.setText(map.get("createTime").toString());
        holder.ite_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

}
