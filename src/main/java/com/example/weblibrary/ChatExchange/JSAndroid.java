package com.example.weblibrary.ChatExchange;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.example.weblibrary.SocketAndService.SocketIOClient;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class JSAndroid {

    private Context mContext;

    public JSAndroid(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void emitMsg(String jsonStr) {
        JsonParser parser = new JsonParser();
        JsonObject obj = parser.parse(jsonStr).getAsJsonObject();
        JSONObject data = new JSONObject();
        try {
            data.put("version", obj.get("version").getAsInt());
            data.put("packageType", obj.get("packageType").getAsInt());
            data.put("packageId", obj.get("packageId").getAsString());
            data.put("clientId", obj.get("clientId").getAsString());
            data.put("body", obj.getAsJsonArray("body"));
            SocketIOClient.getInstance().send(data);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(e.getLocalizedMessage());
        }
    }

    @JavascriptInterface
    public void talkInfo(String talkInfo) {
        LogUtil.i("前端talkInfo数据: " + talkInfo);
        ClientSchedule.getInstance().onNewMessage(talkInfo);
    }

    @JavascriptInterface
    public void clearUnreadNum(String unread) {
        LogUtil.i("前端未读消息清空: " + unread);
        ClientSchedule.getInstance().onUnreadMessageClear(unread);
    }

    @JavascriptInterface
    public void getQuitState(String quitState) {
        LogUtil.i("前端Quit数据: " + quitState);
        ClientSchedule.getInstance().onServiceQuit(quitState);
    }

}
