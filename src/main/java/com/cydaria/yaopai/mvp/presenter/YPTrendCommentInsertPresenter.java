/*
 * Sends requests to create and delete trend comments and returns each StateBean to the attached
 * view through its own callback. Each method builds a parameter map with the operation name under
 * "api". It passes the server call and a CustomObserver bound to the view to Model.getObservable,
 * then forwards the emitted result in onNext.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendCommentInsertView;

import java.util.HashMap;
import java.util.Map;

public class YPTrendCommentInsertPresenter extends BasePresenter<YPTrendCommentInsertView> {

    public YPTrendCommentInsertPresenter(YPTrendCommentInsertView mvpView) {
        super(mvpView);
    }

    /**
     * The trend id and the comment text go to TrendComment.Insert, and the view is told only
     * through onNext with setCommentInsertData.
     */
    public void trendCommentInsert(String trendId, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendComment.Insert");
        map.put("trendId", trendId);
        map.put("content", content);
        Model.getObservable(Model.getServer().trendCommentInsert(map), new CustomObserver<StateBean>(getMvpView()){
            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setCommentInsertData(stateBean);
            }
        });
    }

    /**
     * Only the comment id is sent, and the result goes to setCommentDeleteData, not to the insert
     * callback.
     */
    public void trendCommentDelete(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "TrendComment.Delete");
        map.put("id", id);
        Model.getObservable(Model.getServer().trendCommentInsert(map), new CustomObserver<StateBean>(getMvpView()){
            @Override
            public void onNext(StateBean stateBean) {
                getMvpView().setCommentDeleteData(stateBean);
            }
        });
    }
}
