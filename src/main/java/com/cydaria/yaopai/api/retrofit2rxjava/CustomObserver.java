/*
 * Base observer for Retrofit RxJava calls. Subclasses supply onNext, and this class ties the
 * request lifecycle to an IView's loading indicator and turns any failure into a code and a
 * readable message.
 */
package com.cydaria.yaopai.api.retrofit2rxjava;

import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.views.IView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 请求的观察者：开始时显示加载，结束时隐藏；HTTP 错误以状态码和响应体交给 onError(int, String)，
 * 401 时让 View 重新登录。view 可以为 null。
 */
public abstract class CustomObserver<T> implements Observer<T> {

    private final IView mView;

    public CustomObserver(IView view) {
        mView = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            String body = null;
            try {
                // Getting or reading errorBody can throw. The exception is swallowed and body
                // stays null, so onError(int, String) is still reached.
                body = httpException.response().errorBody().string();
            } catch (Exception ignored) {
            }
            onError(httpException.code(), body);
        } else {
            // -1 marks any failure that is not an HTTP error response.
            onError(-1, e.getMessage());
        }
    }

    /**
     * msg 是错误的响应体（服务器的 JSON）或异常信息；View 收到的是其中的 Message。
     */
    public void onError(int code, String msg) {
        if (mView == null) {
            return;
        }
        mView.hideLoading();
        if (code == 401) {
            mView.onAgainLogin();
            return;
        }
        String message = msg;
        // If msg is not JSON of StateBean's shape, Gson throws and the raw text is shown instead.
        // A null msg parses to null and is also passed on unchanged.
        try {
            StateBean bean = new Gson().fromJson(msg, StateBean.class);
            if (bean != null && bean.Message != null) {
                message = bean.Message;
            }
        } catch (Exception ignored) {
        }
        mView.onError(code, message);
    }

    @Override
    public void onComplete() {
        if (mView != null) {
            mView.hideLoading();
        }
    }
}
