/*
 * Copies each message map's title and time into a row. A tap on the row goes to the Click given at
 * construction, with the bound position. The list is held by reference, and a null list shows no
 * rows.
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
 * Shows messages from maps keyed "msgTitle" and "msgTiem". Tapping a row reports its position
 * through Click.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * Stores the list by reference; the owner changes it and notifies the adapter.
     */
    public MessageAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Caches the row's container and both text views once per inflated view.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout message;
        private TextView msgTitle, msgTiem;

        public Myholder(View itemView) {
            super(itemView);
            message = (LinearLayout) itemView.findViewById(R.id.message);
            msgTitle = (TextView) itemView.findViewById(R.id.msgTitle);
            msgTiem = (TextView) itemView.findViewById(R.id.msgTiem);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // Each value is read from the map for the check and again for the set. An empty or missing
        // value leaves that text as the earlier bind left it.
        if (mDatas.get(position).get("msgTitle") != null && mDatas.get(position).get("msgTitle").toString().length() != 0) {
            holder.msgTitle.setText(mDatas.get(position).get("msgTitle").toString());
        }
        if (mDatas.get(position).get("msgTiem") != null && mDatas.get(position).get("msgTiem").toString().length() != 0) {
            holder.msgTiem.setText(mDatas.get(position).get("msgTiem").toString());
        }
        holder.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }
}
