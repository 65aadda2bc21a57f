/*
 * Fetches a payment token for an order, one method for WeChat and one for Alipay, and passes it to
 * the view. Both methods work the same way. The boolean flag picks the residual-payment method
 * name when true and the plain payment method name when false. The order id is added, and the
 * reply's result goes to setWechatPay or setAliPay.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPAliPayBean;
import com.cydaria.yaopai.model.bean.YPWechatPayBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPOrderPayView;

import java.util.HashMap;
import java.util.Map;

/**
 *  订单支付方式
 */

public class YPOrderPayPresenter extends BasePresenter<YPOrderPayView> {

    public YPOrderPayPresenter(YPOrderPayView mvpView) {
        super(mvpView);
    }

    /**
     * When is is true the residual-payment token is requested, otherwise the ordinary payment
     * token for the same order id.
     */
    public void getWeChatPayToken(String orderId, boolean is) {
        Map<String, Object> map = new HashMap<>();
        if (is){
            map.put("api", "SeriesOrder.WeChatAppResidualPaymentToken");
        }else {
            map.put("api", "SeriesOrder.WeChatAppPaymentToken");
        }
        map.put("orderId",orderId);

        Model.getObservable(Model.getServer().weChatPayToken(map), new CustomObserver<YPWechatPayBean>(getMvpView()) {

            @Override
            public void onNext(YPWechatPayBean yPWechatPayBean) {
                // The WeChat reply holds a structured ResultBean, which is passed whole to the
                // view.
                YPWechatPayBean.ResultBean result = yPWechatPayBean.getResult();
                getMvpView().setWechatPay(result);
            }
        });
    }

    /**
     * Mirrors getWeChatPayToken with the Alipay method names; here the reply's result is a single
     * String rather than a bean.
     */
    public void getAliPayToken(String orderId, boolean is) {
        Map<String, Object> map = new HashMap<>();
        if (is){
            map.put("api", "SeriesOrder.AlipayAppResidualPaymentToken");
        }else {
            map.put("api", "SeriesOrder.AlipayAppPaymentToken");
        }
        map.put("orderId",orderId);

        Model.getObservable(Model.getServer().aliPayToken(map), new CustomObserver<YPAliPayBean>(getMvpView()) {

            @Override
            public void onNext(YPAliPayBean s) {
                String result = s.getResult();
                getMvpView().setAliPay(result);
            }
        });
    }
}
