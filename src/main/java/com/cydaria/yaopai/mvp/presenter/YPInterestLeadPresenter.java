/*
 * Loads the first page of up to eight recommended trend tags, with a wide field list that includes
 * creator and category details, and passes only the bean's result list to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPInterestLeadView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPInterestLeadPresenter extends BasePresenter<YPInterestLeadView> {
    public YPInterestLeadPresenter(YPInterestLeadView mvpView) {
        super(mvpView);
    }

    public void getInterestLead(){
        Map<String, Object> parma = new HashMap<>();
        parma.put("api","TrendTag.Search");
        parma.put("fields","Id,Name,TrendCount,Description,FollowCount,Followed,Popularity,Logo,Banner,CreatedUserId,Creator.Avatar,Creator.Nickname,Creator.PersonalStatus,Category.Id");
        parma.put("pageIndex",1);
        parma.put("recommended",true);
        parma.put("pageSize",8);
        Model.getObservable(Model.getServer().getTrendData(parma),new CustomObserver<TrendTagBean>(getMvpView()) {
            @Override
            public void onNext(TrendTagBean bean) {
                // Only the result list is forwarded; the wrapping bean is not passed on.
                List<TrendTagBean.ResultBean> result = bean.getResult();
                getMvpView().setData(result);
            }
        });
    }
}
