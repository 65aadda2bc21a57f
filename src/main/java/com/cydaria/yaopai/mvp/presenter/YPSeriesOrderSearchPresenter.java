/*
 * Searches orders page by page through SeriesOrder.Search and hands the view the result list taken
 * from the reply. The stored flag isPhotographerOrder decides whether the stored user_id filters
 * by seller or by buyer. The type argument decides the refund and order-state filters.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YPSeriesOrderSearchPresenter extends BasePresenter<YPSeriesOrderSearchView> {

    public YPSeriesOrderSearchPresenter(YPSeriesOrderSearchView mvpView) {
        super(mvpView);
    }

    /**
     * i goes out as pageIndex, with pageSize fixed at 10.
     */
    public void getOrderList(int i, String type) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Search");
        params.put("fields", "Id,OrderState,SeriesId,SeriesCover,CreatedAt,SeriesName,SeriesPrice,CompletedAt,RefundState,Expires,SellerId,Seller.Id,DepositPayment,DepositPaid,Series.DepositEnabled,Series.DepositAmount,Series.ResidualAmount");
        params.put("pageIndex", i);
        params.put("pageSize", 10);

        // Exactly one of SellerId or BuyerId is sent, and both carry the same stored user id.
        if (SPUtils.getBoolean("isPhotographerOrder")) {
            params.put("SellerId", SPUtils.getString("user_id"));
        } else {
            params.put("BuyerId", SPUtils.getString("user_id"));
        }
        // Worked cases: type "Refunded" sends Refunded=true and no OrderState, and type "" sends
        // only OrderState="". Any other value T sends Refunded=false and OrderState=T. A null type
        // throws at equals before any request is made.
        if (type.equals("Refunded")) {
            params.put("Refunded", true);
        } else {
            if (!type.equals("")) {
                params.put("Refunded", false);
            }
            params.put("OrderState", type);
        }

        Model.getObservable(Model.getServer().seriesOrderSearch(params), new CustomObserver<YPSeriesOrderSearchBean>(getMvpView()) {
            @Override
            public void onNext(YPSeriesOrderSearchBean bean) {
                List<YPSeriesOrderSearchBean.ResultBean> result = bean.getResult();
                getMvpView().setOrderList(result);
            }
        });
    }

}
