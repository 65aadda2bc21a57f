/*
 * Stand-in for the 53KF chat SDK's Config (not served): the SDK's settings and shared state. The
 * chat page's WebView that KFChatActivity hosts is made by VP53Manager.init; SocketAddress is the
 * chat service's address, a setting that a run or a test points at its own chat server.
 */
package com.example.weblibrary.GlobConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

public final class Config {

    /** Colour scheme of the chat screen's title bar. */
    public enum TitleTheme { white, black }

    public static String SocketAddress = "https://chat.example";
    public static TitleTheme titleTheme = TitleTheme.white;
    public static String backgroundColor = "#FFFFFF";
    public static String FILE_PROVIDER = "com.cydaria.yaopai.fileprovider";
    public static boolean IS_DEBUG = false;

    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    @SuppressLint("StaticFieldLeak")
    public static WebView webView;
    public static volatile boolean isSocketConnected = false;
    public static String arg;
    public static String appId = "";
    public static String appName = "";
    public static String companyId = "";
    public static String pushType = "";
    public static String pushToken = "";
    public static String visitorID = "";

    private Config() {
    }
}
