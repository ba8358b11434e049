/*
 * Lists the coupons in an order's details, each row showing the coupon text and a status badge.
 * The isUse value of the row's map sets both the badge background and its label.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

public class DetailsCouponAdapter extends RecyclerView.Adapter<DetailsCouponAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public DetailsCouponAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
       private TextView couponText,isUse;
        public Myholder(View itemView) {
            super(itemView);
            couponText=itemView.findViewById(R.id.couponText);
            isUse=itemView.findViewById(R.id.isUse);

        }
    }

    @Override
    public DetailsCouponAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_details_coupon, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(DetailsCouponAdapter.Myholder holder, int position) {
        // Text is set only for a non-null, non-empty value; otherwise the view keeps its current
        // text.
        if (mDatas.get(position).get("couponText") != null) {
            if (mDatas.get(position).get("couponText").toString().length() != 0) {
                holder.couponText.setText((mDatas.get(position).get("couponText").toString()));
            }
        }
        // Values 2 and 3 share the used background and differ only in label (used versus
        // refunded). Any other non-empty value shows the available badge, and a null or empty
        // value leaves the badge unchanged.
        if (mDatas.get(position).get("isUse") != null) {
            if (mDatas.get(position).get("isUse").toString().length() != 0) {
                // equals compares the stored object with the String 2, so an Integer 2 in the map
                // does not match and gets the available badge.
                if (mDatas.get(position).get("isUse").equals("2")) {
                    holder.isUse.setBackgroundResource(R.mipmap.ddxq_yishiyong);
                    holder.isUse.setText(("已使用"));
                } else if (mDatas.get(position).get("isUse").equals("3")) {
                    holder.isUse.setBackgroundResource(R.mipmap.ddxq_yishiyong);
                    holder.isUse.setText(("已退款"));
                }else {
                    holder.isUse.setBackgroundResource(R.mipmap.ddxq_kyshiyong);
                    holder.isUse.setText(("可使用"));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

}
