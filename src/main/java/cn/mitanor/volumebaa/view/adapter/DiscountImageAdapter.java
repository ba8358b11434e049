/*
 * Shows rows of up to four promotional images, each read from the img1 to img4 keys of the row's
 * map and loaded by Glide. A tap on any slot is reported through that slot's own callback. All
 * four listeners pass the same row position, so the host tells slots apart by which callback
 * fires.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.volumebaa.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

public class DiscountImageAdapter extends RecyclerView.Adapter<DiscountImageAdapter.Myholder> {
    /**
     * One callback per image slot, onClick1 for the first through onClick4 for the fourth. Each
     * receives the tapped view and the row position.
     */
    public interface Click {
        void onClick1(View view, int position);
        void onClick2(View view, int position);
        void onClick3(View view, int position);
        void onClick4(View view, int position);
    }
    private Click mClick;
    private  List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;
    public DiscountImageAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext=context;
        this.mDatas=list;
        this.mClick=click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView special1,special2,special3,special4;
        private LinearLayout specialLin;
        public Myholder(View itemView) {
            super(itemView);
            specialLin=itemView.findViewById(R.id.specialLin);
            special1=itemView.findViewById(R.id.special1);
            special2=itemView.findViewById(R.id.special2);
            special3=itemView.findViewById(R.id.special3);
            special4=itemView.findViewById(R.id.special4);
        }
    }

    @Override
    public DiscountImageAdapter.Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_dis, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(DiscountImageAdapter.Myholder holder, final int position) {
        // A slot loads only when its key holds a non-empty value. Each slot is cleared first, so a
        // recycled row shows no image from another row.
        Glide.clear(holder.special1);
        // Blanking the drawable as well leaves the slot empty when this row has no value for it.
        holder.special1.setImageDrawable(null);
        if (mDatas.get(position).get("img1") != null) {
            if (mDatas.get(position).get("img1").toString().length() != 0) {
                // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result
                // on disk, so binding the same row again can be served from disk instead of the
                // network.
                Glide.with(mContext).load(mDatas.get(position).get("img1").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.special1);
            }
        }
        // The second, third and fourth slots repeat the same clear, blank and load steps with
        // their own keys, img2 to img4.
        Glide.clear(holder.special2);
        holder.special2.setImageDrawable(null);
        if (mDatas.get(position).get("img2") != null) {
            if (mDatas.get(position).get("img2").toString().length() != 0) {
                Glide.with(mContext).load(mDatas.get(position).get("img2").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.special2);
            }
        }
        Glide.clear(holder.special3);
        holder.special3.setImageDrawable(null);
        if (mDatas.get(position).get("img3") != null) {
            if (mDatas.get(position).get("img3").toString().length() != 0) {
                Glide.with(mContext).load(mDatas.get(position).get("img3").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.special3);
            }
        }
        Glide.clear(holder.special4);
        holder.special4.setImageDrawable(null);
        if (mDatas.get(position).get("img4") != null) {
            if (mDatas.get(position).get("img4").toString().length() != 0) {
                Glide.with(mContext).load(mDatas.get(position).get("img4").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.special4);
            }
        }
        // Listeners are attached to all four slots even when a slot stayed empty, so a tap on a
        // blank slot still reaches its callback with this row's position.
        holder.special1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick1(v, position);
            }
        });
        holder.special2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick2(v, position);
            }
        });
        holder.special3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick3(v, position);
            }
        });
        holder.special4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick4(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas != null ? mDatas.size() : 0;
    }

}
