/*
 * Static helpers that presenters combine for every request: getServer returns the ApiServer from
 * HttpManager, getRequestBody serializes parameter maps to JSON bodies, and getObservable starts
 * the call with work on the IO scheduler and results delivered on the main thread to a
 * CustomObserver.
 */
package com.cydaria.yaopai.mvp.model;

import android.annotation.SuppressLint;

import com.cydaria.yaopai.api.ApiServer;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.api.retrofit2rxjava.HttpManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class Model implements IModel {
    /**
     * 实现被观察者的回调
     *
     * @param observable
     * @param observer
     * @return 返回被观察者对象
     */
    @SuppressLint("CheckResult")
    public static <B> Observable<B> getObservable(Observable<B> observable, CustomObserver<B> observer) {
        observable
                .subscribeOn(Schedulers.io()) //事件生产的线程，产生事件
                .observeOn(AndroidSchedulers.mainThread()) //事件消费的线程
                .subscribe(observer);
        // The source is subscribed at once; the returned object is that unscheduled source, so
        // subscribing to it again subscribes the source a second time.
        return observable;
    }

    /**
     * 获取生成的请求对象
     *
     * @return server
     */
    public static ApiServer getServer() {
        ApiServer apiServer = HttpManager.getRequest(ApiServer.class);
        return apiServer;
    }
    /**
     * 创建Map请求
     * @return
     */
    public static RequestBody getRequestBody(Map<String, Object> params) {
        // Each map entry becomes a top-level field, sent as UTF-8 JSON.
        JSONObject jobj = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), String.valueOf(jobj));
        return body;
    }
    /**
     *参数套参数请求方法
     * @param name
     * @param params
     * @return
     */
    public static RequestBody getRequestBody(String name ,Map<String, Object> params) {
        // Nests params as a string: name "data" with {a=1} gives {"data":"{\"a\":1}"}, the inner
        // object quoted rather than nested.
        JSONObject jobj = new JSONObject(params);
        Map<String,String> param = new HashMap<>();
        param.put(name,jobj.toString());
        JSONObject jobj1 = new JSONObject(param);
        Logutils.I(String.valueOf(jobj1));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),String.valueOf(jobj1));
        return body;
    }
}
