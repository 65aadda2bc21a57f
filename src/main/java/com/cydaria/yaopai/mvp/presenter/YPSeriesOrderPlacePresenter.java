/*
 * Places an order for a series with a contact name and phone number through SeriesOrder.Place.
 * Only the new order's Id is reported to the view, through getOrderId.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderPlaceView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesOrderPlacePresenter extends BasePresenter<YPSeriesOrderPlaceView> {

    public YPSeriesOrderPlacePresenter(YPSeriesOrderPlaceView mvpView) {
        super(mvpView);
    }

    public void getSeriesOrderPlace(String seriesId,String name,String phoneNo,String code) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Place");
        params.put("seriesId", seriesId);
        params.put("contactName", name);
        params.put("contactPhoneNo", phoneNo);
        // code is optional. When it is null, the key is left out of the map instead of being sent
        // as null.
        if (code != null) {
            params.put("code", code);
        }

        Model.getObservable(Model.getServer().seriesOrderPlace(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // Only bean.Id leaves the presenter, and the rest of the StateBean is dropped.
                getMvpView().getOrderId(bean.Id);
            }
        });
    }

}
