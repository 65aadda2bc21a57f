/*
 * Places a series order for a phone number through Model's eriesOrdersPhoneNo call and hands the
 * resulting StateBean to the view's getOrderCode.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCreateOrderSendPhoneNoView;

import java.util.HashMap;

/*
* 发送手机号，获取订单code的P层
* */
public class YPCreateOrderSendPhoneNoPresenter extends BasePresenter<YPCreateOrderSendPhoneNoView>{
    public YPCreateOrderSendPhoneNoPresenter(YPCreateOrderSendPhoneNoView mvpView) {
        super(mvpView);
    }

    //用手机号下单
    public void getPhoneNo(String phoneNo){
        HashMap<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.PlaceWithPhoneNo");
        // The phone number is sent as given, with no format check, so any validation has to happen
        // before this call.
        params.put("phoneNo", phoneNo);
        Model.getObservable(Model.getServer().eriesOrdersPhoneNo(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean stateBean) {
                // The whole StateBean goes to getOrderCode, and reading the order code out of it
                // is left to the view.
                getMvpView().getOrderCode(stateBean);
            }
        });
    }
}
