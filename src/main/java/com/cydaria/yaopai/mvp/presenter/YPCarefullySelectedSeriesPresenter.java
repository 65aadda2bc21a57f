/*
 * Searches photography series through Series.Search in several ways and sends every page to the
 * same view callback, setSeriesList. Each method asks for a page of 10 by the caller's pageIndex,
 * and the methods differ only in their filter keys and requested fields. Filters built from
 * strings are mostly added only when TextUtils.isEmpty is false, which treats both null and "" as
 * empty. Because every method feeds setSeriesList, the view cannot tell from the callback which
 * search produced a page.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.SeriesBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCarefullySelectedSeriesView;

import java.util.HashMap;
import java.util.Map;

public class YPCarefullySelectedSeriesPresenter extends BasePresenter<YPCarefullySelectedSeriesView>{

    public YPCarefullySelectedSeriesPresenter(YPCarefullySelectedSeriesView mvpView) {
        super(mvpView);
    }

    /**
     * Filters by location category and photographer. Both values are always sent, so a null
     * photographerId is still placed in the map.
     */
    public void getSeriesList(int pageIndex,int  locationCategoryId, String photographerId){

        Map<String,Object> map = new HashMap<>();
        map.put("api","Series.Search");
        // This is the only field list here that asks for LocationCategory.PhotographyCategory.
        map.put("fields","Favorited,Id,ProvinceName,CityName,Price,Cover,CoverHeight,CoverWidth,Description,Name,DepositEnabled,DepositAmount,PhotographyCategory,ResidualAmount,LocationCategory.PhotographyCategory");
        map.put("pageIndex",pageIndex);
        map.put("pageSize",10);
        map.put("locationCategoryId",locationCategoryId);
        map.put("photographerId",photographerId);

        Model.getObservable(Model.getServer().seriesSearch(map), new CustomObserver<SeriesBean>(getMvpView()) {
            @Override
            public void onNext(SeriesBean seriesBean) {

                getMvpView().setSeriesList(seriesBean);
            }
        });

    }

    /**
     * Results are filtered by cityId when it is not empty and by photographyCategory,
     * which is sent even when null or empty.
     */
    public void getSeriesWithCity(int pageIndex,String photographyCategory,String cityId){

        // The field list matches the category-and-photographer search without the location
        // category, so no photographer UserInfo comes back.
        Map<String,Object> map = new HashMap<>();
        map.put("api","Series.Search");
        map.put("fields","Favorited,Id,ProvinceName,CityName,Price,Cover,Description,Name,DepositEnabled,DepositAmount,ResidualAmount,PhotographyCategory,CoverWidth,CoverHeight");
        map.put("pageIndex",pageIndex);
        map.put("pageSize",10);

        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId",cityId);
        }
        map.put("photographyCategory",photographyCategory);

        Model.getObservable(Model.getServer().seriesSearch(map), new CustomObserver<SeriesBean>(getMvpView()) {

            @Override
            public void onNext(SeriesBean seriesBean) {

                getMvpView().setSeriesList(seriesBean);

            }

        });
    }

    /**
     * Lists series by category and/or photographer. If both strings are null or empty, only paging
     * is sent and the search has no filter.
     */
    public void getSeriesListWithName(int pageIndex, String photographyCategory, String photographerId) {

        Map<String, Object> map = new HashMap<>();
        map.put("api", "Series.Search");
        // This list adds photographer UserInfo and selection details such as MustShootReason,
        // FeatureTags and picture counts, which the city-only and keyword searches do not all
        // request.
        map.put("fields", "Favorited,Id,ProvinceName,CityName,Price,Cover,Description,Name,DepositEnabled,DepositAmount,ResidualAmount," +
                "PhotographyCategory,UserInfo.Avatar,UserInfo.Nickname,UserInfo.Id,CoverWidth,CoverHeight,MustShootReason,FeatureTags,SelectedEnabled,OriginalPicturesCount,RefinedPicturesCount");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(photographyCategory)) {
            map.put("photographyCategory", photographyCategory);
        }

        if (!TextUtils.isEmpty(photographerId)) {
            map.put("photographerId", photographerId);
        }

        Model.getObservable(Model.getServer().seriesSearch(map), new CustomObserver<SeriesBean>(getMvpView()) {
            @Override
            public void onNext(SeriesBean categoryBean) {
                getMvpView().setSeriesList(categoryBean);
            }
        });
    }

    /**
     * Lists series for a city when cityId is non-empty, otherwise it lists series unfiltered. It
     * asks for the same detailed fields as the name search.
     */
    public void getSeriesListWithCity(int pageIndex, String cityId) {

        Map<String, Object> map = new HashMap<>();
        map.put("api", "Series.Search");
        map.put("fields", "Favorited,Id,ProvinceName,CityName,Price,CoverHeight,CoverWidth,Cover,Description,Name,DepositEnabled,DepositAmount,ResidualAmount," +
                "PhotographyCategory,UserInfo.Avatar,UserInfo.Nickname,UserInfo.Id,MustShootReason,FeatureTags,SelectedEnabled,OriginalPicturesCount,RefinedPicturesCount");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        if (!TextUtils.isEmpty(cityId)) {
            map.put("cityId", cityId);
        }
        Model.getObservable(Model.getServer().seriesSearch(map), new CustomObserver<SeriesBean>(getMvpView()) {
            @Override
            public void onNext(SeriesBean categoryBean) {
                getMvpView().setSeriesList(categoryBean);
            }
        });
    }

    /**
     * Keyword search. An empty or null key leaves the key out, so the server receives an
     * unfiltered page.
     */
    public void getSeriesListWithKey(int pageIndex, String key){

        Map<String,Object> map = new HashMap<>();
        map.put("api","Series.Search");
        // This list stops at the photographer UserInfo and does not request MustShootReason,
        // FeatureTags or the picture counts.
        map.put("fields","Favorited,Id,ProvinceName,CityName,Price,CoverHeight,CoverWidth,Cover,Description,Name,DepositEnabled,DepositAmount,ResidualAmount," +
                "PhotographyCategory,UserInfo.Avatar,UserInfo.Nickname,UserInfo.Id");
        map.put("pageIndex",pageIndex);
        map.put("pageSize",10);
        if (!TextUtils.isEmpty(key)) {
            map.put("key",key);
        }
        Model.getObservable(Model.getServer().seriesSearch(map), new CustomObserver<SeriesBean>(getMvpView()) {
            @Override
            public void onNext(SeriesBean searchBean) {
                getMvpView().setSeriesList(searchBean);
            }
        });
    }
}
