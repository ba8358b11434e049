/*
 * Builds the label filter popup. mDatas gives each row's group title, and ls_bean at the same
 * position gives the labels drawn as CheckBoxes in the row's GridLayout, checked according to each
 * label's select value. setLs_bean must come before the first bind, with a list at least as long
 * as mDatas. The adapter reads the selection but never writes it. The host gets the tapped
 * CheckBox and its indexes, and a rebind redraws the boxes from select.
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
import cn.mitanor.volumebaa.bean.GetalllabelsBean;

import java.util.List;
import java.util.Map;

/**
 * Label filter: each row is a group titled by "name" with a grid of label CheckBoxes taken from
 * the matching GetalllabelsBean. A box is checked when its label's select is 1; tapping it reports
 * the group, the label and the box through Click.onClicLable.
 */
public class ScreenPopupAdapter extends RecyclerView.Adapter<ScreenPopupAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);

        /**
         * Passes the group position, the label index and the CheckBox itself. Its checked state
         * has already toggled by the time the click listener runs.
         */
        void onClicLable(View view, int position, int positionLabel, CheckBox itemName);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private List<GetalllabelsBean> ls_bean;

    public ScreenPopupAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Replaces the label source without refreshing the list.
     */
    public void setLs_bean(List<GetalllabelsBean> list, boolean flag) {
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
        // Recycled holders still contain the previous row's boxes, so they are removed before
        // rebuilding.
        holder.screenGrid.removeAllViews();
        List<GetalllabelsBean.MerchantLabelListBean> labels = ls_bean.get(position).getMerchantLabelList();
        for (int i = 0; i < labels.size(); i++) {
            final int positionLabel = i;
            final CheckBox itemName = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.item_screen_check, holder.screenGrid, false);
            itemName.setText(labels.get(i).getContent());
            // Only select == 1 checks a box; 0 or any other value leaves it unchecked. Since the
            // boxes are rebuilt on each bind, the checked state follows select, not earlier taps.
            itemName.setChecked(labels.get(i).getSelect() == 1);
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClick.onClicLable(v, position, positionLabel, itemName);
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
