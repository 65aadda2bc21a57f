/*
 * Loads a page of ten trends liked by a given user through Trend.LikedSearch and passes the bean's
 * result list to the view.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.ThrendBeans;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPMyLikeView;

import java.util.HashMap;
import java.util.Map;

public class YPMyLikePresenter extends BasePresenter<YPMyLikeView> {
    public YPMyLikePresenter(YPMyLikeView mvpView) {
        super(mvpView);
    }

    public void getDataFromNet(int pageIndex,String fromUserId){
        Map<String, Object> map = new HashMap<>();
        map.put("api","Trend.LikedSearch");
        map.put("fields","Id,ContentType,Description,User.Avatar,User.Nickname,CreatedAt,Content,Cover,LikeCount,CommentCount,Liked");
        map.put("pageIndex",pageIndex);
        map.put("pageSize",10);
        // fromUserId is put without an empty check, unlike the optional filters in the article
        // search, so the map always holds this key, even when the id is null.
        map.put("fromUserId",fromUserId);
        Model.getObservable(Model.getServer().getThrendUser(map),new CustomObserver<ThrendBeans>(getMvpView()) {
            @Override
            public void onNext(ThrendBeans bean) {
                getMvpView().setDataFromNet(bean.getResult());
            }
        });
    }
}
