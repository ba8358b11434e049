/*
 * Lists codes on the purchase success screen, one text row per map, and reports a tap on a code to
 * the Click callback with its position.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.view.activity.main.confirm.PurchaseSuccessActivity;

import java.util.List;
import java.util.Map;

public class CouponCodeAdapter extends RecyclerView.Adapter<CouponCodeAdapter.Myholder> {
    public interface Click{
        void onClick(View view,int position);
    }
    private CouponCodeAdapter.Click mClick;
    private  List<Map<String, Object>> mDatas;
    private PurchaseSuccessActivity mContext;

    public CouponCodeAdapter(PurchaseSuccessActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }
    static class Myholder extends RecyclerView.ViewHolder {
       private TextView code;
        public Myholder(View itemView) {
            super(itemView);
            code=itemView.findViewById(R.id.code);
        }
    }

    @Override
    public CouponCodeAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_code, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(CouponCodeAdapter.Myholder holder, final int position) {
        if (mDatas.get(position).get("code") != null) {
            if (mDatas.get(position).get("code").toString().length() != 0) {
                // The code is shown after a fixed label, with a space after each full group of
                // three characters except at the end. The regex matches three characters only when
                // they are not the last ones, and $0 puts each match back followed by a space.
                // Example: 123456789 becomes 123 456 789, and 12345678 becomes 123 456 78.
                holder.code.setText(("编码: "+mDatas.get(position).get("code").toString().replaceAll(".{3}(?!$)", "$0 ")));
            }
        }
        //点击事件
        holder.code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
