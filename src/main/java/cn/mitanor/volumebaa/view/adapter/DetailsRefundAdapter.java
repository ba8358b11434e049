/*
 * Lists the steps of a refund, each with a status, a description and a time taken from its map.
 * The icon and status color depend on the row's position, not on its data: the first row, the
 * second row and all later rows each get their own style. The three texts are then filled from the
 * map.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

public class DetailsRefundAdapter extends RecyclerView.Adapter<DetailsRefundAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public DetailsRefundAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
       private TextView refundState,refundContext,refundTiem;
        private ImageView redRefund;
        public Myholder(View itemView) {
            super(itemView);
            redRefund=itemView.findViewById(R.id.redRefund);
            refundState=itemView.findViewById(R.id.refundState);
            refundContext=itemView.findViewById(R.id.refundContext);
            refundTiem=itemView.findViewById(R.id.refundTiem);
        }
    }

    @Override
    public DetailsRefundAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_details_refund, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(DetailsRefundAdapter.Myholder holder, int position) {
        // Position 0 gets the first icon and color, position 1 the second, and every position from
        // 2 on shares the third, so a list of five rows shows the third style three times. Each
        // branch sets both the image and the color, so a recycled row takes its icon and color
        // only from its new position.
        if (position == 0) {
            holder.redRefund.setImageResource(R.mipmap.sstk_quan1);
            holder.refundState.setTextColor(mContext.getResources().getColor(R.color.colot_ff7877));
        } else if (position == 1) {
            holder.redRefund.setImageResource(R.mipmap.sstk_quan2);
            holder.refundState.setTextColor(mContext.getResources().getColor(R.color.color_f1f46c));
        }else {
            holder.redRefund.setImageResource(R.mipmap.sstk_quan3);
            holder.refundState.setTextColor(mContext.getResources().getColor(R.color.color1abcdo));
        }
        // Each of the three texts is set only when its key holds a non-null value with non-empty
        // text; otherwise the view keeps its current text.
        if (mDatas.get(position).get("refundState") != null) {
            if (mDatas.get(position).get("refundState").toString().length() != 0) {
                holder.refundState.setText((mDatas.get(position).get("refundState").toString()));
            }
        }

        if (mDatas.get(position).get("refundContext") != null) {
            if (mDatas.get(position).get("refundContext").toString().length() != 0) {
                holder.refundContext.setText((mDatas.get(position).get("refundContext").toString()));
            }
        }
        // The time is read from the refundTiem key, so the maps must use exactly that spelling.
        if (mDatas.get(position).get("refundTiem") != null) {
            if (mDatas.get(position).get("refundTiem").toString().length() != 0) {
                holder.refundTiem.setText((mDatas.get(position).get("refundTiem").toString()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

}
