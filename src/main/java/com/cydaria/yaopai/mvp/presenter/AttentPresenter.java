/*
 * Loads the follow screen's data for AttFragmentView. getAttentIdsList sends one aggregated
 * request for the home tutorial and article entries, then, when a token is stored, fetches
 * followed trend ids before calling getCourseList; getCourseList looks up users for the tutorial
 * ids, drops those already followed and passes trend ids and users to the view together.
 * getRecommList separately fetches trends for a given id string and either inserts them at the top
 * or delivers them as the list.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.text.TextUtils;

import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.bean.YpAttentCourseBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.AttFragmentView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentPresenter extends BasePresenter<AttFragmentView> {

    public AttentPresenter(AttFragmentView mvpView) {
        super(mvpView);
    }

    /**
     * 获取推荐list
     */
    public void getRecommList(String ids, boolean isInster) {
        Map<String, Object> map = new HashMap<>();
        map.put("api", "Trend.Search");
        map.put("ids", ids);
        // fields names the trend attributes and the nested user, call-user and tag attributes to
        // return.
        map.put("fields", "Id,Calls,Content,ContentType,Cover," +
                "Description,CommentCount,HomeRecommended,FavoriteCount,CreatedAt," +
                "Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname," +
                "User.Id,User.Followed,User.PersonalStatus,User.Role,CallUsers.Avatar," +
                "CallUsers.Id,CallUsers.Nickname,Tags.Id,Tags.Name,Tags.CreatedUserId");
        map.put("orderByPopularity", "Ascending");
        map.put("orderByHomeRecommended", "Ascending");
        map.put("orderByCreatedAt", "Descending");

        Model.getObservable(Model.getServer().getRecommList(map), new CustomObserver<List<TrendBaen>>(getMvpView()) {
            @Override
            public void onNext(List<TrendBaen> trendBaen) {
                // isInster true prepends the trends through insterDataTop; false hands them to
                // getListData.
                if (isInster) {
                    getMvpView().insterDataTop(trendBaen);
                } else {
                    JSON.toJSONString(trendBaen);
                    getMvpView().getListData(trendBaen);
                }

            }
        });
    }

    /**
     * 获取课程和文章id列表
     */
    public void getAttentIdsList() {
        Map<String, Object> aggreMgroupMap = new HashMap<>();
        Map<String, String> Map0 = new HashMap<>();
        Map0.put("api", "Advertisement.HomeTutorialUserGet");
        // Aggregated body: each key is an API name and its value is a map naming that same API
        // under "api".
        aggreMgroupMap.put("Advertisement.HomeTutorialUserGet", Map0);
        Map<String, String> Map1 = new HashMap<>();
        Map1.put("api", "Advertisement.HomeArticleUserGet");
        aggreMgroupMap.put("Advertisement.HomeArticleUserGet", Map1);
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(aggreMgroupMap)), new CustomObserver<JsonElement>(getMvpView()) {
            @Override
            public void onNext(JsonElement jsonElement) {
                JSONObject obj = null;
                try {
                    Logutils.I(jsonElement.toString());
                    obj = new JSONObject(jsonElement.toString());
                    // The response uses the same API names as keys; getString throws JSONException
                    // if either is absent, which the catch below only logs, so the view receives
                    // no callback.
                    String articleData = obj.getString("Advertisement.HomeArticleUserGet");
                    String tutorals = obj.getString("Advertisement.HomeTutorialUserGet");
                    YpAttentCourseBean courseBean = JSON.parseObject(tutorals, YpAttentCourseBean.class);
                    YpAttentCourseBean articleBean = JSON.parseObject(articleData, YpAttentCourseBean.class);
                    List<String> ids = courseBean.getIds();
                    ids.addAll(articleBean.getIds());
                    Collections.shuffle(ids);
                    getMvpView().courseUserIds(courseBean.getIds());
                    // Without a stored token no followed-trend request is made and getCourseList
                    // receives null trend ids, so the view's getAttentIdsList must accept null.
                    if (!TextUtils.isEmpty(SPUtils.getString("token"))) {
                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("api", "Trend.SearchFollowId");
                        map1.put("orderByHomeRecommended", "Descending");
                        aggreMgroupMap.put("Trend.SearchFollowId", map1);
                        // getCourseList waits for the followed-trend ids, so the view receives
                        // trend ids and users in one callback.
                        Model.getObservable(Model.getServer().getIdsList(map1), new CustomObserver<List<String>>(getMvpView()) {
                            @Override
                            public void onNext(List<String> lrcbean) {
                                getCourseList(lrcbean, courseBean.getIds());
                            }
                        });
                    } else {
                        getCourseList(null, courseBean.getIds());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Logutils.I(jsonElement.toString());
                }
            }
        });
    }

    /**
     * userIds must be non-null since the loop iterates it; trendids is passed through unchanged.
     */
    private void getCourseList(List<String> trendids, List<String> userIds) {
        // Joins userIds with commas: ["7","9"] gives "7,9" and an empty list gives "".
        String s = "";
        for (String id : userIds) {
            if (TextUtils.isEmpty(s)) {
                s = id;
            } else {
                s = s + "," + id;
            }
        }
        Map<String, Object> map1 = new HashMap<>();
        map1.put("api", "User.Search");
        map1.put("ids", s);
        map1.put("fields", "Id,Avatar,Followed,MutualFollowed,Nickname,PersonalStatus,Role");
        // Requests only the listed user fields, including Followed, which the filter below reads.
        Model.getObservable(Model.getServer().getUserInfo(map1), new CustomObserver<List<UserBean>>(getMvpView()) {
            @Override
            public void onNext(List<UserBean> userBean) {
                //做过滤，刷掉已关注用户
                Iterator it = userBean.iterator();
                while (it.hasNext()) {
                    UserBean userBean1 = (UserBean) it.next();
                    if (userBean1.Followed)
                        it.remove();
                }
                getMvpView().getAttentIdsList(trendids, userBean);
            }
        });
    }

}
