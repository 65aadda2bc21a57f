/*
 * Fetches, submits and lists a tutorial's reviews for a YPTutorialDetailAssessView. Each method
 * builds a parameter map whose "api" entry names the server operation, hands the matching server
 * call to Model.getObservable with a CustomObserver, and forwards what arrives in onNext to one
 * view callback. The view given to the constructor is read back through getMvpView.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailAssessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YPTutorialDetailAssessPresenter extends BasePresenter<YPTutorialDetailAssessView>{
    public YPTutorialDetailAssessPresenter(YPTutorialDetailAssessView mvpView) {
        super(mvpView);
    }


    /**
     * Sends the fixed operation "TutorialReview.Check" for one tutorial and passes the StateBean
     * reply to setTutorialAssessCheck without inspecting it.
     */
    public void getTutorialAssessCheck(String tutorialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialReview.Check");
        params.put("tutorialId", tutorialId);

        Model.getObservable(Model.getServer().tutorialReviewCheck(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean checkBean) {
                getMvpView().setTutorialAssessCheck(checkBean);
            }
        });
    }

    /**
     * The operation name comes from the caller, so this one method serves whichever review
     * operation the view picks. The same api string goes back to setTutorialReviewInsert with the
     * reply, so the view can tell which request answered. Rating is boxed and stored in the map as
     * an Integer.
     */
    public void getTutorialReviewInsert(String api, String tutorialId, String content, int rating) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", api);
        params.put("tutorialId", tutorialId);
        params.put("content", content);
        params.put("rating", rating);

        Model.getObservable(Model.getServer().tutorialReviewInsert(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setTutorialReviewInsert(api,tutorialBean);
            }
        });
    }

    /**
     * Requests page index of the reviews with a fixed page size of 10. The fields string names the
     * review, buyer, add-on and reply attributes asked for, so a new attribute must be added there
     * to be requested.
     */
    public void getTutorialAssessList(int index, String tutorialId) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialReview.Search");
        params.put("tutorialId",tutorialId );
        params.put("pageIndex", index);
        params.put("pageSize", 10);
        params.put("fields","Content,Rating,Buyer.Avatar,Buyer.Nickname,CreatedAt,AddOn.Id,AddOn.Rating,AddOn.CreatedAt,AddOn.Content,Replies.Content,Replies.Replied,Replies.Type,Replies.CreatedAt,Replies.Id");

        Model.getObservable(Model.getServer().tutorialReviewSearch(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                // Only the Result list reaches the view, and every other part of the TutorialBean
                // reply is dropped here.
                ArrayList<TutorialBean.ResultBean> result = tutorialBean.Result;
                getMvpView().setTutorialAssessList(result);
            }
        });
    }
}
