/*
 * Fetches the tutorial tag banners as a group, each with its icon, name and url. It passes the
 * parsed list to the view's setTagSearch.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.YPTutorialTagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPCourseTagSearchView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 教程标签获取一组
* */
public class YPCourseTagSearchPresenter extends BasePresenter<YPCourseTagSearchView> {
    public YPCourseTagSearchPresenter(YPCourseTagSearchView mvpView) {
        super(mvpView);
    }

    //教程标签整组获取
    public void getCourseTagList(){
        Map<String, Object> params = new HashMap<>();
        params.put("api", "TutorialTagBanner.Search");
        params.put("fields", "Id,TagIcon,TagName,Url");
        // Only the first page of 10 is ever requested, so this presenter never fetches any banner
        // after the tenth.
        params.put("pageIndex", 1);
        params.put("pageSize", 10);
        Model.getObservable(Model.getServer().tutorialTagBannerSearch(params), new CustomObserver<List<YPTutorialTagBean>>(getMvpView()) {
            @Override
            public void onNext(List<YPTutorialTagBean> ypTutorialTagBeen) {
                // The list arrives as a parsed List of YPTutorialTagBean, with no wrapper object
                // to unpack.
                getMvpView().setTagSearch(ypTutorialTagBeen);
            }
        });
    }
}
