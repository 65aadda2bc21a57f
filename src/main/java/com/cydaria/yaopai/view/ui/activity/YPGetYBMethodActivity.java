/*
 * Shows a web page in a WebView, with the URL, the toolbar title and an isSplash flag all taken
 * from the launching Intent. initView reads the extras and configures the WebView settings, and
 * initData then loads the stored URL, so initView must run first or loadUrl receives null.
 * MyWebViewClient catches one download link and opens Ariticle_EditTitle_Activity in its place.
 * The toolbar's left button and the hardware back key both step back through the WebView history
 * while there is any; otherwise they finish the screen, and only when isSplash was true do they
 * start MainActivity.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class YPGetYBMethodActivity extends AbstractBaseActivity {


    @BindView(R.id.yaopaiWebView)
    WebView yaopaiWebView;
    /**
     * Set in initView from the "url" extra and read only by initData; it is null if the launcher
     * passed no such extra.
     */
    private String html_url;

    @BindView(R.id.custoolbar)
    CustomToolBar mCustoolbar;
    /**
     * True only when the launcher passed isSplash=true; it defaults to false, and then leaving
     * this screen starts no other activity.
     */
    private boolean isSplash;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initView() {

        // 获取Intent携带的数据
        Intent intent = getIntent();
        //获取页面跳转的网址链接
        html_url = intent.getStringExtra("url");
        String mTitle = intent.getStringExtra("title");
        isSplash = intent.getBooleanExtra("isSplash",false);
        mCustoolbar.setTitle(mTitle);


        WebSettings webSettings = yaopaiWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setDisplayZoomControls(false);//隐藏原生缩放控件
        webSettings.setTextZoom(100); //设置缩放的百分比


        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);//设置以概述的形式加载屏幕
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存模式
        webSettings.setDomStorageEnabled(true);   //开启  DOM  Storage  功能
    }

    @Override
    public void initData() {
        yaopaiWebView.loadUrl(html_url);
        yaopaiWebView.setWebViewClient(new MyWebViewClient());
    }



    @Override
    public int getLayoutId() {
        return R.layout.yp_activity_mine_yb_method ;
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //应用下载链接改为打开本地页面
            if(url.contains("https://a.app.qq.com/o/simple.jsp?pkgname=com.cydaria.yaopai")){
                // Any URL that contains the download-page address is consumed here: the local
                // screen opens, and returning true stops the WebView from loading that page. Every
                // other URL falls through to the default handling.
                Intent intent = new Intent(YPGetYBMethodActivity.this,Ariticle_EditTitle_Activity.class);
                startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            // Re-applies the JavaScript setting from initView each time a page finishes loading.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);

        }
    }

    @Override
    protected void initListener() {
        mCustoolbar.setOnLeftClickListener(new CustomToolBar.OnLeftClickListener() {
            @Override
            public void onTitleLeft() {
                // Uses the same back rule as onKeyDown, so the toolbar arrow and the hardware back
                // key behave alike.
                if(yaopaiWebView.canGoBack()){
                    yaopaiWebView.goBack();//返回上一页面
                }else{
                    YPGetYBMethodActivity.this.finish();
                    // 跳转首页
                    goToMainActivity();
                }

            }
        });
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history; on the first page the activity finishes
        // and goToMainActivity decides whether to open MainActivity. Any other key returns false.
        if(keyCode==KeyEvent.KEYCODE_BACK && yaopaiWebView.canGoBack()){
            yaopaiWebView.goBack();
            return true;
        }else if(keyCode==KeyEvent.KEYCODE_BACK){
            YPGetYBMethodActivity.this.finish();
            // 跳转首页
            goToMainActivity();
        }
        return false;
    }

    //销毁Webview
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the bound field still points at
        // it.
        if(yaopaiWebView!=null){
            yaopaiWebView.destroy();
        }
        super.onDestroy();
    }

    private void goToMainActivity(){
        // When isSplash is false nothing is started, so finishing simply returns to whatever
        // screen lies below.
        if (isSplash){
            Intent intent = new Intent(YPGetYBMethodActivity.this,MainActivity.class);
            startActivity(intent);
        }
    }
}
