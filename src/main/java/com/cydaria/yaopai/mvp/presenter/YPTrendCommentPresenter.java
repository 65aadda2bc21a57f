/*
 * Fetches one page of a trend's comments through TrendComment.Search and gives the CommentListBean
 * to the view's getTrendCommentList.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendCommentView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendCommentPresenter extends BasePresenter<YPTrendCommentView> {

    public YPTrendCommentPresenter(YPTrendCommentView mvpView) {
        super(mvpView);
    }


    public void getDataTrendComment(int pageIndex,String trendId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendComment.Search");
        // The page size is fixed at 10, so the caller moves through the comments only by changing
        // pageIndex; pageIndex 3 asks for the block that follows two blocks of ten.
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        map.put("trendId", trendId);
        // The fields string names the comment, user and account values requested, so keep it in
        // step with what the view reads from each comment.
        map.put("fields", "Id,Calls,Content,LikeCount,TrendId,TrendUserId,UserId,Liked,CreatedAt,User.Avatar,User.Id,User.Nickname,Account.VipEndAt,Account.PhotographerSelected");
        Model.getObservable(Model.getServer().trendCommentSearch(map), new CustomObserver<CommentListBean>(getMvpView()) {

            @Override
            public void onNext(CommentListBean commentListBean) {
                getMvpView().getTrendCommentList(commentListBean);
            }
        });
    }
}
