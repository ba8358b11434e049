/*
 * On resume, loads the profile for FragmentMain.userId through MyInfoPersenter, or shows "未登录"
 * when no user is stored. Entries that need a user go through loggedIn first; the others open a
 * screen directly or send a request. The reviews, feedback, franchise and agent entries send
 * requests through their presenters, which answer through the matching V_* callbacks. Successes
 * fill the views or open InvitationCodeActivity, failures show a toast, and user_token passes
 * token codes to UserToken.
 */
package cn.mitanor.volumebaa.view.fragment.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.mitanor.utils.CircleImageView;
import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.bean.CommentListBean;
import cn.mitanor.volumebaa.bean.MyInfoBean;
import cn.mitanor.volumebaa.presenter.sign.CommentListPersenter;
import cn.mitanor.volumebaa.presenter.sign.FeedBackPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetAgentPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetJoinPersenter;
import cn.mitanor.volumebaa.presenter.sign.MyInfoPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_CommentList;
import cn.mitanor.volumebaa.presenter.sign.V.V_FeedBack;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetAgent;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetJoin;
import cn.mitanor.volumebaa.presenter.sign.V.V_MyInfo;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.activity.main.confirm.OrderRedListActivity;
import cn.mitanor.volumebaa.view.activity.main.message.MessageActivity;
import cn.mitanor.volumebaa.view.activity.my.MyCollectionActivity;
import cn.mitanor.volumebaa.view.activity.my.MyInformationActivity;
import cn.mitanor.volumebaa.view.activity.my.SetUpActivity;
import cn.mitanor.volumebaa.view.activity.my.SwitchAgentActivity;
import cn.mitanor.volumebaa.view.adapter.AllReplyAdapter;
import cn.mitanor.volumebaa.view.dialog.IsLoginDialog;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "me" tab: the user's avatar and nickname, the entries to the user's screens, the franchise
 * and agent pages, the user's reviews and feedback. Entries that need a user ask to log in first.
 */
