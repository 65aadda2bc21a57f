/*
 * Stand-in for the 53KF customer-service chat SDK's VP53Manager (not served). init opens the chat
 * of one service account: the chat page (this stand-in's own small page, stubs/res/raw/
 * kf_chat_page.html) in Config.webView with JSAndroid as its "android" bridge, made once per
 * process, and SocketService, which connects to the chat service at Config.SocketAddress, once per
 * chat. quitService asks the page to leave the talk (its answer closes the socket); with no chat
 * open there is nothing to close and onQuitSuccess comes on the main thread.
 * The app gives no init, login or message callback, so those getters answer null.
 */
package com.example.weblibrary.Manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.example.weblibrary.CallBack.InitCallback;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.CallBack.ServiceCallback;
import com.example.weblibrary.ChatExchange.H5Schedule;
import com.example.weblibrary.ChatExchange.JSAndroid;
import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.R;
import com.example.weblibrary.SocketAndService.SocketService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public final class VP53Manager {

    private static VP53Manager instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ServiceCallback serviceCallback;
    private boolean open;

    private VP53Manager() {
    }

    public static synchronized VP53Manager getInstance() {
        if (instance == null) {
            instance = new VP53Manager();
        }
        return instance;
    }

    /** Opens the chat of the service account arg. */
    public void init(Context context, String arg) {
        Context app = context.getApplicationContext();
        if (Config.webView == null) {
            Config.mContext = app;
            Config.arg = arg;
            SharedPreferences sp = app.getSharedPreferences("KF_WebLibrary", Context.MODE_PRIVATE);
            Config.visitorID = sp.getString("visitorId", null);
            if (Config.visitorID == null) {
                Config.visitorID = UUID.randomUUID().toString();
                sp.edit().putString("visitorId", Config.visitorID).apply();
            }
            WebView webView = new WebView(app);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.addJavascriptInterface(new JSAndroid(app), "android");
            webView.loadDataWithBaseURL(null, page(app), "text/html", "utf-8", null);
            Config.webView = webView;
        }
        if (!open) {
            open = true;
            app.startService(new Intent(app, SocketService.class));
        }
    }

    private static String page(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.kf_chat_page)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public InitCallback getInitCallback() {
        return null;
    }

    public LoginCallback getLoginCallback() {
        return null;
    }

    public MessageCallback getMessageCallback() {
        return null;
    }

    public ServiceCallback getServiceCallback() {
        return serviceCallback;
    }

    public void quitService(final ServiceCallback callback) {
        if (callback == null) {
            return;
        }
        serviceCallback = callback;
        if (open) {
            open = false;
            H5Schedule.getInstance().quitService();
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onQuitSuccess();
            }
        });
    }
}
