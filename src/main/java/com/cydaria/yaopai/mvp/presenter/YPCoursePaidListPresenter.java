/*
 * Lists the tutorials bought by the user id saved under the user_id preference, ten per page. The
 * result list is read from TutorialBean.Result and handed to setDataFromNet.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCoursePaidListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YPCoursePaidListPresenter extends BasePresenter<YPCoursePaidListView>{
    public YPCoursePaidListPresenter(YPCoursePaidListView mvpView) {
        super(mvpView);
    }


    //已购教程列表
    public void getDataFromNet(int page){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialPaidHistory.Search");
        params.put("fields", "TutorialId,BuyerId,Cover,PaymentChannel,CreatedAt,IsSpecialChannel,Tutorial.SalesCount,PaymentChannel,Price,PriceZeroed,SellerId,Title,TutorialId,Reviewed,Seller.Nickname,ReviewAddOned");
        params.put("pageIndex", page);
        params.put("pageSize", 10);
        // The buyer is never passed in and is always read from the stored preference at call time,
        // so a change of stored user takes effect on the next page request.
        params.put("buyerId", SPUtils.getString("user_id"));
        Model.getObservable(Model.getServer().TutorialPaidHistorySearch(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean courseBaen) {
                // Result is read straight off the bean and passed through as is, with no null
                // check, so the view receives whatever the parser left there.
                ArrayList<TutorialBean.ResultBean> result = courseBaen.Result;
                getMvpView().setDataFromNet(result);
            }
        });
    }

}
