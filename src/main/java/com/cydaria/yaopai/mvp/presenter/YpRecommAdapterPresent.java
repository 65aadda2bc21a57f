/*
 * Sends a like request and reports success or failure to a YpRecommAdapterView. The list position
 * and CheckBox the request belongs to are carried through to the callback.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.widget.CheckBox;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CheckBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.threndpresent.ThrendMannagerPresenter;
import com.cydaria.yaopai.mvp.views.YpRecommAdapterView;

import java.util.HashMap;
import java.util.Map;

public class YpRecommAdapterPresent extends ThrendMannagerPresenter<YpRecommAdapterView> {

    public YpRecommAdapterPresent(YpRecommAdapterView mvpView) {
        super(mvpView);
    }

    /**
     * The map holds the caller's operation name plus one parameter whose name is key. position and
     * cb_like are not sent; the observer captures them and hands them back unchanged, together
     * with api.
     */
    public void giveLike(String api, String value, String key, int position, CheckBox cb_like) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", api);
        params.put(key, value);
        Model.getObservable(Model.getServer().giveLike(params), new CustomObserver<CheckBean>(getMvpView()) {
            @Override
            public void onNext(CheckBean data) {
                // A reply whose isSuccess is false and an error reported through onError both lead
                // to likeDefault, so the view gets a single failure callback for both cases.
                if (data.isSuccess()){
                    getMvpView().likeSuccess(api, position, cb_like);
                }else {
                    getMvpView().likeDefault(api, position, cb_like);
                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getMvpView().likeDefault(api, position, cb_like);
            }
        });
    }
    /**
     * Returns the constructor's view typed as YpRecommAdapterView, so callers need no cast of
     * their own.
     */
    @Override
    public YpRecommAdapterView getMvpView() {
        return (YpRecommAdapterView) super.getMvpView();
    }
}
