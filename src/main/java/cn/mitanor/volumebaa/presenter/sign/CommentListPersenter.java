/*
 * Loads a page of comments for a user near a location and gives them to the V_CommentList view as
 * a list of CommentListBean. setCommentList packs the user id, coordinates and paging values into
 * a new model and sends a GET to RequestUrl.commentList. The callback sends parsed lists to the
 * success method. It routes no-data cases, server failures and token events to the view's other
 * methods.
 */
package cn.mitanor.volumebaa.presenter.sign;

import cn.mitanor.volumebaa.bean.CommentListBean;
import cn.mitanor.volumebaa.configure.RequestUrl;
import cn.mitanor.volumebaa.model.CommentListModel;
import cn.mitanor.volumebaa.presenter.sign.I.I_CommentList;
import cn.mitanor.volumebaa.presenter.sign.V.V_CommentList;

import com.my.fakerti.net.HttpHelper;
import com.my.fakerti.net.callback.HttpResponseCallback;
import com.my.fakerti.util.json.JsonUtility;

import java.util.List;

/**
 * 评论列表
 */

public class CommentListPersenter implements I_CommentList {
    CommentListModel commentListModel;
    V_CommentList commentList;

    public CommentListPersenter(V_CommentList commentList){
        this.commentList=commentList;
    }

    @Override
    public void setCommentList(String userId,String longitude,String latitude,String pageNum,String pageSize) {
        // Unlike the collect requests, this model carries no collect class, only user, position
        // and paging.
        commentListModel =new CommentListModel();
        commentListModel.setUserId(userId);
        commentListModel.setLongitude(longitude);
        commentListModel.setLatitude(latitude);
        commentListModel.setPageNum(pageNum);
        commentListModel.setPageSize(pageSize);
        HttpHelper.requestGetBySyn(RequestUrl.commentList, commentListModel, new HttpResponseCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a non-empty body is parsed. Both "[]" and a body that fromList returns as
                // null are reported through onFailed with status 1 and the raw body as the
                // message.
                if(!result.equals("[]")) {
                    List<CommentListBean> ls_bean = JsonUtility.fromList(result, CommentListBean.class);
                    if (ls_bean!=null) {
                        commentList.getCommentList_success(ls_bean);
                    }else
                        onFailed(1,result);
                }else onFailed(1,result);
            }

            @Override
            public void onFailed(int status, String message) {
                commentList.getCommentList_fail(status, message);
            }

            @Override
            public void onSacveToken(int status, String message) {
                commentList.user_token(status,message);
            }
        });
    }
}
