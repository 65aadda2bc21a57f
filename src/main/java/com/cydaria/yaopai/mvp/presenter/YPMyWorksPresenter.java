/*
 * Requests one page of a user's trend posts from the server and hands only the result list to the
 * view. getDataFromNet builds a parameter map naming the remote method, the wanted fields, the
 * page and the user. It passes the server call and a CustomObserver built on the view to
 * Model.getObservable, and each reply's result part goes to setDataFromNet.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPMyworksView;

import java.util.HashMap;
import java.util.Map;

/**
 *  我的作品页面
 */

public class YPMyWorksPresenter extends BasePresenter<YPMyworksView> {

    public YPMyWorksPresenter(YPMyworksView mvpView) {
        super(mvpView);
    }

    public void getDataFromNet(int pageIndex,String UserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.SearchUser");
        // Comma-separated property list; dotted names ask for properties of nested objects such as
        // Tags, User, Location and Series.
        map.put("fields", "Id,ContentType,Description,CreatedAt,Content,Tags.Id,Tags.Name,Tags.Banner,Cover,Liked,LikeCount," +
                "CommentCount,CreatedAt,User.Nickname,User.Role,User.Id,User.Avatar,Location.Address,Location.Id,Location.Name,AverageRating,Ratings,ReviewsCount,Reviewed," +
                "Series.CityName,Series.Id,Series.Name,Series.Cover,Series.PhotographyCategory," +
                "TrendReview.Rating");
        map.put("pageIndex", pageIndex);
        // Page size is fixed at 10, so only pageIndex moves through the user's list.
        map.put("pageSize", 10);
        map.put("userId", UserId);
        Model.getObservable(Model.getServer().getThrendUser(map), new CustomObserver<ThrendBeans>(getMvpView()) {

            @Override
            public void onNext(ThrendBeans threndBeans) {
                // Only getResult() reaches the view; the outer ThrendBeans wrapper is dropped
                // here.
                getMvpView().setDataFromNet(threndBeans.getResult());
            }
        });
    }
}
