/*
 * Binds a list of maps to single text rows, each showing the trademark value of its map.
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

public class CouponLableAdapter extends RecyclerView.Adapter<CouponLableAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public CouponLableAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private TextView trademark;
        public Myholder(View itemView) {
            super(itemView);
            trademark=itemView.findViewById(R.id.trademark);
        }
    }

    @Override
    public CouponLableAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item layout's root layout parameters are not resolved
        // against the list.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_lable, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(CouponLableAdapter.Myholder holder, int position) {
        // A null or empty trademark skips setText, so the view keeps the text it already shows.
        if (mDatas.get(position).get("trademark") != null) {
            if (mDatas.get(position).get("trademark").toString().length() != 0) {
                holder.trademark.setText((mDatas.get(position).get("trademark").toString()));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mDatas != null ? mDatas.size() : 0;
    }

}
