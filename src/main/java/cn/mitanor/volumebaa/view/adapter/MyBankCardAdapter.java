/*
 * Binds each bank-card map to a row. The bank image loads through Glide, and the name, type and
 * card text are copied in. A tap on the row goes to the Click given at construction, with the
 * bound position. The list is held by reference, and a null list shows no rows.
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
 * Shows bank cards from maps keyed "bankImage", "bankName", "bankType" and "bankCard". Tapping a
 * card reports its position through Click.
 */
public class MyBankCardAdapter extends RecyclerView.Adapter<MyBankCardAdapter.Myholder> {
    public interface Click {
        void onClick(View view, int position);
    }
    private Click mClick;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    /**
     * Stores the list by reference; the owner changes it and notifies the adapter.
     */
    public MyBankCardAdapter(FragmentActivity context, List<Map<String, Object>> list, Click click) {
        this.mContext = context;
        this.mDatas = list;
        this.mClick = click;
    }

    /**
     * Caches the row's container, image and three text views once per inflated view.
     */
    static class Myholder extends RecyclerView.ViewHolder {
        private RelativeLayout bankCardItem;
        private ImageView bankImage;
        private TextView bankName, bankType, bankCard;

        public Myholder(View itemView) {
            super(itemView);
            bankCardItem = (RelativeLayout) itemView.findViewById(R.id.bankCardItem);
            bankImage = (ImageView) itemView.findViewById(R.id.bankImage);
            bankName = (TextView) itemView.findViewById(R.id.bankName);
            bankType = (TextView) itemView.findViewById(R.id.bankType);
            bankCard = (TextView) itemView.findViewById(R.id.bankCard);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_bank_card, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        // The image loads only for a non-empty URL. DiskCacheStrategy.ALL keeps both the source
        // and resized copies on disk.
        if (map.get("bankImage") != null && map.get("bankImage").toString().length() != 0) {
            Glide.with(mContext).load(map.get("bankImage").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.bankImage);
        }
        // Name, type and card text are each set only when non-empty; a missing value leaves the
        // earlier text.
        if (map.get("bankName") != null && map.get("bankName").toString().length() != 0) {
            holder.bankName.setText(map.get("bankName").toString());
        }
        if (map.get("bankType") != null && map.get("bankType").toString().length() != 0) {
            holder.bankType.setText(map.get("bankType").toString());
        }
        if (map.get("bankCard") != null && map.get("bankCard").toString().length() != 0) {
            holder.bankCard.setText(map.get("bankCard").toString());
        }
        holder.bankCardItem.setOnClickListener(new View.OnClickListener() {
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
