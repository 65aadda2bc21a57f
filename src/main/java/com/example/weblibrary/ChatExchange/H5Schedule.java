/*
 * Bridges native chat events to the page in a shared web view. Each public method posts a message
 * to a handler bound to the main looper, which turns it into a javascript: call on the page's
 * sdkSocket object through Config.webView.loadUrl. Callers may be on any thread, but every page
 * call and every callback runs on the main thread in the order the messages were posted. String
 * payloads are re-serialized as JSON before being spliced into the script. Incoming messages are
 * also scanned for SLNK or CQST commands, and a name from them is reported to one static
 * OnTalkCreateCallback.
 */
package com.example.weblibrary.ChatExchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.Util.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5Schedule {

    /**
     * Created lazily by getInstance. The handler and callback are static, so every instance shares
     * them.
     */
    private static volatile H5Schedule instance = null;
    /**
     * Message codes for the handler switch. A code that matches no case is ignored.
     */
    private static final int SEND_VISITOR_ID = 1;
    private static final int CONNECT_SUCCESS = 16;
    private static final int IN_TALK_PAGE = 32;
    private static final int TALK_INFO = 48;
    private static final int RECEIVE_MSG = 64;
    private static final int OUT_TALK_PAGE = 80;
    private static final int QUIT_SERVICE = 96;

    private static OnTalkCreateCallback onTalkCreateCallback;

    /**
     * Bound to the main looper so that loadUrl and the callback run on the main thread whatever
     * thread posted the message.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_VISITOR_ID:
                    String visitorId = (String) msg.obj;
                    try {
                        // If toJsonLiteral throws JsonParseException on text that is not valid
                        // JSON, the error is logged and the page gets no call.
                        Config.webView.loadUrl("javascript:sdkSocket.sendVisitorId(" + toJsonLiteral(visitorId) + ")");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                    }
                    break;

                case CONNECT_SUCCESS:
                    // The flag is read when the message is handled, not when it was posted. If the
                    // flag is false, the event is dropped without logging.
                    if (Config.isSocketConnected) {
                        // org.json removes a key when it is put with a null value, so any Config
                        // value that is null is left out of the payload.
                        JSONObject connectInfo = new JSONObject();
                        try {
                            connectInfo.put("system", "Android");
                            connectInfo.put("appId", Config.appId);
                            connectInfo.put("appName", Config.appName);
                            connectInfo.put("pushType", Config.pushType);
                            connectInfo.put("token", Config.pushToken);
                            connectInfo.put("firstLogin", "");
                            connectInfo.put("AdvertisementId", "");
                            connectInfo.put("visitHeadUrl", "");
                            connectInfo.put("visitNickName", "");
                            connectInfo.put("visitorId", Config.visitorID);
                            connectInfo.put("groupCompanyId", Config.companyId);
                            // The object's toString yields a JSON object literal, for example
                            // {"system":"Android",...}, which becomes the call argument.
                            Config.webView.loadUrl("javascript:sdkSocket.connectSuccess(" + connectInfo + ")");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtil.e(e.getLocalizedMessage());
                        }
                    }
                    break;

                case IN_TALK_PAGE:
                    String cmdData = (String) msg.obj;
                    try {
                        Config.webView.loadUrl("javascript:sdkSocket.inTalkPage(" + toJsonLiteral(cmdData) + ")");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                    }
                    break;

                case TALK_INFO:
                    String talkInfo = (String) msg.obj;
                    try {
                        Config.webView.loadUrl("javascript:sdkSocket.talkinfo(" + toJsonLiteral(talkInfo) + ")");
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                    }
                    break;

                case RECEIVE_MSG:
                    JSONObject receiveMsg = (JSONObject) msg.obj;
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(receiveMsg);
                    // The page receives the message, wrapped in a one-element array, before the
                    // body is parsed. A parse failure below therefore never blocks delivery.
                    Config.webView.loadUrl("javascript:sdkSocket.receiveMsg(" + jsonArray + ")");
                    try {
                        // get throws JSONException when body is absent, and a non-String value
                        // fails the cast. Both are caught below.
                        String body = (String) receiveMsg.get("body");
                        if (body != null && !body.isEmpty()) {
                            JsonParser parser = new JsonParser();
                            // The body must be a JSON array. For example,
                            // [{"cmd":"SLNK","nickname":"agent1"}] leads to
                            // onTalkCreate("agent1").
                            JsonArray parse = parser.parse(body).getAsJsonArray();
                            for (JsonElement aParse : parse) {
                                if (!(aParse instanceof JsonNull)) {
                                    JsonObject obj = (JsonObject) aParse;
                                    // An element without cmd throws NullPointerException. That
                                    // ends the scan and skips the remaining elements.
                                    String cmd = obj.get("cmd").getAsString();
                                    LogUtil.i("cmd: " + cmd);
                                    if (cmd != null && (cmd.equals("SLNK") || cmd.equals("CQST"))) {
                                        // The nickname wins. companyName is read only when the
                                        // nickname is empty, so
                                        // {"cmd":"CQST","nickname":"","companyName":"Co"} reports
                                        // "Co".
                                        String nikeName = obj.get("nickname").getAsString();
                                        if (nikeName != null && !nikeName.isEmpty()) {
                                            LogUtil.i("nikeName: " + nikeName);
                                            if (onTalkCreateCallback != null) {
                                                onTalkCreateCallback.onTalkCreate(nikeName);
                                            }
                                        } else {
                                            String companyName = obj.get("companyName").getAsString();
                                            if (companyName != null && !companyName.isEmpty()) {
                                                LogUtil.i("companyName: " + companyName);
                                                if (onTalkCreateCallback != null) {
                                                    onTalkCreateCallback.onTalkCreate(companyName);
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    LogUtil.i("body: JsonNull");
                                }
                            }
                        }
                    } catch (JSONException | RuntimeException e) {
                        e.printStackTrace();
                        LogUtil.e(e.getLocalizedMessage());
                    }
                    break;

                case OUT_TALK_PAGE:
                    Config.webView.loadUrl("javascript:sdkSocket.outTalkPage()");
                    break;

                case QUIT_SERVICE:
                    Config.webView.loadUrl("javascript:sdkSocket.quitService()");
                    break;
            }
        }
    };

    /**
     * Parses and re-serializes the text so it is spliced into the script as a JSON value rather
     * than as a quoted string. For example, {"a": 1} becomes {"a":1}, and null becomes the literal
     * null.
     */
    private static String toJsonLiteral(String json) {
        if (json == null) {
            return "null";
        }
        return new JsonParser().parse(json).toString();
    }

    /**
     * Returns one lazily created instance shared by all callers.
     */
    public static synchronized H5Schedule getInstance() {
        if (instance == null) {
            synchronized (H5Schedule.class) {
                if (instance == null) {
                    instance = new H5Schedule();
                }
            }
        }
        return instance;
    }

    public void sendVisitorId(String visitorId) {
        Message msg = handler.obtainMessage();
        msg.what = SEND_VISITOR_ID;
        msg.obj = visitorId;
        handler.sendMessage(msg);
    }

    /**
     * Carries no payload. The connect info is built from Config when the message is handled.
     */
    public void connectSuccess() {
        handler.sendEmptyMessage(CONNECT_SUCCESS);
    }

    public void inTalkPage(String cmdData) {
        Message msg = handler.obtainMessage();
        msg.what = IN_TALK_PAGE;
        msg.obj = cmdData;
        handler.sendMessage(msg);
    }

    public void talkInfo(String talkInfo) {
        Message msg = handler.obtainMessage();
        msg.what = TALK_INFO;
        msg.obj = talkInfo;
        handler.sendMessage(msg);
    }

    /**
     * Expects a JSONObject. The handler reads its body field on the main thread.
     */
    public void receiveMsg(JSONObject data) {
        Message msg = handler.obtainMessage();
        msg.what = RECEIVE_MSG;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public void outTalkPage() {
        handler.sendEmptyMessage(OUT_TALK_PAGE);
    }

    public void quitService() {
        handler.sendEmptyMessage(QUIT_SERVICE);
    }

    /**
     * Replaces any previous callback. Because the field is read when a message is handled, a
     * callback set after posting but before handling still receives that message.
     */
    public void setOnTalkCreateCallback(OnTalkCreateCallback callback) {
        onTalkCreateCallback = callback;
    }

    /**
     * Messages handled after this call report no name.
     */
    public void removeTalkCreateCallback() {
        onTalkCreateCallback = null;
    }

    /**
     * onTalkCreate receives the nickname or company name taken from an SLNK or CQST element.
     */
    public interface OnTalkCreateCallback {
        void onTalkCreate(String staffId);
    }

}
