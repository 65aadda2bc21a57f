/*
 * Loads up to six trend tags for the release editor with one combined request, putting the user's
 * followed tags ahead of the recommended ones. getTrendDatas puts two sub-requests into one map,
 * each keyed by its API name, and sends that map as a request body through polymerizationData.
 * onNext reads each sub-result back from the response object by the same key and parses it with
 * fastjson into a TrendTagBean. It then merges the two lists, removes duplicates and trims the
 * result before calling settrendData.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.ReleaseEditView;
import com.alibaba.fastjson.JSON;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseEditPresent extends BasePresenter<ReleaseEditView> {

    public ReleaseEditPresent(ReleaseEditView mvpView) {
        super(mvpView);
    }

    public void getTrendDatas() {
        Map<String, Object> params1 = new HashMap<>();
        params1.put("api", "UserFollowTrendTag.Search");
        params1.put("fields", "Id,Name");
        params1.put("pageIndex", 1);
        params1.put("pageSize", 3);

        // The followed-tags query is scoped to the current user through the id stored under
        // "user_id".
        params1.put("Id", SPUtils.getString("user_id"));

        Map<String, Object> map = new HashMap<>();
        // Each key in the outer map must match a key that onNext later reads from the response, so
        // renaming one side means renaming the other.
        map.put("UserFollowTrendTag.Search", params1);


        Map<String, Object> params2 = new HashMap<>();
        params2.put("api", "TrendTag.Search");
        params2.put("fields", "Id,Name");
        params2.put("pageIndex", 1);
        // The larger page leaves room for six recommended tags to fill the list after followed
        // tags and duplicates are taken out.
        params2.put("pageSize", 6);
        params2.put("recommended", true);

        map.put("TrendTag.Search", params2);


        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(map)), new CustomObserver<JsonElement>(getMvpView()) {

            @Override
            public void onNext(JsonElement jsonElement) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonElement.toString());

                    // org.json getString throws JSONException when a key is missing, so a response
                    // without either sub-result goes to the catch block and the view is not
                    // updated.
                    TrendTagBean hotTrend = JSON.parseObject(jsonObject.getString("TrendTag.Search"), TrendTagBean.class);
                    TrendTagBean myTrend = JSON.parseObject(jsonObject.getString("UserFollowTrendTag.Search"), TrendTagBean.class);
                    List<TrendTagBean.ResultBean> results = new ArrayList<>();
                    // Followed tags come first, so they keep their place when the list is trimmed.
                    if (myTrend.getResult()!=null)
                    results.addAll(myTrend.getResult());
                    if (hotTrend.getResult()!=null){
                        // drop recommended tags the user already follows
                        for (int i = 0; i < results.size(); i++) {
                            for (int j = 0; j < hotTrend.getResult().size(); j++) {
                                // Because of the break, each followed tag removes at most one
                                // matching recommended tag.
                                if (results.get(i).getId() == hotTrend.getResult().get(j).getId()) {
                                    hotTrend.getResult().remove(j);
                                    break;
                                }
                            }
                        }
                        results.addAll(hotTrend.getResult());
                    }
                    // Example: 3 followed tags A, B, C and 6 recommended tags, one of them B, give
                    // 3 + 5 = 8 entries, and this loop drops the last two recommended ones to
                    // leave 6.
                    while (results.size()>6){
                        results.remove(results.size()-1);
                    }
                    getMvpView().settrendData(results);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
