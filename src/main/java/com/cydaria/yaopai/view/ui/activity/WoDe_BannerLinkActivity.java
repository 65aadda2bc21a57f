/*
 * Shows a banner's web page in a WebView and, depending on the banner's action, offers a jump bar
 * leading to a link page, a photographer's home page or a tutorial. initView reads the intent
 * extras, chooses the URL, title and jump label, wires the jump click and configures the WebView.
 * initData then loads the chosen URL. The back key walks the WebView history before closing the
 * screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class WoDe_BannerLinkActivity extends AbstractBaseActivity {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;

    @Override
    protected void initListener() {
    }

    @BindView(R.id.yaopaiWebView)
    WebView yaopaiWebView;
    /**
     * Written in initView and read by initData, so initView must run first; the "data" extra
     * replaces it when no content is passed.
     */
    private String html_url;
    @BindView(R.id.rl_jump)
    RelativeLayout rl_jump;
    @BindView(R.id.tv_jump)
    TextView tv_jump;

    @Override
    public void initView() {

        final Intent intent = getIntent();
        html_url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        final String action = intent.getStringExtra("action");
        final String data = intent.getStringExtra("data");
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(title)){

            ctbBar.setTitle(title);
        }
        // With no "content" extra the page comes from "data" instead of "url", and the jump bar is
        // hidden. For example, content null with data set to a page URL just shows that page with
        // no jump button.
        if (TextUtils.isEmpty(content)){
            html_url = data;
            rl_jump.setVisibility(View.GONE);
        }

        // Any other action leaves the label unchanged, and the click handler below then does
        // nothing.
        if ("Link".equals(action)) {
            tv_jump.setText("查看详情");
        } else if ("User".equals(action)) {
            tv_jump.setText("进入摄影师的个人主页");
        } else if ("Tutorial".equals(action)) {
            tv_jump.setText("进入课程");
        }

        rl_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same "data" extra is used as a URL for Link, as a teacher id for User and as
                // the tutorial argument for Tutorial.
                if ("Link".equals(action)) {
                    Intent intent = new Intent(WoDe_BannerLinkActivity.this, WoDe_ServiceActivity.class);
                    intent.putExtra("url", data);
                    intent.putExtra("title", title);
                    startActivity(intent);


                } else if ("User".equals(action)) {
                    Intent intent = new Intent(WoDe_BannerLinkActivity.this, YPCarefullySelectedHomePageActivity.class);
                    intent.putExtra("teacherId", data);
                    startActivity(intent);

                } else if ("Tutorial".equals(action)) {

                    YPTutorialDetailActivity.start(WoDe_BannerLinkActivity.this, data);
                }


            }
        });
            // Pinch zoom works while the on-screen zoom buttons stay hidden.
            WebSettings settings = yaopaiWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            //设置可以支持缩放
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(false);
            yaopaiWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            yaopaiWebView.getSettings().setDomStorageEnabled(true);

    }

    @Override
    public void initData() {
        yaopaiWebView.loadUrl(html_url);
        yaopaiWebView.setWebViewClient( new MyWebViewClient());

    }
    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_banner_link;
    }

    /*返回键*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the WebView has
        // history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && yaopaiWebView.canGoBack()) {
            yaopaiWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With no history left, the screen closes and the key is reported as not handled.
            finish();

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources go with the activity.
        if (yaopaiWebView != null) {
            yaopaiWebView.destroy();
        }
        super.onDestroy();
    }
}
