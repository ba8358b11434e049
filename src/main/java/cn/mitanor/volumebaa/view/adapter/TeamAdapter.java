/*
 * Binds a list of maps to item_team rows. Each row shows an avatar loaded by Glide and three
 * texts. Taps on the row's RelativeLayout go to the Click given at construction, along with the
 * row's position. The list is kept by reference, so its owner changes it and then notifies the
 * adapter.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * Shows team members from maps keyed "teamHead", "teamName", "teamPhone" and "teamTiem". Tapping
 * a row reports its position through Click.
 */
public class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.Myholder> {
    /**
     * Callback for row taps; position is the adapter index the row was bound at, so the owner can
     * look its map up in the same list.
     */
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    /**
     * Held as passed to the constructor; a null list is allowed and counts as zero rows.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public TeamAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Finds the row's views once per inflated row, so each later bind only sets content.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout team;
        private ImageView teamHead;
        private TextView teamName, teamPhone, teamTiem;

        public Myholder(View itemView) {
            super(itemView);
            team = (RelativeLayout) itemView.findViewById(R.id.team);
            teamHead = (ImageView) itemView.findViewById(R.id.teamHead);
            teamName = (TextView) itemView.findViewById(R.id.teamName);
            teamPhone = (TextView) itemView.findViewById(R.id.teamPhone);
            teamTiem = (TextView) itemView.findViewById(R.id.teamTiem);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_team, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // Each key is shown only when present and its toString() is non-empty; a missing or empty
        // value leaves that view as it is. DiskCacheStrategy.ALL has Glide keep both the source
        // and the resized image on disk.
        if (map.get("teamHead") != null && map.get("teamHead").toString().length() != 0) {
            Glide.with(mContext).load(map.get("teamHead").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.teamHead);
        }
        if (map.get("teamName") != null && map.get("teamName").toString().length() != 0) {
            holder.teamName.setText(map.get("teamName").toString());
        }
        if (map.get("teamPhone") != null && map.get("teamPhone").toString().length() != 0) {
            holder.teamPhone.setText(map.get("teamPhone").toString());
        }
        if (map.get("teamTiem") != null && map.get("teamTiem").toString().length() != 0) {
            holder.teamTiem.setText(map.get("teamTiem").toString());
        }
        // A new listener replaces the one left from the row's previous item; it reports the
        // position captured at bind time, e.g. a row bound at 3 calls mClick.onClick(v, 3).
        holder.team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so nothing is bound and mDatas is never read.
        return mDatas != null ? mDatas.size() : 0;
    }
}
