/*
 * Starts and withdraws a refund request for an order through SeriesOrder.RefundApply and
 * SeriesOrder.RefundCancel. Both methods reduce the StateBean reply to its Success flag before
 * passing it on, so the view sees only true or false.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesRefundView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesRefundPresenter extends BasePresenter<YPSeriesRefundView> {

    public YPSeriesRefundPresenter(YPSeriesRefundView mvpView) {
        super(mvpView);
    }

    /**
     * id is sent as orderId. reason and description go out as given, and a null value is stored in
     * the map as null.
     */
    public void getSeriesRefund(String id, String reason,String description) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.RefundApply");
        params.put("orderId", id);
        params.put("reason", reason);
        params.put("description", description);

        Model.getObservable(Model.getServer().seriesRefundApply(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                boolean success = bean.Success;
                getMvpView().refundApply(success);
            }
        });
    }

    public void getSeriesRefundCancel(String id) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.RefundCancel");
        params.put("orderId", id);

        Model.getObservable(Model.getServer().seriesRefundApplyCancel(params), new CustomObserver<StateBean>(getMvpView()) {
            @Override
            public void onNext(StateBean bean) {
                // Withdrawing needs only the order id. The flag reaches refundCancel rather than
                // refundApply.
                boolean success = bean.Success;
                getMvpView().refundCancel(success);
            }
        });
    }
}
