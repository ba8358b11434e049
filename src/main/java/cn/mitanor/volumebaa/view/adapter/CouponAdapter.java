/*
 * Shows a list of coupons, one row per map of string keys, and lets at most one row be selected
 * through its check1 checkbox. The checkbox listener records the choice in the shared map and
 * checkedPosition, then posts a full refresh. Each bind reads the map to pick selected or plain
 * styling. Taps on check1 and on the usage-rule area go to the Click callback with the row
 * position, and getCheckedPosition lets the host read the current choice.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Myholder> {
    /**
     * Callbacks to the host: onClick fires for a tap on a row's checkbox and onClick1 for a tap on
     * its usage-rule area. Both receive the adapter position captured when the row was bound.
     */
    public interface Click {
        void onClick(View view, int position);
        void onClick1(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    /**
     * Position of the selected coupon, or -1 when none is selected. Only the checkbox listener
     * changes it.
     */
    private int checkedPosition = -1;//这里就是之前被选中的位置id
    /**
     * While a row is selected, its position is the only key, because a new check clears the map
     * before adding. The map is empty when nothing is selected.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();//记录状态的
    /**
     * True only while onBindViewHolder is setting the checkbox state. The posted refresh skips
     * notifyDataSetChanged if it runs while this is set.
     */
    private boolean onBind;
    /**
     * A CheckBox toggles before its click listener runs, so when the Click callback reads this
     * value it already reflects the tap that triggered onClick.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    public CouponAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        // The list is kept as given, not copied, so items the caller adds or removes show up once
        // the adapter is notified.
        this.mDatas = list;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private CheckBox check1, check;
        private TextView couponMoney, couponLow, deadline, leave_num, useDetails, usageRuleText, currencySymbol, textA, textB,textD;
        private RelativeLayout usageRuleRe, setBackground;
        private ImageView image;

        public Myholder(View itemView) {
            super(itemView);
            check1 = itemView.findViewById(R.id.check1);
            check = itemView.findViewById(R.id.check);
            couponMoney = itemView.findViewById(R.id.couponMoney);//多少元
            couponLow = itemView.findViewById(R.id.couponLow);//名称
            deadline = itemView.findViewById(R.id.deadline);//剩余多少数量
            leave_num = itemView.findViewById(R.id.leave_num);//满多少可用
            usageRuleRe = itemView.findViewById(R.id.usageRuleRe);//使用规则
            useDetails = itemView.findViewById(R.id.useDetails);//使用限制
            setBackground = itemView.findViewById(R.id.setBackground);//背景
            usageRuleText = itemView.findViewById(R.id.usageRuleText);
            currencySymbol = itemView.findViewById(R.id.$);
            image = itemView.findViewById(R.id.image);
            textA = itemView.findViewById(R.id.a);
            textB = itemView.findViewById(R.id.b);
            textD = itemView.findViewById(R.id.d);

        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item layout's root layout parameters are not resolved
        // against the RecyclerView.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(final Myholder holder, final int position) {
        //选中状态变化，只保留一个选中项
        holder.check1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: with row 2 selected, checking row 5 clears the entry for 2 and
                    // stores 5, so checkedPosition becomes 5 and the refresh repaints row 2 as
                    // unselected.
                    map.clear();
                    map.put(position, true);
                    checkedPosition = position;
                } else {//map里的值移除去，之前没选中的值也不存在，但是一样的方法移除去。
                    // Unchecking the selected row empties the map and resets checkedPosition to
                    // -1. Unchecking any other row removes nothing and keeps the current choice.
                    map.remove(position);
                    if (map.size() == 0) {
                        checkedPosition = -1;
                        if (position == 0) {

                        }
                    }
                }
                // The refresh is posted to the current thread's looper instead of being called
                // directly, so notifyDataSetChanged does not run inside the checkbox callback.
                // Every row is then rebound and restyled from the map.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!onBind)
                            notifyDataSetChanged();
                    }
                });
            }
        });
        // Set just before setChecked and reset after the styling branch below, so a refresh that
        // runs in between is skipped.
        onBind = true;
        //根据点击的位置，判断回显，最后全部执行下面 onBind = false;方法


        if (map != null && map.containsKey(position)) {
            holder.check1.setChecked(true);
            holder.image.setImageResource(R.mipmap.sj_shiyongguize_2);
            holder.setBackground.setBackgroundResource(R.mipmap.sj_quan_1);
            holder.currencySymbol.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.couponMoney.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.deadline.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.leave_num.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.couponLow.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.useDetails.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.usageRuleText.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.textA.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.textB.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            holder.textD.setTextColor(mContext.getResources().getColor(R.color.color_fff));
            //点击事件
            holder.check1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClick(v, position);
                }
            });
        } else {//map里没找到可以复用
            holder.check1.setChecked(false);

            holder.image.setImageResource(R.mipmap.sj_shiyongguize_1);
            holder.setBackground.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.currencySymbol.setTextColor(mContext.getResources().getColor(R.color.vip_top));
            holder.couponMoney.setTextColor(mContext.getResources().getColor(R.color.vip_top));
            holder.deadline.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.leave_num.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.couponLow.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.useDetails.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.usageRuleText.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.textA.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.textB.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            holder.textD.setTextColor(mContext.getResources().getColor(R.color.color_383838));
            //点击事件
            holder.check1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClick(v, position);
                }
            });
        }
            onBind = false;
        // Each text is set only when its key holds a non-null value with non-empty text; otherwise
        // the view keeps the text it already shows. The soldnum value goes into the deadline view.
        if (mDatas.get(position).get("couponMoney") != null) {
            if (mDatas.get(position).get("couponMoney").toString().length() != 0) {
                holder.couponMoney.setText((mDatas.get(position).get("couponMoney").toString()));
            }
        }
        if (mDatas.get(position).get("couponLow") != null) {
            if (mDatas.get(position).get("couponLow").toString().length() != 0) {
                holder.couponLow.setText((mDatas.get(position).get("couponLow").toString()));
            }
        }
        if (mDatas.get(position).get("soldnum") != null) {
            if (mDatas.get(position).get("soldnum").toString().length() != 0) {
                holder.deadline.setText((mDatas.get(position).get("soldnum").toString()));
            }
        }
        if (mDatas.get(position).get("leave_num") != null) {
            if (mDatas.get(position).get("leave_num").toString().length() != 0) {
                holder.leave_num.setText((mDatas.get(position).get("leave_num").toString()));
            }
        }
        if (mDatas.get(position).get("useDetails") != null) {
            if (mDatas.get(position).get("useDetails").toString().length() != 0) {
                holder.useDetails.setText((mDatas.get(position).get("useDetails").toString()));
            }
        }
        // A tap on the usage-rule area goes to onClick1 with this row's position and leaves the
        // selection unchanged.
        holder.usageRuleRe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick1(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
