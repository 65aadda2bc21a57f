/*
 * Creates and updates trend locations through TrendLocation.Insert and TrendLocation.Update, and
 * reports each BaseBean reply to its own view callback. Both methods always put name in the map.
 * Every other field is added only when TextUtils.isEmpty reports it non-empty, so null and "" are
 * treated the same and left out of the request. Insert can also carry an address and coordinates,
 * while update carries the location id instead.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationInsertView;

import java.util.HashMap;
import java.util.Map;

public class YPLocationInsertPresenter extends BasePresenter<YPLocationInsertView> {
    public YPLocationInsertPresenter(YPLocationInsertView mvpView) {
        super(mvpView);
    }

    /**
     * lat and lng are strings and are forwarded unparsed; each is checked on its own, so passing
     * only one sends just that one.
     */
    public void getLocationInsert(String name, String banner, String logo, String description, String type, String address, String lat, String lng){
        Map<String,Object> map = new HashMap<>();
        map.put("api","TrendLocation.Insert");
        // name is put unconditionally, so a null or empty name still goes into the map.
        map.put("name",name);
        if (!TextUtils.isEmpty(banner)) {
            map.put("banner", banner);
        }
        if (!TextUtils.isEmpty(logo)) {
            map.put("logo", logo);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }
        if (!TextUtils.isEmpty(address)) {
            map.put("address", address);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            map.put("lng", lng);
        }
        Model.getObservable(Model.getServer().locationInsert(map),new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean bean) {
                getMvpView().setLocationInsert(bean);
            }
        });
    }

    /**
     * This method takes no address or coordinates, so an update request never includes them.
     */
    public void getLocationUpdate(String name, String banner, String logo, String description, String type, String id){
        Map<String,Object> map = new HashMap<>();
        map.put("api","TrendLocation.Update");
        map.put("name",name);
        if (!TextUtils.isEmpty(banner)) {
            map.put("banner", banner);
        }
        // An empty or null id is left out rather than sent, so the request then carries no id key.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }

        if (!TextUtils.isEmpty(logo)) {
            map.put("logo", logo);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }

        // Update replies go to setLocationUpdate rather than setLocationInsert, so the view
        // receives the two results through separate callbacks.
        Model.getObservable(Model.getServer().locationUpdate(map),new CustomObserver<BaseBean>(getMvpView()) {
            @Override
            public void onNext(BaseBean bean) {
                getMvpView().setLocationUpdate(bean);
            }
        });
    }
}
