/*
 * Binds agent income maps into item_switch_agent rows. The store name, user phone and time are
 * copied as text, the money gets a plus sign, and the rewardType code is turned into a Chinese
 * label. Tapping the agent layout reports the bind-time position through Click. The host supplies
 * both list and callback at construction and resolves the map from that position.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

/**
 * Shows agent income rows from maps keyed "agentShopName" (already "store【coupon】"),
 * "userPhone", "rewardType", "rewardMoney" and "rewardTiem". Tapping a row reports its position
 * through Click.
 */
public class SwitchAgentAdapter extends RecyclerView.Adapter<SwitchAgentAdapter.Myholder> {
    /**
     * Callback for a row tap; only the position is passed, not the map.
     */
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public SwitchAgentAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout agent;
        private TextView agentShopName, userPhone, rewardType, rewardMoney, rewardTiem;

        public Myholder(View itemView) {
            super(itemView);
            agent = (LinearLayout) itemView.findViewById(R.id.agent);
            agentShopName = (TextView) itemView.findViewById(R.id.agentShopName);
            userPhone = (TextView) itemView.findViewById(R.id.userPhone);
            rewardType = (TextView) itemView.findViewById(R.id.rewardType);
            rewardMoney = (TextView) itemView.findViewById(R.id.rewardMoney);
            rewardTiem = (TextView) itemView.findViewById(R.id.rewardTiem);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_switch_agent, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // Each field is written only for a non-empty value, so a recycled holder keeps the
        // previous row's text for a missing key.
        if (map.get("agentShopName") != null && map.get("agentShopName").toString().length() != 0) {
            holder.agentShopName.setText(map.get("agentShopName").toString());
        }
        if (map.get("userPhone") != null && map.get("userPhone").toString().length() != 0) {
            holder.userPhone.setText(map.get("userPhone").toString());
        }
        // As in BalanceAdapter, "+" goes before the money, and rewardType "1" is a referral
        // reward, "2" a platform reward and any other value a team reward.
        if (map.get("rewardMoney") != null && map.get("rewardMoney").toString().length() != 0) {
            // Example: rewardMoney 12.5 displays as +12.5; the value is not parsed, so it is shown
            // exactly as stored.
            holder.rewardMoney.setText("+" + map.get("rewardMoney").toString());
        }
        if (map.get("rewardTiem") != null && map.get("rewardTiem").toString().length() != 0) {
            holder.rewardTiem.setText(map.get("rewardTiem").toString());
        }
        if (map.get("rewardType") != null && map.get("rewardType").toString().length() != 0) {
            // Codes are compared as strings, so an Integer 1 from the map also matches after
            // toString, while "01" or " 1" falls to the team-reward branch.
            if (map.get("rewardType").toString().equals("1")) {
                holder.rewardType.setText("推荐奖励");
            } else if (map.get("rewardType").toString().equals("2")) {
                holder.rewardType.setText("平台奖励");
            } else {
                holder.rewardType.setText("团队奖励");
            }
        }
        // The listener is rebuilt on each bind because the captured position changes as holders
        // are recycled.
        holder.agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }
}
