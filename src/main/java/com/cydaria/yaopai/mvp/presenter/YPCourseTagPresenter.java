/*
 * Fetches a single tutorial tag banner by id, with its icon, name and url, and passes the whole
 * TagBean to the view's setCourseTag.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCourseTagView;

import java.util.HashMap;
import java.util.Map;

/**
 * Apart from the view handed to BasePresenter, it keeps no state, so each getCourseTag call is an
 * independent request.
 */
public class YPCourseTagPresenter extends BasePresenter<YPCourseTagView> {
    public YPCourseTagPresenter(YPCourseTagView mvpView) {
        super(mvpView);
    }

    //教程标签获取
    public void getCourseTag(String id){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialTagBanner.Get");
        // The id is sent as given, so the caller decides which banner is shown.
        params.put("id", id);
        params.put("fields", "Id,TagIcon,TagName,Url");
        Model.getObservable(Model.getServer().tutorialTagBannerGet(params), new CustomObserver<TagBean>(getMvpView()) {
            @Override
            public void onNext(TagBean bean) {
                getMvpView().setCourseTag(bean);
            }
        });
    }

}
