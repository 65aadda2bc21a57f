/*
 * Loads comments either as a single added comment or as one page of a list, chosen by whether an
 * id is given. It reports to a YpCommentView along with a key read from the caller's Bundle.
 */
package com.cydaria.yaopai.mvp.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.model.bean.CommentListBean;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YpCommentView;

import java.util.HashMap;
import java.util.Map;

public class YpCommentPresenter extends BasePresenter<YpCommentView> {
  public YpCommentPresenter(YpCommentView mvpView) {
    super(mvpView);
  }

  /**
   * The bundle supplies a parameter name under "key" and its value under "valuer". That pair is
   * sent as an extra request parameter, together with the bundle's trendId.
   */
  public void getCommList(Bundle bundle, String api, String id, int pager) {
    String key = bundle.getString("key");
    String value = bundle.getString("valuer");
    // Bundle.getLong returns 0 when "trendId" is absent, and the value is sent as a string, so 42
    // becomes "42".
    long trendId = bundle.getLong("trendId");
    Map map = new HashMap();
    map.put(key, value);
    map.put("fields",
        "Id,Calls,Content,LikeCount,TrendId,TrendUserId,UserId,Liked,CreatedAt,User.Avatar,User.Id,User.Nickname");
    map.put("api", api);
    map.put("trendId", trendId + "");
    // A non-empty id selects the single-comment call, whose result goes to addData. Otherwise
    // pageIndex and a pageSize of "10" are added, and the list call's result goes to setData. Both
    // callbacks also receive key.
    if (!TextUtils.isEmpty(id)) {
      map.put("id", id);
      Model.getObservable(Model.getServer().getCommentListDataAdd(map),
          new CustomObserver<CommentListBean.ResultBean>(getMvpView()) {
            @Override public void onNext(CommentListBean.ResultBean data) {
              getMvpView().addData(data, key);
            }
          });
    } else {
      map.put("pageIndex", pager);
      map.put("pageSize", "10");
      Model.getObservable(Model.getServer().getCommentListData(map),
          new CustomObserver<CommentListBean>(getMvpView()) {
            @Override public void onNext(CommentListBean dataBean) {
              getMvpView().setData(dataBean, key);
            }
          });
    }
  }

  @Override public YpCommentView getMvpView() {
    return super.getMvpView();
  }
}
