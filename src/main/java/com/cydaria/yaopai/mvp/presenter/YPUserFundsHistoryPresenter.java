/*
 * Requests one page of funds history records and passes the whole reply, decoded as a
 * TutorialBean, to a YPUserFundsHistoryView.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPUserFundsHistoryView;

import java.util.HashMap;
import java.util.Map;

public class YPUserFundsHistoryPresenter extends BasePresenter<YPUserFundsHistoryView> {
    public YPUserFundsHistoryPresenter(YPUserFundsHistoryView mvpView) {
        super(mvpView);
    }

    /**
     * Pages hold 20 records, so each step of index moves 20 records through the history. index is
     * sent exactly as given, with no bounds check. The view receives the full bean rather than
     * only its result list.
     */
    public void getUserFundsHistory(int index) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", "UserFunds.HistorySearch");
        params.put("fields", "Id,Funds,Increased,Description,CreatedAt,Type,CreatedAt,UserId");
        params.put("pageSize", 20);
        params.put("pageIndex", index);
        Model.getObservable(Model.getServer().userFundsHistory(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean data) {

                getMvpView().setFundsHistory(data);

            }
        });

    }
}
