/*
 * Sends five actions for a single order id: cancel, delete, accept, delivery and shoot completed.
 * Each method builds a map that holds only the api name and orderId and calls its own server
 * method through Model.getObservable. It then forwards the StateBean from onNext to the matching
 * view callback. The methods share no state, so the order of calls and any repeats are left to the
 * caller and the server.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderCancelView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesOrderCancelPresenter extends BasePresenter<YPSeriesOrderCancelView> {

    public YPSeriesOrderCancelPresenter(YPSeriesOrderCancelView mvpView) {
        super(mvpView);
    }

    /**
     * The StateBean is passed whole to cancelOrder, and the presenter itself reads nothing from
     * it.
     */
    public void getCancelOrder(String orderId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Cancel");
        params.put("orderId", orderId);

        Model.getObservable(Model.getServer().seriesOrderCancel(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean seriesDetailBean) {
                getMvpView().cancelOrder(seriesDetailBean);
            }
        });
    }

    /**
     * The request has the same shape as getCancelOrder but uses SeriesOrder.Delete and
     * seriesOrderDelete. The answer reaches delOrder.
     */
    public void getDelOrder(String orderId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Delete");
        params.put("orderId", orderId);

        Model.getObservable(Model.getServer().seriesOrderDelete(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean seriesDetailBean) {
                getMvpView().delOrder(seriesDetailBean);
            }
        });
    }

    /**
     * SeriesOrder.Accept goes out through seriesOrderAccept, and its StateBean reaches
     * acceptOrder.
     */
    public void getAcceptOrder(String orderId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Accept");
        params.put("orderId", orderId);

        Model.getObservable(Model.getServer().seriesOrderAccept(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean seriesDetailBean) {
                getMvpView().acceptOrder(seriesDetailBean);
            }
        });
    }

    /**
     * Despite the Accept in its name, this sends SeriesOrder.Delivery through seriesOrderDelivery
     * and reports to deliveryOrder.
     */
    public void getAcceptDelivery(String orderId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Delivery");
        params.put("orderId", orderId);

        Model.getObservable(Model.getServer().seriesOrderDelivery(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean seriesDetailBean) {
                getMvpView().deliveryOrder(seriesDetailBean);
            }
        });
    }

    /**
     * SeriesOrder.ShootCompleted goes out through seriesShootCompleted, and its reply reaches
     * shootCompleted. orderId is put into the map as given, and a null id is stored as null.
     */
    public void getShootCompleted(String orderId) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.ShootCompleted");
        params.put("orderId", orderId);

        Model.getObservable(Model.getServer().seriesShootCompleted(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean seriesDetailBean) {
                getMvpView().shootCompleted(seriesDetailBean);
            }
        });
    }

}
