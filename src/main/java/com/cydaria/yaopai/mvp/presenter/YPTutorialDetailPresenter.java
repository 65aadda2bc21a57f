/*
 * Fetches one tutorial's details and records a paid-history entry for a YPTutorialDetailView. Both
 * methods build a map keyed by "api", run the server call through Model.getObservable, and pass
 * the reply object straight to a view callback.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPTutorialDetailView;

import java.util.HashMap;
import java.util.Map;

public class YPTutorialDetailPresenter extends BasePresenter<YPTutorialDetailView> {
    public YPTutorialDetailPresenter(YPTutorialDetailView view) {
        super(view);

    }

    /**
     * The fields string lists every tutorial, item, author, points and tag attribute the detail
     * screen asks for. A value added to TutorialBean must also be named here, or it is not
     * requested.
     */
    public void getTutorialDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Tutorial.Get");
        params.put("fields", "Id,Paid,SubTitle,Favorited,AverageRating,WeChatPromotionCount,Cover,Description,Durations,PriceZeroed,SpecialChannelEnabled,Level,OriginalPrice,Price,SalesCount,Title,Items.Duration,UserId,Items.HasPreview,Items.Preview,Items.Title,Items.VideoId,Items.VideoViewId,User.Id,User.Role,User.Avatar,User.Nickname,Points,PointsEnabled,PointsPrice,Tags.Name");
        params.put("id", id);
        Model.getObservable(Model.getServer().tutorialGet(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setTutorialData(tutorialBean);
            }
        });

    }

    /**
     * Sends "TutorialPaidHistory.Insert" for the tutorial. The StateBean reply goes to
     * setPaidHistory whatever it holds, so any success check is left to the view.
     */
    public void insertTutorialPaidHistory(String tutorialId) {

        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialPaidHistory.Insert");
        params.put("tutorialId", tutorialId);
        Model.getObservable(Model.getServer().tutorialPaidHistoryInsert(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean success) {
                getMvpView().setPaidHistory(success);
            }
        });
    }


}
