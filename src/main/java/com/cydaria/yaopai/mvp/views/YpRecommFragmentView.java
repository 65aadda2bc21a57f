/*
 * IView callback for the recommend feed, with one method per kind of result: new trends or a
 * signal that none exist, trend ids with article and tutorial beans, article user ids, a banner
 * with tags, a mixed List<Object> feed, and user info.
 */
package com.cydaria.yaopai.mvp.views;

import com.cydaria.yaopai.model.bean.ArticleBean;
import com.cydaria.yaopai.model.bean.HomeBanner;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.bean.TutorialBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.UserIdsBean;

import java.util.List;

public interface YpRecommFragmentView extends IView {

    void getNewRecommData(List<TrendBaen> trendBaens);
    void setNotNewData();
    void getData(List<String> trendIds, ArticleBean artids, TutorialBean tutids);
    void getArticUser(UserIdsBean userids);
    void getBanner(HomeBanner banner,TrendTagBean tags);
    void getRecommData(List<Object> trendBaens);
    void getUserInfo(List<UserBean> users);
}
