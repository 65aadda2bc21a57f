/*
 * Sends a request for a comment, trend or series under an operation name the caller supplies. A
 * type code picks which id key is sent, and the StateBean result goes to the view's
 * setCommentData.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendCommentLikeView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendCommentLikePresenter extends BasePresenter<YPTrendCommentLikeView> {
    public YPTrendCommentLikePresenter(YPTrendCommentLikeView mvpView) {
        super(mvpView);
    }

    public void getCommentLikeData(String api, String id,int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", api);
        // Type 1 sends the id as commentId, 2 as trendId and 4 as seriesId; any other type, for
        // example 3, sends the api name with no id at all.
        if(type == 1){
            map.put("commentId", id);
        }else if(type == 2){
            map.put("trendId", id);
        }else if(type == 4){
            map.put("seriesId", id);
        }
        Model.getObservable(Model.getServer().trendCommentLike(map), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setCommentData(stateBean);
            }
        });
    }
}
