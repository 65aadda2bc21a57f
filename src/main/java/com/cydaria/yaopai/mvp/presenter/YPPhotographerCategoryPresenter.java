/*
 * Loads photographer data for one photography category and passes the reply's result part to the
 * view via setCategory. getPhotographerCategoryData sends the id under photographyId with the
 * LocationCategory.GetPhotographer method. There is no paging parameter, so each call makes one
 * request for that id.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPPhotographerCategoryBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPPhotographerCategoryView;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍摄类型详情
 */

public class YPPhotographerCategoryPresenter extends BasePresenter<YPPhotographerCategoryView> {

    public YPPhotographerCategoryPresenter(YPPhotographerCategoryView mvpView) {
        super(mvpView);
    }

    public void getPhotographerCategoryData(String photographyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("api","LocationCategory.GetPhotographer");
        map.put("photographyId",photographyId);

        Model.getObservable(Model.getServer().categoryGetPhotographer(map), new CustomObserver<YPPhotographerCategoryBean>(getMvpView()) {

            @Override
            public void onNext(YPPhotographerCategoryBean bean) {

                // The bean's result is handed on without a null check here.
                getMvpView().setCategory(bean.getResult());
            }
        });
    }

}
