/*
 * Deletes a trend comment by id through TrendComment.Delete and tells the view only when the
 * server reports success.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTrendCommentWorkView;

import java.util.HashMap;

public class YPTrendCommentWorkPresenter extends BasePresenter<YPTrendCommentWorkView> {
    public YPTrendCommentWorkPresenter(YPTrendCommentWorkView mvpView) {
        super(mvpView);
    }

    public void deleteComment(String commentId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api", "TrendComment.Delete");
        params.put("id", commentId);
        Model.getObservable(Model.getServer().deleteComment(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                // The view's deleteComment callback carries no data, so a StateBean whose Success
                // is false is dropped here and the view gets no call.
                if (stateBean.Success)
                    getMvpView().deleteComment();
            }
        });
    }

}
