/*
 * Fetches one order by id through SeriesOrder.Get and gives the view a single
 * YPSeriesOrderSearchBean.ResultBean, which is the same item type the order search delivers in its
 * list. The request map, the server call and the forwarding in onNext follow the pattern of the
 * other presenters in this package.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPSeriesOrderSearchBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPSeriesOrderDetailView;

import java.util.HashMap;
import java.util.Map;

public class YPSeriesOrderDetailPresenter extends BasePresenter<YPSeriesOrderDetailView> {

    public YPSeriesOrderDetailPresenter(YPSeriesOrderDetailView mvpView) {
        super(mvpView);
    }

    public void getSeriesDetail(String id) {
        final Map<String, Object> params = new HashMap<>();
        params.put("api", "SeriesOrder.Get");
        params.put("id", id);
        // Entries prefixed Series., Seller. or Buyer. ask for nested members of the order. The
        // whole list is sent as one comma-separated string.
        params.put("fields", "Id,SeriesId,SeriesPrice,OrderState,Series.OriginalPicturesCount," +
                "Series.RefinedPicturesCount,Paid,RefundState,SeriesName,RefundReason," +
                "RefundDescription,Series.MakeupsCount,Series.ShootGroupsCount,Series.ClothesCount," +
                "Series.ServiceDuration,Series.DeliveryDays,Seller.Nickname,Seller.Id,Series.Name," +
                "Series.Price,Series.Cover,Expires,ServiceDescription,ShootAt,Buyer.Id,Buyer.Nickname,Buyer.Avatar,DepositPaid,DepositPayment,Series.DepositEnabled,Series.DepositAmount,Series.ResidualAmount,PaymentChannel,Payment,DiscountAmount,RefundAmount");

        // The observer is typed on the nested ResultBean rather than on the search wrapper, so the
        // server reply has to map to a single order object.
        Model.getObservable(Model.getServer().seriesOrder(params), new CustomObserver<YPSeriesOrderSearchBean.ResultBean>(getMvpView()) {
            @Override
            public void onNext(YPSeriesOrderSearchBean.ResultBean seriesDetailBean) {
                getMvpView().setSeriesOrderDetail(seriesDetailBean);
            }
        });
    }

}
