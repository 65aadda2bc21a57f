/*
 * Fetches one page of trend pictures for a given location, 50 per page, and passes the whole bean
 * to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPLocationPicView;

import java.util.HashMap;
import java.util.Map;

public class YPLocationPicPresenter extends BasePresenter<YPLocationPicView> {
    public YPLocationPicPresenter(YPLocationPicView mvpView) {
        super(mvpView);
    }

    /**
     * pageIndex and trendLocationId are forwarded unchecked, with the id sent under the key
     * locationId. The page size is fixed at 50, so callers page only by changing pageIndex.
     */
    public void getPunchPicData(int pageIndex,String trendLocationId){
        Map<String, Object> mapPic = new HashMap<>();
        mapPic.put("api","Trend.PictureSearch");
        mapPic.put("locationId",trendLocationId);
        mapPic.put("pageIndex",pageIndex);
        mapPic.put("pageSize",50);
        Model.getObservable(Model.getServer().locationPic(mapPic),new CustomObserver<YPPunchTrendPictureBean>(getMvpView()) {
            @Override
            public void onNext(YPPunchTrendPictureBean bean) {
                getMvpView().setPunchPicData(bean);
            }
        });
    }
}
