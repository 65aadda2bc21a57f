/*
 * Loads one trend, and the first users who liked it, in a single combined request, and deletes
 * comments, for a YpDynamicDescView. getDynamicDesc nests two operation maps under their operation
 * names, sends them as one request body, then splits the JSON reply by those same names into a
 * TrendBaen and a UserLikeBean. The class extends CommentPresenter, overrides deleteComment, and
 * narrows getMvpView to this view type.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.TrendBaen;
import com.cydaria.yaopai.model.bean.UserLikeBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.threndpresent.CommentPresenter;
import com.cydaria.yaopai.mvp.views.YpDynamicDescView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YpDynamicDescPresent extends CommentPresenter<YpDynamicDescView> {
  public YpDynamicDescPresent(YpDynamicDescView mvpView) {
    super(mvpView);

  }

  public void getDynamicDesc(long trendId) {

    Map<String, Object> trendRequest = new HashMap<>();
    Map<String, Object> trend = new HashMap<>();
    trend.put("api", "Trend.Get");
    trend.put("id", trendId);

    trend.put("fields",
        "Id,Calls,Content,ContentType,Cover,Description,HomeRecommended,CommentCount,FavoriteCount,CreatedAt,Content,LocationId,LikeCount,Favorited,Liked,User.Avatar,User.Nickname,User.Id,User.Followed,User.PersonalStatus,User.Role,CallUsers.Nickname,CallUsers.Id,CallUsers.Avatar,Tags.Id,Tags.Name,Tags.CreatedUserId");
    // The outer key equals the inner "api" value, and onNext reads the same string back from the
    // reply. Renaming one of them without the others breaks the split.
    trendRequest.put("Trend.Get", trend);

    Map<String, Object> person = new HashMap<>();
    person.put("api", "Trend.LikedUserSearch");
    person.put("fields", "Id,Avatar");
    person.put("trendId", trendId);
    // Only the first page of 4 liked users is requested, and both paging values are sent as
    // strings.
    person.put("pageIndex", "1");
    person.put("pageSize", "4");
    trendRequest.put("Trend.LikedUserSearch", person);

    Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(trendRequest)),
        new CustomObserver<JsonElement>(getMvpView()) {
          @Override public void onNext(JsonElement element) {

            Gson gson = new Gson();
            try {
              // The reply is parsed again with org.json to pull out each sub-result by name as a
              // string, and Gson then decodes each string into its bean. getString throws
              // JSONException if either name is missing; the catch below prints the trace, and
              // neither descData nor descDefault is called.
              JSONObject jsonObject = new JSONObject(element.toString());
              TrendBaen trend = gson.fromJson(jsonObject.getString("Trend.Get"), TrendBaen.class);
              UserLikeBean data =
                  gson.fromJson(jsonObject.getString("Trend.LikedUserSearch"), UserLikeBean.class);

              getMvpView().descData(trend, data);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
          // Errors reported to the observer still run the base onError first, and then descDefault
          // is called on the view.
          @Override public void onError(Throwable e) {
            super.onError(e);
            getMvpView().descDefault();
          }
        });
  }

  /**
   * Sends the caller's map as-is. The view's deleteComment runs only when Success is true, and a
   * false reply produces no callback.
   */
  @Override public void deleteComment(Map<String, Object> map) {
    Model.getObservable(Model.getServer().deleteComment(map),
        new CustomObserver<StateBean>(getMvpView()) {
          @Override public void onNext(StateBean data) {
            if (data.Success) {
              getMvpView().deleteComment();
            }
          }
        });
  }

  /**
   * The cast holds because the view passed to the constructor is a YpDynamicDescView.
   */
  @Override public YpDynamicDescView getMvpView() {
    return (YpDynamicDescView) super.getMvpView();
  }
}
