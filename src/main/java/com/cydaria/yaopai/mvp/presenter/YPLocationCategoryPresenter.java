/*
 * Requests the location categories for one city, with id, photography category and icon, and
 * passes the returned list straight to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPLocationCategorySearchBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationCategoryView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPLocationCategoryPresenter extends BasePresenter<YPLocationCategoryView> {
    public YPLocationCategoryPresenter(YPLocationCategoryView mvpView) {
        super(mvpView);
    }

    /**
     * cityId is added as given, even when it is null or empty.
     */
    public void getLocationCategoryData(String cityId){
        Map<String, Object> map = new HashMap<>();
        map.put("api","LocationCategory.Search");
        map.put("fields","Id,PhotographyCategory,Icon");
        map.put("cityId",cityId);
        // The observer is typed as a List, so this server call yields the category array itself
        // rather than a bean with a Result field.
        Model.getObservable(Model.getServer().locationCategorySearch(map),new CustomObserver<List<YPLocationCategorySearchBean>>(getMvpView()) {
            @Override
            public void onNext(List<YPLocationCategorySearchBean> list) {
                getMvpView().setLocationCategoryData(list);
            }
        });
    }
}
