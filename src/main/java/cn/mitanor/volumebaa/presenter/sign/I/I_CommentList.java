/*
 * Declares one void call taking userId, coordinates and paging values as Strings.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_CommentList {
    void setCommentList(String userId, String longitude, String latitude, String pageNum, String pageSize);
}
