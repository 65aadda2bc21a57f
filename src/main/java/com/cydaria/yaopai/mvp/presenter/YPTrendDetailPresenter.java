/*
 * Loads one trend by id through Trend.Get and gives the TrendBaen to the view's setDataFromNet.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendDetailView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendDetailPresenter extends BasePresenter<YPTrendDetailView> {
    public YPTrendDetailPresenter(YPTrendDetailView mvpView) {
        super(mvpView);
    }

    public void getDataFromNet(String trendId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.Get");
        map.put("id", trendId);
        // The requested fields cover the trend, its author, called users, tags, location, series
        // and rating data. The pieces are joined into one comma list, so each piece must end with
        // a comma before the next one begins, as "LikeCount," and "Reviewed," do.
        map.put("fields", "Id,Calls,Content,UserId,ContentType,Cover,Description,HomeRecommended,CommentCount,FavoriteCount,CreatedAt,Content,LikeCount," +
                "Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role,CallUsers.Nickname,CallUsers.Id,CallUsers.Avatar," +
                "Tags.Id,Tags.Name,Tags.Banner,Tags.CreatedUserId,Location.Id,Location.Name,Series.Name,Series.Id,Series.Price,Series.Cover,Ratings,ReviewsCount,Reviewed," +
                "AverageRating,TrendReview.Rating,Series.PhotographyCategory");
        Model.getObservable(Model.getServer().getTrend(map), new CustomObserver<TrendBaen>(getMvpView()) {
            @Override
            public void onNext(TrendBaen trendBaen) {
                getMvpView().setDataFromNet(trendBaen);
            }
        });
    }
}
