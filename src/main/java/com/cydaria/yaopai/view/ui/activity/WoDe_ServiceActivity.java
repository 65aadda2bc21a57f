/*
 * Shows a web page in a WebView under a toolbar title, both taken from the launching intent. start
 * and startForFirst build that intent, and startForFirst also sets isSplash, which makes leaving
 * the screen open MainActivity. The back key and the toolbar's left button both step back through
 * page history first and close the screen only when no history is left. The WebView is destroyed
 * in onDestroy.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class WoDe_ServiceActivity extends AbstractBaseActivity {

    /*
     *      我的 -》》 服务协议   的二级页面
     *
     */



    @BindView(R.id.yaopaiWebView)
    WebView yaopaiWebView;
    @BindView(R.id.custoolbar)
    CustomToolBar mCustoolbar;
      private String html_url;
    /**
     * True only when opened through startForFirst; read by goToMainActivity.
     */
    private boolean isSplash;


    @Override
    protected void initListener() {
        mCustoolbar.setOnLeftClickListener(new CustomToolBar.OnLeftClickListener() {
            @Override
            public void onTitleLeft() {
                // Matches onKeyDown, so the toolbar arrow and the hardware back key behave the
                // same.
                if (yaopaiWebView.canGoBack()){
                    //点击左上角默认为返回上一层
                    yaopaiWebView.goBack();
                }else {
                    finish();
                    goToMainActivity();
                }
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        html_url = intent.getStringExtra("url");
        String toolTbarTitle = intent.getStringExtra("title");
        isSplash = intent.getBooleanExtra("isSplash", false);
        //设置标题
        mCustoolbar.setTitle(toolTbarTitle);

        WebSettings settings = yaopaiWebView.getSettings();
        settings.setJavaScriptEnabled(true);    //支持js
        //设置支持缩放
        settings.setSupportZoom(true);
        //启用内置缩放装置
        settings.setBuiltInZoomControls(true);
        //不显示缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setTextZoom(100);              //设置字体缩放比例
        //支持viewport属性
        settings.setUseWideViewPort(true);
        //页面缩放至适应屏幕
        settings.setLoadWithOverviewMode(true);
        //设置允许JS弹窗
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式为默认
        yaopaiWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持Html5本地缓存
        yaopaiWebView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void initData() {

        // html_url is the url extra read in initView.
        yaopaiWebView.loadUrl(html_url);
        yaopaiWebView.setWebViewClient(new MyWebViewClient());
    }

    //设置回退键为返回上一层而非返回程序，按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps the page back; back without history finishes the screen, and
        // every other key gets the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && yaopaiWebView.canGoBack()) {
            yaopaiWebView.goBack();   //点击back按键不返回到activity，重写activity的这个方法onKeyDown即可
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            goToMainActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy.
        if (yaopaiWebView!=null){
            yaopaiWebView.destroy();
        }
        super.onDestroy();
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link to this store page opens Ariticle_EditTitle_Activity instead, and the link is
            // not loaded.
            if (url.contains("https://a.app.qq.com/o/simple.jsp?pkgname=com.cydaria.yaopai")) {
                Intent intent=new Intent(WoDe_ServiceActivity.this,Ariticle_EditTitle_Activity.class);
                startActivity(intent);
                return true;
            }
            // The super call returns false, so the WebView itself loads every other URL.
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {  //当页面加载完成时会回调这个方法。
            // Sets JavaScript on again after each page load; initView already turns it on.
            view.getSettings().setJavaScriptEnabled(true);//启用JS
            super.onPageFinished(view, url);
        }
    }


    /**
     * Same as start, but it also sets isSplash, so leaving this screen opens MainActivity.
     */
    public static void startForFirst(Context context, String articleUrl, String toolTbarTitle) {

        Intent intent = new Intent(context, WoDe_ServiceActivity.class);
        intent.putExtra("url", articleUrl);
        intent.putExtra("title", toolTbarTitle);
        intent.putExtra("isSplash", true);
        context.startActivity(intent);

    }

    /**
     * Leaves isSplash unset, so it defaults to false and leaving just closes the screen.
     */
    public static void start(Context context, String url, String text) {

        Intent intent = new Intent(context, WoDe_ServiceActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", text);

        context.startActivity(intent);

    }
    /**
     * Opens MainActivity only for screens started through startForFirst; otherwise it does
     * nothing.
     */
    private void goToMainActivity() {
        if (isSplash) {
            Intent intent = new Intent(WoDe_ServiceActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_service;
    }





}
