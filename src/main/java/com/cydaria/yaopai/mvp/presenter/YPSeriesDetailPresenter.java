/*
 * Loads one series by id through the Series.Get call and hands the parsed SeriesDetailBean to the
 * view. getSeriesDetail builds a parameter map and wraps the server call with Model.getObservable
 * and a CustomObserver built on the same view. The observer's onNext passes the result unchanged
 * to setSeriesDetail.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.SeriesDetailBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesDetailView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesDetailPresenter extends BasePresenter<YPSeriesDetailView> {

    public YPSeriesDetailPresenter(YPSeriesDetailView mvpView) {
        super(mvpView);
    }

    public void getSeriesDetail(String id) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "Series.Get");
        params.put("id", id);
        // The whole field list is sent as one comma-separated string. Dotted entries such as
        // UserInfo.Nickname or LocationCategory.PhotographyCategory ask for members nested inside
        // the series.
        params.put("fields", "Favorited,AdvanceBookingDays,CityName,ProvinceName,CountryName," +
                "ClothesCount,DeliveryDays,MakeupsCount,OriginalPicturesCount,RefinedPicturesCount," +
                "ShootGroupsCount,ShootCounts,Price,SalesCount,FavoriteCount,ViewCount,CoverHeight," +
                "CoverWidth,Description,Cover,ServiceDuration,Style,OtherFeature,Delisting,Name,Id,PhotographerId," +
                "LocationCategoryId,UserInfo.Avatar,ServiceCities,UserInfo.Nickname,UserInfo.Id," +
                "UserInfo.PersonalStatus,SamplesShow,ShootScene,ShootEquipment,ShootDescription," +
                "DedicatedService,Product,ValueAddedServices,DepositEnabled,DepositAmount,ResidualAmount,LocationCategory.PhotographyCategory");


        // The method returns before any data arrives, and the result reaches the view later
        // through onNext. Callers must not expect the view to be updated when this call returns.
        Model.getObservable(Model.getServer().seriesGet(params), new CustomObserver<SeriesDetailBean>(getMvpView()) {
            @Override
            public void onNext(SeriesDetailBean seriesDetailBean) {
                getMvpView().setSeriesDetail(seriesDetailBean);
            }
        });
    }

}
