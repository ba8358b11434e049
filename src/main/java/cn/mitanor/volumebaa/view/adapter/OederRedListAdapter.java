/*
 * Binds red-envelope maps into item_order_red rows for selection. onBindViewHolder copies four
 * display values into text views, adds a ¥ prefix to the amount, wraps the threshold as 满…元可用, and
 * makes the whole orderRed layout clickable. The host owns the list and the Click callback, both
 * fixed at construction. The adapter only reports positions and never changes the data.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

/**
 * Shows red envelopes from maps keyed "money", "exclusiveRed", "conditionRed" and "orderTiem".
 * Tapping a row reports its position through Click.
 */
public class OederRedListAdapter extends RecyclerView.Adapter<OederRedListAdapter.Myholder> {
    /**
     * Receives the tapped row view and the position that row had when it was bound.
     */
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public OederRedListAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout orderRed;
        private TextView money, exclusiveRed, conditionRed, orderTiem;

        public Myholder(View itemView) {
            super(itemView);
            orderRed = (RelativeLayout) itemView.findViewById(R.id.orderRed);
            money = (TextView) itemView.findViewById(R.id.money);
            exclusiveRed = (TextView) itemView.findViewById(R.id.exclusiveRed);
            conditionRed = (TextView) itemView.findViewById(R.id.conditionRed);
            orderTiem = (TextView) itemView.findViewById(R.id.orderTiem);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_red, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // Values that are null or empty are skipped, which leaves the view's existing text; with
        // money 5 the amount reads ¥5.
        if (map.get("money") != null && map.get("money").toString().length() != 0) {
            holder.money.setText("¥" + map.get("money").toString());
        }
        if (map.get("exclusiveRed") != null && map.get("exclusiveRed").toString().length() != 0) {
            holder.exclusiveRed.setText(map.get("exclusiveRed").toString());
        }
        if (map.get("conditionRed") != null && map.get("conditionRed").toString().length() != 0) {
            // With conditionRed 100 the label reads 满100元可用.
            holder.conditionRed.setText("满" + map.get("conditionRed").toString() + "元可用");
        }
        if (map.get("orderTiem") != null && map.get("orderTiem").toString().length() != 0) {
            holder.orderTiem.setText(map.get("orderTiem").toString());
        }
        // The listener is replaced on every bind, so a recycled holder reports the position it was
        // last bound to.
        holder.orderRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
