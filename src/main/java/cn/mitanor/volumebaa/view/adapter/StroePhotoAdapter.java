/*
 * Binds one review's photo list into item_stroe_photo cells. Glide loads each ImageBean's URL with
 * full disk caching, and a tap hands that URL and the tapped view to the PhotoListener supplied at
 * construction. The adapter holds no selection state. StoreEvaluationAdapter creates a new
 * instance on each bind.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.EvaluationManagementBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * Shows the photos of one review. Tapping a photo passes its URL to PhotoListener.
 */
public class StroePhotoAdapter extends RecyclerView.Adapter<StroePhotoAdapter.Myholder> {
    /**
     * Receives the photo's URL and the tapped ImageView.
     */
    public interface PhotoListener {
        void photoOnclickListener(String photoPath, View v);
    }
    private PhotoListener mListener;
    private List<EvaluationManagementBean.ImageBean> mDatas;
    private FragmentActivity mContext;

    public StroePhotoAdapter(FragmentActivity context, List<EvaluationManagementBean.ImageBean> list, PhotoListener listener) {
        this.mContext = context;
        this.mDatas = list;
        this.mListener = listener;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private ImageView photo;

        public Myholder(View itemView) {
            super(itemView);
            photo = (ImageView) itemView.findViewById(R.id.photo);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_stroe_photo, null);
        return new Myholder(convertView);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {
        // Held in a final local, so the listener created for this bind reports this photo's URL.
        final String url = mDatas.get(position).getUrl();
        if (url != null && url.length() != 0) {
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.photo);
        }
        // The listener is attached even when the URL is null or empty and nothing was loaded, so
        // PhotoListener can receive such a value.
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.photoOnclickListener(url, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A review without photos has a null list.
        return mDatas != null ? mDatas.size() : 0;
    }
}
