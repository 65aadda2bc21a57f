/*
 * Loads one page of the trends that a given user has favorited and passes that page's result list
 * to the view's setDataFromNet. The request is a parameter map keyed by the Trend.FavoritedSearch
 * api name, sent through Model's trendFavoritedSearch call.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CollectTrendBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCollectTrendView;

import java.util.HashMap;
import java.util.Map;

/*
*收藏的趋势
* */
public class YPCollectTrendPresenter extends BasePresenter<YPCollectTrendView> {

    public YPCollectTrendPresenter(YPCollectTrendView mvpView) {
        super(mvpView);
    }

    public void getTrendFavoritedSearch(int page, String userId){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.FavoritedSearch");
        params.put("fields", "Id,Calls,Liked,Content,ContentType,Cover,Description,User.Role,LikeCount,CommentCount,CreatedAt,Tags.Id,Tags.Name,CallUsers.Id,CallUsers.Nickname,User.Id,User.Avatar,User.Nickname,User.Followed");
        // Pages hold 10 items, so page counts whole pages of 10 rather than item offsets.
        params.put("pageSize", 10);
        params.put("pageIndex", page);
        params.put("fromUserId", userId);
        Model.getObservable(Model.getServer().trendFavoritedSearch(params), new CustomObserver<CollectTrendBean>(getMvpView()) {
            @Override
            public void onNext(CollectTrendBean trendBean) {
                // Only getResult() reaches the view, and the rest of CollectTrendBean is dropped.
                getMvpView().setDataFromNet(trendBean.getResult());
            }
        });
    }
}
