/*
 * Lists balance history rows, where each map is either an outgoing entry or an incoming reward.
 * The two kinds are told apart by whether the map has a non-empty mode value. Outgoing rows show
 * the mode as the title, a withdrawal or spending label, the amount with a minus sign and a time.
 * Reward rows build the title as the shop name followed by the coupon name in 【】 brackets, then
 * show the amount with a plus sign, a time and a reward-kind label. Holders cache the four text
 * views that both kinds of row share.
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

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.Myholder> {

    /**
     * Each map is one balance entry. Which keys are read depends on whether mode is set.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public BalanceAdapter(FragmentActivity context, List<Map<String, Object>> mDatas, Click click){
        this.mContext = context;
        this.mDatas = mDatas;
        this.mClick = click;
    }

    public interface Click{
        void onClick(View view, int i);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_balance, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder myholder, final int i) {
        // A non-empty mode marks an outgoing entry. A null or empty mode sends the row to the
        // reward branch.
        if (mDatas.get(i).get("mode") != null && mDatas.get(i).get("mode").toString().length() != 0){
            //余额类型-提现
            myholder.balanceType.setText(mDatas.get(i).get("mode").toString());
            // Any mode text containing 提现 (withdrawal) is labelled as a withdrawal, and every
            // other mode as spending.
            if (mDatas.get(i).get("mode").toString().contains("提现")){
                //支出 提现
                myholder.expenditureType.setText("提现");
            }else {
                //支出 消费
                myholder.expenditureType.setText("消费");
            }
            if (mDatas.get(i).get("currentMoney") != null){
                // The amount is shown as given with a minus prefix, so 12.50 becomes -12.50. A
                // null value leaves the amount view as it was.
                myholder.balanceMoney.setText("-"+mDatas.get(i).get("currentMoney").toString());
            }
            //余额时间
            if (mDatas.get(i).get("rewardTIEM") != null &&  mDatas.get(i).get("rewardTIEM").toString().length() != 0){
                // In this branch the time comes from the key rewardTIEM, while reward rows read
                // rewardTiem.
                myholder.balanceTiem.setText(mDatas.get(i).get("rewardTIEM").toString());
            }
        }else {
            //余额类型-模式
            myholder.balanceType.setText(
                    mDatas.get(i).get("agentShopName").toString()+"【"+mDatas.get(i).get("couponName").toString()+"】");

            //模式类型-余额
            if (mDatas.get(i).get("rewardMoney") != null && mDatas.get(i).get("rewardMoney").toString().length() != 0){
                // Reward amounts get a plus prefix, so 8 becomes +8. A null or empty value leaves
                // the view unchanged.
                myholder.balanceMoney.setText("+"+mDatas.get(i).get("rewardMoney").toString());
            }
            //模式时间
            if (mDatas.get(i).get("rewardTiem") != null && mDatas.get(i).get("rewardTiem").toString().length() != 0){
                myholder.balanceTiem.setText(mDatas.get(i).get("rewardTiem").toString());
            }
            //模式支出类型
            if (mDatas.get(i).get("rewardType") != null && mDatas.get(i).get("rewardType").toString().length() != 0){
                // A rewardType of 1 maps to a recommendation reward, 2 to a platform reward, and
                // any other non-empty value to a team reward. A missing or empty type leaves the
                // label as it was.
                if (mDatas.get(i).get("rewardType").toString().equals("1")){
                    //支出 推荐奖励
                    myholder.expenditureType.setText("推荐奖励");
                }else if (mDatas.get(i).get("rewardType").toString().equals("2")){
                    //支出 平台奖励
                    myholder.expenditureType.setText("平台奖励");
                }else {
                    //支出 团队奖励
                    myholder.expenditureType.setText("团队奖励");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder{
        private TextView balanceType, expenditureType, balanceMoney, balanceTiem;
        public Myholder(View itemView) {
            super(itemView);
            balanceType = (TextView) itemView.findViewById(R.id.balanceType);
            expenditureType = (TextView) itemView.findViewById(R.id.expenditureType);
            balanceMoney = (TextView) itemView.findViewById(R.id.balanceMoney);
            balanceTiem = (TextView) itemView.findViewById(R.id.balanceTiem);
        }
    }
}
