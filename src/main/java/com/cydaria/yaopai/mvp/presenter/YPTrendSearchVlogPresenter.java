/*
 * Loads video trends in two independent ways, each with its own view callback, and both request
 * the same fields. The banner call asks Trend.Search for featured videos and receives a plain
 * list. The paged call asks Trend.GlobalSearch for videos and unwraps the list from a
 * YPLocationTrendBean.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.YPLocationTrendBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendSearchVlogView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPTrendSearchVlogPresenter extends BasePresenter<YPTrendSearchVlogView> {

    public YPTrendSearchVlogPresenter(YPTrendSearchVlogView mvpView) {
        super(mvpView);
    }

    /**
     * The banner uses trendSearch and expects a bare List of TrendBaen, while the paged method
     * uses trendVlogSearch and a wrapper bean, so the two results are read differently.
     */
    public void getTrendSearchVlogBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.Search");
        map.put("fields", "Id,Calls,Content,ContentType,Cover,Description," +
                "CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role," +
                "CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId,Tags.Banner,ViewCount,Location.Id,Location.Name");
        // The banner always asks for page 1 with size 10, with featured and isVideo both set, so
        // it never pages.
        map.put("pageIndex", 1);
        map.put("pageSize", 10);
        map.put("featured", true);
        map.put("isVideo", true);
        Model.getObservable(Model.getServer().trendSearch(map), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> hasWorkBeans) {
                // A null banner list is skipped, so setTrendSearchVlogBanner never receives null.
                if (hasWorkBeans != null)
                    getMvpView().setTrendSearchVlogBanner(hasWorkBeans);
            }
        });
    }

    /**
     * The page size is fixed at 10 and pageIndex is passed through, so loading more means calling
     * again with the next index, for example 2 after 1.
     */
    public void getTrendSearchVlog(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.GlobalSearch");
        map.put("fields", "Id,Calls,Content,ContentType,Cover,Description," +
                "CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role," +
                "CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId,Tags.Banner,ViewCount,Location.Id,Location.Name");
        map.put("isVideo", true);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        Model.getObservable(Model.getServer().trendVlogSearch(map), new CustomObserver<YPLocationTrendBean>(getMvpView()) {
            @Override
            public void onNext(YPLocationTrendBean trendBaen) {
                // The list is taken out of the wrapper before the view sees it. There is no null
                // check, so a null result reaches setTrendSearchVlogFromNet as null.
                List<TrendBaen> trendBaens = trendBaen.getResult();
                getMvpView().setTrendSearchVlogFromNet(trendBaens);
            }
        });
    }
}
