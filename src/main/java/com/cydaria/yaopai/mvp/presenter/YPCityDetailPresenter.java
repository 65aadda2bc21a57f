/*
 * Backs the city detail screen with trend data for a given id string. Both public methods build
 * the same Trend.Search parameter map and send it through Model's trendRecommend call. A
 * successful reply is parsed as a list of TrendBaen and handed unchanged to the view's
 * setTrendData. The two methods send the same request and differ only in their signatures.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCityDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
*
* 城市详情界面P层
* */
public class YPCityDetailPresenter extends BasePresenter<YPCityDetailView> {

    public YPCityDetailPresenter(YPCityDetailView mvpView) {
        super(mvpView);
    }

    /*
    * 根据ids获取城市趋势，pageIndex未使用
    * */
    public void getTrendSearchWithLocation(int pageIndex, String ids){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.Search");
        // The fields value names the properties requested for each trend, its author, its tagged
        // users and its tags, so a new value shown on screen has to be added here as well.
        params.put("fields", "Id,Calls,Content,ContentType,Cover,Description,CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.PersonalStatus,User.Role,CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId");
        params.put("ids", ids);
        // Only onNext is overridden, so a failed request goes to CustomObserver's default handling
        // and setTrendData is not called.
        Model.getObservable(Model.getServer().trendRecommend(params), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> trendBaen) {
                getMvpView().setTrendData(trendBaen);
            }
        });
    }

    //获取趋势搜索
    public void getTrendSearch(String ids){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Trend.Search");
        params.put("fields", "Id,Calls,Content,ContentType,Cover,Description,CommentCount,HomeRecommended,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.PersonalStatus,User.Role,CallUsers.Avatar,CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId");
        // The ids string is sent exactly as the caller gives it, with no check for null or empty.
        params.put("ids", ids);
        Model.getObservable(Model.getServer().trendRecommend(params), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> trendBaen) {
                getMvpView().setTrendData(trendBaen);
            }
        });
    }
}
