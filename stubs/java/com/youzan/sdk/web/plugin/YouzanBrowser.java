/*
 * Stand-in for Youzan's YouzanBrowser (not served): a WebView that shows the store pages.
 * - sync(token) sets the store login cookie (cookie_key=cookie_value) for the page's site and
 *   reloads it.
 * - pageGoBack() goes back in the page history and says whether it could.
 * - Subscribed events are fired from the page: a file input fires AbsChooserEvent with the
 *   picker intent and a request code, and receiveFile(requestCode, data) hands the picked file
 *   back to that input. The page script can call window.YouzanBridge.needLogin() (AbsAuthEvent)
 *   or window.YouzanBridge.share(title, desc, link) (AbsShareEvent).
 * Links with other schemes than http(s) (tel:, app links) are handed to the system.
 */
package com.youzan.sdk.web.plugin;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.AbsChooserEvent;
import com.youzan.sdk.event.AbsShareEvent;
import com.youzan.sdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView implements YouzanClient {

    private static final String TAG = "YouzanBrowser";
    private static final int REQUEST_CHOOSER = 0x5A01;

    private final List<AbsAuthEvent> authEvents = new ArrayList<>();
    private final List<AbsChooserEvent> chooserEvents = new ArrayList<>();
    private final List<AbsShareEvent> shareEvents = new ArrayList<>();
    private String lastUrl;
    private ValueCallback<Uri[]> fileCallback;

    public YouzanBrowser(Context context) {
        super(context);
        setup();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        addJavascriptInterface(new Bridge(), "YouzanBridge");
        setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    return false;
                }
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.w(TAG, "no app for " + url);
                }
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams params) {
                if (chooserEvents.isEmpty()) {
                    return false;
                }
                // An input still waiting gets nothing, so that it is released.
                receiveFile(REQUEST_CHOOSER, null);
                fileCallback = filePathCallback;
                Intent intent = params.createIntent();
                for (AbsChooserEvent event : new ArrayList<>(chooserEvents)) {
                    event.call(YouzanBrowser.this, intent, REQUEST_CHOOSER);
                }
                return true;
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        lastUrl = url;
        super.loadUrl(url);
    }

    @Override
    public void subscribe(AbsAuthEvent event) {
        authEvents.add(event);
    }

    @Override
    public void subscribe(AbsChooserEvent event) {
        chooserEvents.add(event);
    }

    @Override
    public void subscribe(AbsShareEvent event) {
        shareEvents.add(event);
    }

    /** Sets the login cookie for the page's site and reloads the page. */
    public void sync(YouzanToken token) {
        String url = getUrl() != null ? getUrl() : lastUrl;
        if (url == null || token.getCookieKey() == null) {
            return;
        }
        CookieManager.getInstance().setCookie(url, token.getCookieKey() + "=" + token.getCookieValue() + "; path=/");
        YouzanSDK.rememberCookie(getContext(), url, token.getCookieKey());
        YouzanSDK.flush(getContext());
        reload();
    }

    /**
     * Hands the picked file (data's uri, or none when data is null) to the file input that fired
     * the chooser event with requestCode; other request codes are not the page's.
     */
    public void receiveFile(int requestCode, Intent data) {
        if (requestCode != REQUEST_CHOOSER || fileCallback == null) {
            return;
        }
        ValueCallback<Uri[]> callback = fileCallback;
        fileCallback = null;
        callback.onReceiveValue(data == null || data.getData() == null ? null : new Uri[]{data.getData()});
    }

    /** Goes back one page; false when the page history has nothing to go back to. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    /** Called by the page script, on a WebView thread; the events run on the UI thread. */
    private class Bridge {

        @JavascriptInterface
        public void needLogin() {
            post(new Runnable() {
                @Override
                public void run() {
                    for (AbsAuthEvent event : new ArrayList<>(authEvents)) {
                        event.call(YouzanBrowser.this, true);
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(String title, String desc, String link) {
            final GoodsShareModel model = new GoodsShareModel(title, desc, link);
            post(new Runnable() {
                @Override
                public void run() {
                    for (AbsShareEvent event : new ArrayList<>(shareEvents)) {
                        event.call(YouzanBrowser.this, model);
                    }
                }
            });
        }
    }
}