public class FragmentMy extends BaseFragment implements View.OnClickListener, V_MyInfo, V_FeedBack, V_GetJoin, V_GetAgent, V_CommentList {
    private CircleImageView myHead;
    private TextView myName;
    private EditText feedbackContent;
    /**
     * The list AllReplyAdapter was given; it is cleared and refilled, never replaced, so the
     * adapter keeps seeing the same object.
     */
    private List<Map<String, Object>> mDatas = new ArrayList<>();
    private AllReplyAdapter adapter;
    /**
     * Bound QQ and WeChat values from the profile, passed on to settings; both are null until
     * getMyInfo_success has run.
     */
    private String bindqq, bindWX;
    /**
     * Created on first need and reused after that.
     */
    IsLoginDialog loginDialog;
    MyInfoPersenter myInfoPersenter;
    FeedBackPersenter feedBackPersenter;
    GetJoinPersenter joinPersenter;
    GetAgentPersenter agentPersenter;
    CommentListPersenter commentListPersenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initview(View view) {
        myHead = (CircleImageView) view.findViewById(R.id.myHead);
        myName = (TextView) view.findViewById(R.id.myName);
        feedbackContent = (EditText) view.findViewById(R.id.feedbackContent);
        // Every entry calls this fragment's onClick, whose switch tells them apart by id.
        int[] entries = {R.id.myInformation, R.id.myCollection, R.id.myRed, R.id.myMessage, R.id.myAgent,
                R.id.agentPage, R.id.myJoin, R.id.mySetUp, R.id.myComment, R.id.feedback};
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.comment_recycler);
        // No click callback is passed for the review rows.
        adapter = new AllReplyAdapter(getActivity(), mDatas, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initdata() {
        // Each presenter answers this fragment through its V_* interface; onResume and onClick
        // call them, so they must exist before the first resume.
        myInfoPersenter = new MyInfoPersenter(this);
        feedBackPersenter = new FeedBackPersenter(this);
        joinPersenter = new GetJoinPersenter(this);
        agentPersenter = new GetAgentPersenter(this);
        commentListPersenter = new CommentListPersenter(this);
    }

    /**
     * FragmentMain resumes first (it comes first in the layout) and reads the stored user.
     */
    @Override
    public void onResume() {
        super.onResume();
        // "" is the no-user value read from "user_info"; the avatar is cleared so a previous
        // user's picture does not stay on screen.
        if (FragmentMain.userId.equals("")) {
            myName.setText("未登录");
            myHead.setImageDrawable(null);
        } else {
            // The answer comes back through getMyInfo_success or getMyInfo_fail.
            myInfoPersenter.setMyInfo(FragmentMain.userId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myInformation:
                if (loggedIn()) {
                    MyInformationActivity.newIntent(getActivity());
                }
                break;
            case R.id.myCollection:
                if (loggedIn()) {
                    MyCollectionActivity.newIntent(getActivity());
                }
                break;
            case R.id.myRed:
                if (loggedIn()) {
                    OrderRedListActivity.newIntent(getActivity());
                }
                break;
            case R.id.myAgent:
                if (loggedIn()) {
                    SwitchAgentActivity.newIntent(getActivity());
                }
                break;
            case R.id.myComment:
                if (loggedIn()) {
                    // Asks only for page "1" with "10" per page; the location is sent as
                    // longitude, then latitude.
                    commentListPersenter.setCommentList(FragmentMain.userId, String.valueOf(FragmentMain.lng),
                            String.valueOf(FragmentMain.lat), "1", "10");
                }
                break;
            case R.id.feedback:
                if (loggedIn()) {
                    // The text is trimmed before sending; the field is cleared only on success, so
                    // a failed send keeps what was typed.
                    feedBackPersenter.getFeedBack(FragmentMain.userId, feedbackContent.getText().toString().trim());
                }
                break;
            case R.id.myMessage:
                // Messages open without the login check.
                MessageActivity.newIntent(getActivity());
                break;
            case R.id.mySetUp:
                // Settings opens without a user: it asks for one on its own entries.
                SetUpActivity.newIntent(getActivity(), bindqq, bindWX);
                break;
            case R.id.myJoin:
                // The franchise and agent pages need no user; the server's answer goes to
                // InvitationCodeActivity together with the page title.
                joinPersenter.getGetJoin();
                break;
            case R.id.agentPage:
                agentPersenter.getGetAgent();
                break;
        }
    }

    /**
     * True when a user is logged in; otherwise shows the dialog that leads to the login screen.
     */
    private boolean loggedIn() {
        if (!FragmentMain.userId.equals("")) {
            return true;
        }
        if (loginDialog == null) {
            loginDialog = new IsLoginDialog(getActivity());
        }
        // The listener is set again on each call, so a reused dialog always leads to
        // CodeLogonActivity with two empty extras.
        loginDialog.setOnClickDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CodeLogonActivity.newIntent(getActivity(), "", "");
            }
        });
        loginDialog.show();
        return false;
    }

    @Override
    public void getMyInfo_success(MyInfoBean ls_bean) {
        // with(this) ties the image load to this fragment's lifecycle.
        myName.setText(ls_bean.getNickName());
        bindqq = ls_bean.getBindQQ();
        bindWX = ls_bean.getBindWeChat();
        Glide.with(this).load(ls_bean.getHeadImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(myHead);
    }

    @Override
    public void getMyInfo_fail(int code, String msg) {
        T.show(getActivity(), msg);
    }

    @Override
    public void getFeedBack_success(String data) {
        T.show(getActivity(), data);
        feedbackContent.setText("");
    }

    @Override
    public void getFeedBack_fail(int code, String msg) {
        T.show(getActivity(), msg);
    }

    @Override
    public void getGetJoin_success(String data) {
        InvitationCodeActivity.newIntent(getActivity(), data, "商户入驻");
    }

    @Override
    public void getGetJoin_fail(int code, String msg) {
        T.show(getActivity(), msg);
    }

    @Override
    public void getGetAgent_success(String data) {
        InvitationCodeActivity.newIntent(getActivity(), data, "代理介绍");
    }

    @Override
    public void getGetAgent_fail(int code, String msg) {
        T.show(getActivity(), msg);
    }

    @Override
    public void getCommentList_success(List<CommentListBean> data) {
        // Replaces the shown reviews with this result; each review becomes a map holding its icon,
        // shop name, content and creation time.
        mDatas.clear();
        for (CommentListBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            map.put("circleImageView", bean.getIcon());
            map.put("eva_user_name", bean.getShopName());
            map.put("eva_context", bean.getCommentContent());
            map.put("replyTiem", bean.getCreateTime());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty list comes here as "[]".
     */
    @Override
    public void getCommentList_fail(int code, String msg) {
        // Any failure empties the list; "[]" is shown as "暂无评价" rather than the raw message.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        T.show(getActivity(), msg.equals("[]") ? "暂无评价" : msg);
    }

    @Override
    public void user_token(int code, String msg) {
        // Token codes and messages are handed to UserToken together with the activity.
        UserToken.getUserToken(getActivity(), code, msg);
    }
}
