/*
 * Loads each map's "findImage" URL into an avatar view with Glide. A tap on an avatar goes to the
 * Click given at construction, with the bound position. FindImageAdapter2 and FindImageAdapter3
 * reuse this class unchanged through their constructors.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * Shows the avatars of an article's likers from maps keyed "findImage". Tapping an avatar reports
 * its position through Click.
 */
public class FindImageAdapter1 extends RecyclerView.Adapter<FindImageAdapter1.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * The list is stored by reference, so the owner edits it and then notifies the adapter.
     */
    public FindImageAdapter1(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        /**
         * The only child view the holder keeps; it is both the image target and the tap target.
         */
        private ImageView findImage;

        public Myholder(View itemView) {
            super(itemView);
            findImage = (ImageView) itemView.findViewById(R.id.findImage);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_find_image, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        // An empty or missing URL skips the load, and the view keeps whatever it showed before.
        if (mDatas.get(position).get("findImage") != null && mDatas.get(position).get("findImage").toString().length() != 0) {
            Glide.with(mContext).load(mDatas.get(position).get("findImage").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.findImage);
        }
        holder.findImage.setOnClickListener(new View.OnClickListener() {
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
