/*
 * Shows a shop's reviews in a pull-to-refresh list, taking the shop id from the launching Intent.
 * initData builds the presenter and makes the first request, and the refresh and load-more
 * callbacks set up in initViews reuse that presenter. Each answer arrives in
 * getEvaluationManagement_success or getEvaluationManagement_fail. Both end the refresh
 * animations, replace the list contents and switch between the no-data layout and the list layout.
 * Tapping a photo opens one shared preview dialog.
 */
package cn.mitanor.volumebaa.view.activity.main.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.EvaluationManagementBean;
import cn.mitanor.volumebaa.presenter.sign.EvaluationManagementPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_EvaluationManagement;
import cn.mitanor.volumebaa.view.adapter.StoreEvaluationAdapter1;
import cn.mitanor.volumebaa.view.adapter.StroePhotoAdapter;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;
import com.my.fakerti.widget.view.dialog.PhotoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCommentsActivity extends BaseActivity implements View.OnClickListener, V_EvaluationManagement {//全部评论

    private ImageView returns;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;
    EvaluationManagementPersenter managementPersenter;
    private StoreEvaluationAdapter1 adapter;
    private List<Map<String, Object>> mDatas;
    List<List<EvaluationManagementBean.ImageBean>> ls_photo;
    private PhotoDialog dialog;
    /**
     * Extra keys shared by newIntent and the getIntent reads, so the writer and the readers must
     * use the same key strings.
     */
    private static final String SHOPID = "shopId";
    private static final String COMMENTSTYPE = "type";
    /**
     * This is the number of reviews requested, not a page index. Every request asks for page 1
     * with this many items, so loading more fetches the whole list again at a larger size. It
     * starts at 10, two load-mores ask for 30, and a pull-to-refresh goes back to 10.
     */
    private int page=10;
    private LinearLayout wushujuLinear,youLinear;
    private int type=1;
    ///////第一个参数 传上下文，跳转
    public static void newIntent(Context context, String type, String shopId) {
        Intent intent = new Intent(context, UserCommentsActivity.class);
        intent.putExtra(COMMENTSTYPE, type);
        intent.putExtra(SHOPID, shopId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_comments);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);
        youLinear= (LinearLayout) findViewById(R.id.youLinear);
        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.comments_swipe);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView);

        // Both callbacks call managementPersenter, which is assigned only in initData, not here.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type=1;
                page=10;
                managementPersenter.getEvaluationManagement(getIntent().getStringExtra(SHOPID), 1, page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type=2;
                // Grows the requested count instead of moving to a next page, because the success
                // handler replaces the list rather than appending to it.
                page+=10;
                managementPersenter.getEvaluationManagement(getIntent().getStringExtra(SHOPID), 1, page);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.comments_recycler);
        // mDatas and ls_photo are handed to the adapter by reference, so later clear and add calls
        // change what it shows without building a new adapter. The two lists must stay
        // index-aligned: entry i of one describes the same review as entry i of the other.
        mDatas = new ArrayList<>();
        ls_photo = new ArrayList<>();
        adapter = new StoreEvaluationAdapter1(this, ls_photo, mDatas, new StroePhotoAdapter.PhotoListener() {
            @Override
            public void photoOnclickListener(String url, View v) {
                // A null or empty url shows a toast instead of the preview.
                if (!TextUtils.isEmpty(url)) {
                    // The dialog is created on the first tap and reused for later photos.
                    if (dialog == null) {
                        dialog = new PhotoDialog(UserCommentsActivity.this);
                    }
                    dialog.setPhotoPath(UserCommentsActivity.this, url);
                    dialog.show();
                } else {
                    T.show(UserCommentsActivity.this, "图片暂时无法预览");
                }
            }
        }, new StoreEvaluationAdapter1.Click() {
            @Override
            public void onClick1(View view, int position) {
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The progress dialog opened here is closed by whichever result callback runs.
        showProgressDialog(getString(R.string.progress), true);
        managementPersenter = new EvaluationManagementPersenter(this);
        managementPersenter.getEvaluationManagement(getIntent().getStringExtra(SHOPID), 1, page);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                this.finish();
                break;
        }
    }

    @Override
    public void getEvaluationManagement_success(List<EvaluationManagementBean> ls_bean) {
        dismissProgressDialog();
        // Both finish calls run because this handler cannot tell whether the request came from a
        // refresh, a load-more or initData.
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        // Clears before refilling because each response holds the full list up to the requested
        // count, so appending would show reviews twice.
        mDatas.clear();
        ls_photo.clear();
        if (ls_bean.size() != 0) {
            for (int i = 0; i < ls_bean.size(); i++) {
                List<EvaluationManagementBean.ImageBean> bean = ls_bean.get(i).getImage();
                ls_photo.add(bean);
                Map<String, Object> map = new HashMap<>();
                // The map keys are plain strings, so renaming one needs a matching change wherever
                // these maps are read.
                map.put("circleImageView", ls_bean.get(i).getHeadImage());
                map.put("eva_user_name", ls_bean.get(i).getNickName());
                map.put("replyTiem", ls_bean.get(i).getCreateTime());
                map.put("eva_context", ls_bean.get(i).getCommentContent());
                map.put("id", ls_bean.get(i).get_id());
                map.put("quality", ls_bean.get(i).getQuality());
                mDatas.add(map);
            }
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            // An empty response only switches the visible layout to the no-data view.
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getEvaluationManagement_fail(int errorcode, String message) {
        // A failure shows the no-data layout but leaves mDatas and ls_photo unchanged, so a later
        // success fills the list again.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mTwinklingRefreshLayout.onFinishRefresh();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int errorcode, String message) {

    }

}
