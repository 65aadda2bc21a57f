/*
 * Asks for unread counts of three kinds in one request: unread notices, unread comments on the
 * user's articles, and unread calls to the user. Each query is its own parameter map. The outer
 * map holds the three queries, each keyed by its api name. Model.getRequestBody turns that map
 * into a body for polymerizationData. The reply is passed to setNoticeNum as a raw JsonElement
 * without parsing.
 */
package com.cydaria.yaopai.mvp.presenter;

import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.views.YPGetNoticeNumView;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/*获取未读消息数*/
public class YPGetNoticeNumPresenter extends BasePresenter<YPGetNoticeNumView>{
    public YPGetNoticeNumPresenter(YPGetNoticeNumView mvpView) {
        super(mvpView);
    }

    public void getUnReadMsgNum(){
        // user_id is read once and used as articleUserId and as toUserId. Notice.Search carries no
        // user filter of its own.
        String user_id = SPUtils.getString("user_id");
        Map<String,Object> searchMap = new HashMap<>();

        Map<String,Object> searchNotice = new HashMap<>();
        searchNotice.put("api", "Notice.Search");
        searchNotice.put("fields", "Id");
        searchNotice.put("pageIndex", 1);
        searchNotice.put("pageSize", 10);
        // isRead is sent as the string "false" in all three queries.
        searchNotice.put("isRead", "false");
        searchMap.put("Notice.Search", searchNotice);

        Map<String,Object> searchComment = new HashMap<>();
        searchComment.put("api", "MessageComment.Search");
        searchComment.put("fields", "Id");
        searchComment.put("pageIndex", 1);
        searchComment.put("pageSize", 10);
        searchComment.put("articleUserId", user_id);
        searchComment.put("isRead", "false");
        // The outer key matches each inner api value, so a query added later needs its own
        // distinct key or it replaces an earlier one in the HashMap.
        searchMap.put("MessageComment.Search", searchComment);

        Map<String,Object> searchMessageCall = new HashMap<>();
        searchMessageCall.put("api", "MessageCall.Search");
        searchMessageCall.put("fields", "Id");
        // pageIndex is the string "1" here, where the other two queries use the integer 1.
        searchMessageCall.put("pageIndex", "1");
        searchMessageCall.put("pageSize", 10);
        searchMessageCall.put("toUserId", user_id);
        searchMessageCall.put("isRead", "false");
        searchMap.put("MessageCall.Search", searchMessageCall);

        // Only onNext is overridden, so if the combined request fails, no count reaches the view.
        Model.getObservable(Model.getServer().polymerizationData(Model.getRequestBody(searchMap)), new CustomObserver<JsonElement>(getMvpView()) {
            @Override
            public void onNext(JsonElement jsonElement) {
                getMvpView().setNoticeNum(jsonElement);
            }
        });
    }
}
