/*
 * Loads full trend records for the given ids through Trend.Search and gives the list to the view's
 * setTrendSearchFromNet.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendSearchPresenter extends BasePresenter<YPTrendSearchView> {

    public YPTrendSearchPresenter(YPTrendSearchView mvpView) {
        super(mvpView);
    }


    public void getTrendSearch(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.Search");
        // The fields cover the trend, its author, called users, tags, series, location and rating
        // data. Each wrapped piece ends with a comma so the joined string stays one comma list.
        map.put("fields", "Id,Calls,Content,ContentType,Cover,Description," +
                "CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LikeCount,Favorited,Liked," +
                "User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role," +
                "CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId,ViewCount," +
                "Series.Id,Series.Cover,Series.Name,Series.PhotographyCategory,Tags.Banner,Location.Id,Location.Name," +
                "AverageRating,ReviewsCount,Reviewed,TrendReview.Rating");
        // ids is a single String sent as given, so a caller holding several ids must combine them
        // into one value before calling.
        map.put("ids", ids);
        Model.getObservable(Model.getServer().trendSearch(map), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> trendBaens) {
                // A null list is skipped, so setTrendSearchFromNet only ever receives a real list,
                // which may be empty.
                if (trendBaens != null) {
                    getMvpView().setTrendSearchFromNet(trendBaens);
                }
            }
        });
    }
}
