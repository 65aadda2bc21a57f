/*
 * Searches tutorials in two ways: a paged search with one optional filter chosen by a type code,
 * and a random pick of three tutorials for a tag. Both send Tutorial.Search through Model's
 * TutorialSearch call. Both deliver TutorialBean.Result to the same view callback,
 * getSetDataFromNet.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCourseSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/*
* 教程搜索，根据类型搜索
* */
public class YPCourseSearchPresenter extends BasePresenter<YPCourseSearchView>{
    public YPCourseSearchPresenter(YPCourseSearchView mvpView) {
        super(mvpView);
    }


    //教程搜索：1按销量排序，2按用户，3积分教程
    public void getData(int pageIndex, int courseType, String courseTitle, String tagType){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Tutorial.Search");
        params.put("fields", "Id,Title,Price,SalesCount,Cover,LikesCount,Description,ItemsCount,User.Nickname,SpecialChannelEnabled,PriceZeroed,PointsEnabled,Points,PointsPrice");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        // courseType adds at most one filter. 1 sorts by sales, descending. 2 filters by user. 3
        // keeps only points tutorials. Any other value adds none. For example, getData(2, 2, "42",
        // null) requests page 2 of tutorials by user 42, with no tag filter.
        if(courseType == 1) {
            params.put("orderBySalesCount", "Descending");
        }else if(courseType == 2){
            // For type 2 the courseTitle argument is sent as userId, so the caller has to put a
            // user id in it.
            params.put("userId", courseTitle);
        }else if(courseType == 3){
            params.put("pointsEnabled", true);
        }
        // TextUtils.isEmpty is true for both null and "", so either one leaves tagNames out. A tag
        // filter can be combined with any courseType.
        if(!TextUtils.isEmpty(tagType)){
            params.put("tagNames", tagType);
        }
        Model.getObservable(Model.getServer().TutorialSearch(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                ArrayList<TutorialBean.ResultBean> result = tutorialBean.Result;
                getMvpView().getSetDataFromNet(result);
            }
        });
    }

    //教程随机推荐
    public void getRandomData(String type){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "Tutorial.Search");
        params.put("fields", "Id,Title,Price,SalesCount,Cover,LikesCount,Description,User.Nickname,SpecialChannelEnabled,User.Id,User.Avatar,User.Role,PriceZeroed,PointsEnabled,Points,PointsPrice");
        // The random pick always asks for page 1 with 3 items, and orderByRandom lets repeated
        // calls return different tutorials.
        params.put("pageIndex", 1);
        params.put("pageSize", 3);
        // tagNames is sent here even when type is null or empty, unlike getData.
        params.put("tagNames", type);
        params.put("orderByRandom", true);
        Model.getObservable(Model.getServer().TutorialSearch(params), new CustomObserver<TutorialBean>(getMvpView()) {
            @Override
            public void onNext(TutorialBean tutorialBean) {
                ArrayList<TutorialBean.ResultBean> result = tutorialBean.Result;
                // This uses the same callback as getData, so the view cannot tell random results
                // from search results by the callback alone.
                getMvpView().getSetDataFromNet(result);
            }
        });
    }
}
