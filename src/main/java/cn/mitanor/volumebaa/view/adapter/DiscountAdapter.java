/*
 * Shows a list of discount entries, each an image that Glide loads from the row's image value plus
 * a caption. A tap anywhere on a row goes to the Click callback with that row's position.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    public DiscountAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
       private ImageView dis_image;
       private TextView dis_text;
       private LinearLayout ite_dis;
        public Myholder(View itemView) {
            super(itemView);
            ite_dis=itemView.findViewById(R.id.ite_dis);
            dis_image=itemView.findViewById(R.id.dis_image);
            dis_text=itemView.findViewById(R.id.dis_text);
        }
    }

    @Override
    public DiscountAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_discount, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(DiscountAdapter.Myholder holder, final int position) {
        if (mDatas.get(position).get("image") != null) {
            if (mDatas.get(position).get("image").toString().length() != 0) {
                // Glide.with the activity ties the request to the activity's lifecycle, and
                // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result
                // on disk. A null or empty image value starts no load, so the view keeps its
                // current drawable.
                Glide.with(mContext).load(mDatas.get(position).get("image").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.dis_image);
            }
        }
        if (mDatas.get(position).get("text") != null) {
            if (mDatas.get(position).get("text").toString().length() != 0) {
                // The caption is set only for non-empty text; otherwise the view keeps its current
                // text.
                holder.dis_text.setText((mDatas.get(position).get("text").toString()));
            }
        }
        // The listener sits on the whole row layout and passes the position captured at bind time.
        holder.ite_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

}
