/*
 * Requests one page of series that the stored user has favorited, through Series.FavoritedSearch,
 * and passes the SeriesBean page to the view's setSeriesFavorite. The user id is read from SPUtils
 * under user_id at the moment of each call, so the request follows whichever user is stored then.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesFavoriteListView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesFavoriteListPresenter extends BasePresenter<YPSeriesFavoriteListView> {

    public YPSeriesFavoriteListPresenter(YPSeriesFavoriteListView mvpView) {
        super(mvpView);
    }

    public void getSeriesFavorite(int index) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Series.FavoritedSearch");
        params.put("fields", "Id,ProvinceName,Favorited,CityName,Price,Cover,Description,Name");
        // index goes out unchanged as pageIndex next to a fixed pageSize of 10. Loading more means
        // calling again with the next index.
        params.put("pageIndex", index);
        params.put("pageSize", 10);
        params.put("fromUserId", SPUtils.getString("user_id"));
        params.put("delisting", false);

        Model.getObservable(Model.getServer().seriesSearch(params), new CustomObserver<SeriesBean>(getMvpView()) {
            @Override
            public void onNext(SeriesBean bean) {
                getMvpView().setSeriesFavorite(bean);
            }
        });
    }

}
