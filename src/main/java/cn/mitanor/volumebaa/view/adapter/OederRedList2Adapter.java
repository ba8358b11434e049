/*
 * Binds order red-envelope maps into item_order_red2 cards and decides for each row whether the
 * envelope can be applied. onBindViewHolder fills the four text fields, then combines two fits
 * checks with an amount comparison to enable or disable the use button and set its label. The host
 * supplies the list and the Click callback at construction. Clicks pass back only the row
 * position, so the host looks up the map itself.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

/**
 * Shows the red envelopes that can be picked for an order, from maps keyed "money",
 * "exclusiveRed", "conditionRed" and "orderTiem". The use button reports its position through
 * Click.onClick1 and is enabled only when the envelope fits the order.
 */
public class OederRedList2Adapter extends RecyclerView.Adapter<OederRedList2Adapter.Myholder> {
    /**
     * Callback for the use button; receives the tapped view and the row position captured when the
     * row was bound.
     */
    public interface Click {
        void onClick1(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public OederRedList2Adapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private TextView money, exclusiveRed, conditionRed, orderTiem;
        private Button useRed;

        public Myholder(View itemView) {
            super(itemView);
            money = (TextView) itemView.findViewById(R.id.money);
            exclusiveRed = (TextView) itemView.findViewById(R.id.exclusiveRed);
            conditionRed = (TextView) itemView.findViewById(R.id.conditionRed);
            orderTiem = (TextView) itemView.findViewById(R.id.orderTiem);
            useRed = (Button) itemView.findViewById(R.id.useRed);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_red2, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // Each text field is set only when its value is present and non-empty; otherwise the view
        // keeps whatever text it already had.
        if (map.get("money") != null && map.get("money").toString().length() != 0) {
            holder.money.setText("¥" + map.get("money").toString());
        }
        if (map.get("exclusiveRed") != null && map.get("exclusiveRed").toString().length() != 0) {
            holder.exclusiveRed.setText(map.get("exclusiveRed").toString());
        }
        if (map.get("conditionRed") != null && map.get("conditionRed").toString().length() != 0) {
            // With conditionRed 30 the label reads 满30元可用.
            holder.conditionRed.setText("满" + map.get("conditionRed").toString() + "元可用");
        }
        if (map.get("orderTiem") != null && map.get("orderTiem").toString().length() != 0) {
            holder.orderTiem.setText(map.get("orderTiem").toString());
        }
        // The envelope fits when its shop ("shopId") and type ("typeId") are empty or equal the
        // order's ("shopid", "typeID"), and the order amount "mon" reaches "conditionRed".
        boolean usable = fits(map.get("shopId"), map.get("shopid")) && fits(map.get("typeId"), map.get("typeID"))
                && Double.parseDouble(String.valueOf(map.get("mon"))) >= Double.parseDouble(String.valueOf(map.get("conditionRed")));
        // Example: shopId "" fits any shop, typeId "5" against typeID "5" fits, and mon 50 against
        // conditionRed 30 gives 50.0 >= 30.0, so the button is enabled and reads 使用. With mon 20
        // it is disabled and reads 不可用. Both "mon" and "conditionRed" must hold numeric strings,
        // because a missing key becomes "null" and parseDouble throws.
        holder.useRed.setEnabled(usable);
        holder.useRed.setText(usable ? "使用" : "不可用");
        holder.useRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick1(v, position);
            }
        });
    }

    /**
     * True when the envelope sets no restriction (null or empty) or its value equals the order's
     * as a string. A null order value compares as "null", so a restricted envelope does not fit an
     * order that lacks that key.
     */
    private static boolean fits(Object own, Object order) {
        return own == null || own.toString().length() == 0 || own.toString().equals(String.valueOf(order));
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
