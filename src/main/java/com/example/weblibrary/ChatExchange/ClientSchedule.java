/*
 * Relays SDK lifecycle events from any thread to the callbacks held by VP53Manager, and always
 * delivers them on the main thread. Each public method packs its event code and optional string
 * payload into a Message on one static main-looper Handler. handleMessage then dispatches by code
 * to the init, login, message or service callback. Events arrive in the order they were posted,
 * and a service-quit event also closes the SocketIOClient socket.
 */
package com.example.weblibrary.ChatExchange;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.weblibrary.Manager.VP53Manager;
import com.example.weblibrary.SocketAndService.SocketIOClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ClientSchedule {

    /**
     * Created lazily by getInstance; the instance carries no state of its own, because the handler
     * and the codes are static.
     */
    private static volatile ClientSchedule instance = null;
    /**
     * Message.what codes shared by the senders below and handleMessage; each must stay distinct so
     * dispatch reaches the right case.
     */
    private static final int INIT_SUCCESS = 0x100;
    private static final int INIT_FAILED = 0x101;
    private static final int LOGIN_SUCCESS = 0x102;
    private static final int LOGIN_ERROR = 0x103;
    private static final int ON_NEW_MSG = 0x104;
    private static final int ON_UNREAD_MSG_CLEAR = 0x105;
    private static final int ON_SERVICE_QUIT = 0x106;

    /**
     * Bound to the main looper, so every callback runs on the UI thread no matter which thread
     * called the sender.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case INIT_SUCCESS:
                    VP53Manager.getInstance().getInitCallback().onInitSuccess();
                    break;
                case INIT_FAILED:
                    VP53Manager.getInstance().getInitCallback().onInitError("");
                    break;
                case LOGIN_SUCCESS:
                    String loginMsg = (String) msg.obj;
                    VP53Manager.getInstance().getLoginCallback().onLoginSuccess(loginMsg);
                    break;
                case LOGIN_ERROR:
                    String loginError = (String) msg.obj;
                    VP53Manager.getInstance().getLoginCallback().onLoginError(loginError);
                    break;
                case ON_NEW_MSG:
                    String messageData = (String) msg.obj;
                    // Message callbacks are optional: when none is registered, the event is
                    // dropped rather than queued.
                    if (VP53Manager.getInstance().getMessageCallback() != null) {
                        VP53Manager.getInstance().getMessageCallback().onNewMessage(messageData);
                    }
                    break;
                case ON_UNREAD_MSG_CLEAR:
                    String clearMsg = (String) msg.obj;
                    if (VP53Manager.getInstance().getMessageCallback() != null) {
                        VP53Manager.getInstance().getMessageCallback().onUnreadMessageClear(clearMsg);
                    }
                    break;
                case ON_SERVICE_QUIT:
                    String quitData = (String) msg.obj;
                    // The payload must be a JSON object with a "code" field, and "1" means
                    // success: {"code":"1"} calls onQuitSuccess, while {"code":0} reads as "0" and
                    // calls onQuitFailed.
                    JsonParser parser = new JsonParser();
                    JsonObject quitObj = parser.parse(quitData).getAsJsonObject();
                    String quitState = quitObj.get("code").getAsString();
                    if (quitState.equals("1")){
                        VP53Manager.getInstance().getServiceCallback().onQuitSuccess();
                    } else {
                        VP53Manager.getInstance().getServiceCallback().onQuitFailed();
                    }
                    // The socket is closed after either outcome, once the callback has returned.
                    SocketIOClient.getInstance().closeSocket();
                    break;
            }
        }
    };

    /**
     * Combines a synchronized method with an inner double-checked lock, so only one instance is
     * ever created.
     */
    public static synchronized ClientSchedule getInstance() {
        if (instance == null) {
            synchronized (ClientSchedule.class) {
                if (instance == null) {
                    instance = new ClientSchedule();
                }
            }
        }
        return instance;
    }

    public void initSuccess() {
        handler.sendEmptyMessage(INIT_SUCCESS);
    }

    public void initFailed() {
        handler.sendEmptyMessage(INIT_FAILED);
    }

    public void loginSuccess(String info) {
        // obtainMessage reuses a pooled Message already targeted at this handler; the string
        // travels in obj and is cast back in handleMessage.
        Message msg = handler.obtainMessage();
        msg.what = LOGIN_SUCCESS;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    public void loginError(String error) {
        Message msg = handler.obtainMessage();
        msg.what = LOGIN_ERROR;
        msg.obj = error;
        handler.sendMessage(msg);
    }

    public void onNewMessage(String newMsg) {
        Message msg = handler.obtainMessage();
        msg.what = ON_NEW_MSG;
        msg.obj = newMsg;
        handler.sendMessage(msg);
    }

    public void onUnreadMessageClear(String unread) {
        Message msg = handler.obtainMessage();
        msg.what = ON_UNREAD_MSG_CLEAR;
        msg.obj = unread;
        handler.sendMessage(msg);
    }

    public void onServiceQuit(String quitState) {
        Message msg = handler.obtainMessage();
        msg.what = ON_SERVICE_QUIT;
        msg.obj = quitState;
        handler.sendMessage(msg);
    }

}
