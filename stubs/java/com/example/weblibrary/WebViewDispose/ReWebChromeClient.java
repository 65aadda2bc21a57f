/*
 * Stand-in for the 53KF chat SDK's ReWebChromeClient (not served): hands the chat page's file
 * chooser requests to the hosting screen.
 */
package com.example.weblibrary.WebViewDispose;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ReWebChromeClient extends WebChromeClient {

    /** The screen that answers file chooser requests. */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                FileChooserParams fileChooserParams);
    }

    private final OpenFileChooserCallBack callBack;

    public ReWebChromeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    /** Called by the WebView of Android 4.1 to 4.4 (not part of the public API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }
}
