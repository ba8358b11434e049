/*
 * Binds review rows. Each map supplies the avatar, user name, time, text and star rating, and
 * imageBeans at the same index supplies the photos, shown in a nested three-column grid through
 * StroePhotoAdapter. The two lists are parallel, so imageBeans needs at least as many entries as
 * mDatas. Row taps go to Click. Photo taps go from the nested adapter straight to the
 * PhotoListener given here, so the host handles both kinds of tap.
 */
package cn.mitanor.volumebaa.view.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.EvaluationManagementBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Map;

/**
 * Shows reviews from maps keyed "circleImageView", "eva_user_name", "replyTiem", "quality" and
 * "eva_context"; row i shows the photos imageBeans.get(i) through StroePhotoAdapter. Tapping a row
 * reports its position through Click.onClick1.
 */
public class StoreEvaluationAdapter extends RecyclerView.Adapter<StoreEvaluationAdapter.Myholder> {
    public interface Click {
        void onClick1(View view, int position);
    }
    private Click mClick;
    private StroePhotoAdapter.PhotoListener mPhotoListener;
    /**
     * One photo list per review, aligned by position with mDatas.
     */
    private List<List<EvaluationManagementBean.ImageBean>> imageBeans;
    private List<Map<String, Object>> mDatas;
    private FragmentActivity mContext;

    public StoreEvaluationAdapter(FragmentActivity context, List<List<EvaluationManagementBean.ImageBean>> imageBeans,
                                  List<Map<String, Object>> list, StroePhotoAdapter.PhotoListener photoListener, Click click) {
        this.mContext = context;
        this.imageBeans = imageBeans;
        this.mDatas = list;
        this.mPhotoListener = photoListener;
        this.mClick = click;
    }

    static class Myholder extends RecyclerView.ViewHolder {
        private LinearLayout evaluation;
        private ImageView circleImageView;
        private TextView eva_user_name, replyTiem, eva_context;
        private RatingBar quality;
        private RecyclerView photoRecycler;

        public Myholder(View itemView) {
            super(itemView);
            evaluation = (LinearLayout) itemView.findViewById(R.id.evaluation);
            circleImageView = (ImageView) itemView.findViewById(R.id.circleImageView);
            eva_user_name = (TextView) itemView.findViewById(R.id.eva_user_name);
            replyTiem = (TextView) itemView.findViewById(R.id.replyTiem);
            eva_context = (TextView) itemView.findViewById(R.id.eva_context);
            quality = (RatingBar) itemView.findViewById(R.id.quality);
            photoRecycler = (RecyclerView) itemView.findViewById(R.id.photoRecycler);
        }
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item's layout params are
        // honoured while RecyclerView does the attaching.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_store_evaluation, parent, false);
        Myholder myholder = new Myholder(convertView);
        // The grid layout manager is set once per holder here rather than on each bind, since a
        // holder keeps its manager across recycling.
        myholder.photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is off so the photo grid does not take scroll gestures meant for the
        // outer review list.
        myholder.photoRecycler.setNestedScrollingEnabled(false);
        return myholder;
    }

    @Override
    public void onBindViewHolder(Myholder holder, final int position) {
        Map<String, Object> map = mDatas.get(position);
        if (map.get("circleImageView") != null && map.get("circleImageView").toString().length() != 0) {
            Glide.with(mContext).load(map.get("circleImageView").toString()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.circleImageView);
        }
        if (map.get("eva_user_name") != null && map.get("eva_user_name").toString().length() != 0) {
            holder.eva_user_name.setText(map.get("eva_user_name").toString());
        }
        if (map.get("replyTiem") != null && map.get("replyTiem").toString().length() != 0) {
            holder.replyTiem.setText(map.get("replyTiem").toString());
        }
        if (map.get("eva_context") != null && map.get("eva_context").toString().length() != 0) {
            holder.eva_context.setText(map.get("eva_context").toString());
        }
        // A string such as "4.5" sets four and a half stars; a non-numeric value makes parseFloat
        // throw NumberFormatException.
        if (map.get("quality") != null && map.get("quality").toString().length() != 0) {
            holder.quality.setRating(Float.parseFloat(map.get("quality").toString()));
        }
        // A new StroePhotoAdapter is made on every bind, so a recycled holder shows the new
        // review's photos; a null photo list shows as empty.
        holder.photoRecycler.setAdapter(new StroePhotoAdapter(mContext, imageBeans.get(position), mPhotoListener));
        // Tapping the evaluation layout reports the bind-time position.
        holder.evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClick.onClick1(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }
}
