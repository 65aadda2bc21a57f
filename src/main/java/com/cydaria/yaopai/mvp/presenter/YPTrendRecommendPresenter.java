/*
 * Asks Trend.RecommendSearch for a number of recommended trends and gives the list to the view's
 * setTrendRecommend.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendRecommentView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendRecommendPresenter extends BasePresenter<YPTrendRecommentView> {
    public YPTrendRecommendPresenter(YPTrendRecommentView mvpView) {
        super(mvpView);
    }

    public void getTrendRecommend(int Count) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.RecommendSearch");
        // The fields list sets which trend, user, called-user and tag values each trend carries.
        // Each wrapped piece ends with a comma so the joined string stays one comma list.
        map.put("fields", "Id,Calls,Content,ContentType,Cover,Description," +
                "CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId," +
                "LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role," +
                "CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId");
        // Count is passed through unchanged as the count parameter, so the caller chooses the
        // number requested per call.
        map.put("count", Count);
        Model.getObservable(Model.getServer().trendRecommend(map), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> trendBaens) {
                // A null list is skipped, so the view is never handed null; an empty list is still
                // passed on.
                if (trendBaens != null)
                    getMvpView().setTrendRecommend(trendBaens);
            }
        });
    }
}
