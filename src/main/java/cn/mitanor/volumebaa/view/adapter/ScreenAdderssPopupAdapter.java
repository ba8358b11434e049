/*
 * Builds the district-and-area filter popup. mDatas supplies one title per row, and ls_bean,
 * indexed by the same position, supplies the areas drawn as CheckBoxes in that row's GridLayout.
 * setLs_bean must be called with a list at least as long as mDatas before the first bind, because
 * onBindViewHolder reads ls_bean.get(position) without a check. Selection state is not kept here;
 * the host receives each tap.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetallcltybycitycodeBean;

import java.util.List;
import java.util.Map;

/**
 * Address filter: each row is a district titled by "name" with a grid of its business areas,
 * taken from the matching GetallcltybycitycodeBean. Tapping an area reports the district, the
 * area and the area's name (shown and sent) through Click.onClicLable.
 */
public class ScreenAdderssPopupAdapter extends RecyclerView.Adapter<ScreenAdderssPopupAdapter.Myholder> {
    /**
     * onClick is declared, but this adapter calls only onClicLable.
     */
    public interface Click {
        void onClick(View view, int position);

        void onClicLable(View view, int position, int positionLabel, String name, String itemName);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private List<GetallcltybycitycodeBean> ls_bean;

    public ScreenAdderssPopupAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Replaces the area source without refreshing; the host calls a notify method for visible rows
     * to change.
     */
    public void setLs_bean(List<GetallcltybycitycodeBean> list, boolean flag) {
        this.ls_bean = list;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private TextView screenTitle;
        private GridLayout screenGrid;

        public Myholder(View itemView) {
            super(itemView);
            screenTitle = (TextView) itemView.findViewById(R.id.screenTitle);
            screenGrid = (GridLayout) itemView.findViewById(R.id.screenGrid);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_screen_popup, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        if (mDatas.get(position).get("name") != null && mDatas.get(position).get("name").toString().length() != 0) {
            holder.screenTitle.setText(mDatas.get(position).get("name").toString());
        }
        // Holders are recycled, so clearing first is needed; without it a reused row would add new
        // CheckBoxes after the previous row's.
        holder.screenGrid.removeAllViews();
        List<GetallcltybycitycodeBean.AreaBean> areas = ls_bean.get(position).getAreaList();
        for (int i = 0; i < areas.size(); i++) {
            final int positionLabel = i;
            final String name = areas.get(i).getName();
            // Inflating with the grid as parent and attachToRoot false applies the grid's layout
            // params to the box, and addView then attaches it.
            CheckBox itemName = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_screen_check, holder.screenGrid, false);
            itemName.setText(name);
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The area name goes in both the name and itemName arguments; positionLabel is
                    // the area's index within areaList.
                    mClick.onClicLable(v, position, positionLabel, name, name);
                }
            });
            holder.screenGrid.addView(itemName);
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
