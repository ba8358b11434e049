/*
 * Binds reply rows for a RecyclerView from a list of maps, inflating the item_all_reply_two layout
 * for each row. Holders cache the avatar and three text views. Binding fills the user name, reply
 * text and reply time from the map at the bound position. The list and click callback passed in
 * are kept as given.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.volumebaa.R;

import java.util.List;
import java.util.Map;

public class AllReplyTwoAdapter extends RecyclerView.Adapter<AllReplyTwoAdapter.Myholder> {

    /**
     * One map per row, read by the keys circleImageView, eva_user_name, eva_context and replyTiem.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public AllReplyTwoAdapter(FragmentActivity context, List<Map<String, Object>> mDatas, Click click){
        this.mContext = context;
        this.mDatas = mDatas;
        this.mClick = click;
    }

    public interface Click{
        void onClick(View view, int i);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int i) {
        // No parent is passed to the inflater, so the item root's layout params are not applied
        // relative to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_all_reply_two, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder myholder, final int i) {
        //头像
        if (mDatas.get(i).get("circleImageView") != null && mDatas.get(i).get("circleImageView").toString().length() != 0){
        }
        //用户名字
        if (mDatas.get(i).get("eva_user_name") != null && mDatas.get(i).get("eva_user_name").toString().length() != 0){
            // Values are written only when non-null and non-empty. An empty value leaves the view
            // showing its previous content.
            myholder.eva_user_name.setText(mDatas.get(i).get("eva_user_name").toString());
        }
        //评论内容
        if (mDatas.get(i).get("eva_context") != null && mDatas.get(i).get("eva_context").toString().length() != 0){
            myholder.eva_context.setText(mDatas.get(i).get("eva_context").toString());
        }
        //回复时间
        if (mDatas.get(i).get("replyTiem") != null && mDatas.get(i).get("replyTiem").toString().length() != 0){
            myholder.replyTiem.setText(mDatas.get(i).get("replyTiem").toString());
        }
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list rather than an exception.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder{
        private CircleImageView circleImageView;
        private TextView eva_context, eva_user_name, replyTiem;
        public Myholder(View itemView) {
            super(itemView);
            // Each holder finds its views once, and binding only updates their content.
            circleImageView = (CircleImageView) itemView.findViewById(R.id.circleImageView);
            eva_context = (TextView) itemView.findViewById(R.id.eva_context);
            eva_user_name = (TextView) itemView.findViewById(R.id.eva_user_name);
            replyTiem = (TextView) itemView.findViewById(R.id.replyTiem);
        }
    }
}
