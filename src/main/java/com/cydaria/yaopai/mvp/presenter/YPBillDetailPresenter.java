/*
 * Loads one record for the bill detail screen, whether a funds history entry, a paid tutorial or
 * article tip, or a withdrawal. Each method sends the caller's id with an API-specific field list,
 * and every reply is parsed as a TutorialBean, then handed to a separate view setter.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPBillDetailView;

import java.util.HashMap;
import java.util.Map;

public class YPBillDetailPresenter extends BasePresenter<YPBillDetailView> {

    public YPBillDetailPresenter(YPBillDetailView mvpView) {
        super(mvpView);
    }

    public void getBillDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "UserFunds.HistoryGet");
        // The record is looked up by the lowercase "id" key, which all three methods in this class
        // use.
        map.put("fields", "Id,Funds,CreatedAt,Increased,Description,State,Type,UpdatedAt,UserId");
        map.put("id", id);

        Model.getObservable(Model.getServer().historyGet(map), new CustomObserver<TutorialBean>(getMvpView()) {

            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setBillDetail(tutorialBean);
            }
        });
    }

    /**
     * The api argument picks between two endpoints and is handed back to the view with the result
     * so the view can tell which kind it got. It must not be null because equals is called on it.
     */
    public void getTutorialOrderDetail(String id, final String api) {

        Map<String, Object> map = new HashMap<>();
        // Any value other than "TutorialOrder.Get" selects ArticleTip.Get. For example, passing
        // "Foo" sends ArticleTip.Get but still returns "Foo" to setTutorialDetail.
        if (api.equals("TutorialOrder.Get")) {
            map.put("api", "TutorialOrder.Get");
            map.put("fields", "Id,Title,Buyer.Nickname,PaymentChannel,Payment,Discount,Price");
        } else {
            // The tip query leaves out Discount and Price, so those values are not requested for
            // tips.
            map.put("api", "ArticleTip.Get");
            map.put("fields", "Id,Title,Buyer.Nickname,PaymentChannel,Payment");
        }

        map.put("id", id);
        Model.getObservable(Model.getServer().paidHistoryGet(map), new CustomObserver<TutorialBean>(getMvpView()) {

            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setTutorialDetail(tutorialBean, api);
            }
        });
    }

    /**
     * Fetches one withdrawal by id. Its amount, commission and actual amount are requested
     * together with its state and timestamps.
     */
    public void getUserWithdrawGet(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "UserWithdraw.Get");
        map.put("fields", "Id,Amount,Commission,Actual,CreatedAt,CompletedAt,State,UserId");
        map.put("id", id);

        Model.getObservable(Model.getServer().userWithdrawGet(map), new CustomObserver<TutorialBean>(getMvpView()) {

            @Override
            public void onNext(TutorialBean tutorialBean) {
                getMvpView().setUserWithdrawGet(tutorialBean);
            }
        });
    }

}
