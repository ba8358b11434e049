/*
 * Lists city names in a RecyclerView and reports a tap on a name to the click callback, along with
 * its position. Each row holds a single text view, found once in the holder.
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

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Myholder> {

    /**
     * One map per city, read only by the key city.
     */
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    private Click mClick;

    public CityAdapter(FragmentActivity context, List<Map<String, Object>> mDatas, Click click) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mClick = click;
    }

    public interface Click {
        void onClick(View view, int i);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, null);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(final Myholder myholder, final int i) {
        // The name is set only when present and non-empty. Otherwise a recycled row keeps its
        // previous name.
        if (mDatas.get(i).get("city") != null && mDatas.get(i).get("city").toString().length() != 0) {
            myholder.city.setText(mDatas.get(i).get("city").toString());
        }

        // The listener sits on the text view itself, so taps are caught on the name. It is
        // replaced on each bind so the index matches the current row.
        myholder.city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClick.onClick(view, i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        TextView city;
        public Myholder(View itemView) {
            super(itemView);
            city = (TextView) itemView.findViewById(R.id.city);
        }
    }
}
