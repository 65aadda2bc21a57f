/*
 * Shows one agreement page, chosen by the type extra. titleOf sets the title and urlOf gives the
 * page address; a null address hides the web view and shows the empty text instead. The back key
 * first steps back through pages opened inside the web view, and the web view is destroyed
 * together with the activity.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.myview.CustomToolBar;

/**
 * 协议页：按 type 显示对应协议的标题，并在 WebView 里打开它的网页。
 * type：agreement 用户服务协议，policy 隐私政策，order_agreement 约拍用户须知，
 * select_photographer 严选摄影师协议。没有网页地址的协议只显示“暂无内容”。
 */
public class YPPolicyActivity extends AbstractBaseActivity<BasePresenter<IView>, IView> {

    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.wv_policy)
    WebView wvPolicy;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * 用户服务协议的网页，与“关于”页（WoDe_GuanYuActivity）的服务协议是同一地址。
     */
    private static final String AGREEMENT_URL = "https://terms.example/serviceTerm";

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, YPPolicyActivity.class);
        // Read back in initData. A missing extra gives a null type, which titleOf maps to the
        // generic title and urlOf to no page.
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_policy;
    }

    @Override
    protected void initView() {
        // JavaScript and DOM storage let script-driven pages render; a wide viewport with overview
        // mode fits desktop-width pages to the screen.
        WebSettings settings = wvPolicy.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 协议里的链接也在本页打开
        wvPolicy.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        String type = getIntent().getStringExtra("type");
        ctbBar.setTitle(titleOf(type));
        String url = urlOf(type);
        // For example, type policy gets its own title, but urlOf returns null for it, so only the
        // empty text is shown.
        if (TextUtils.isEmpty(url)) {
            wvPolicy.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            wvPolicy.setVisibility(View.VISIBLE);
            wvPolicy.loadUrl(url);
        }
    }

    private static String titleOf(String type) {
        if ("agreement".equals(type)) {
            return "用户服务协议";
        } else if ("policy".equals(type)) {
            return "隐私政策";
        } else if ("order_agreement".equals(type)) {
            return "约拍用户须知";
        } else if ("select_photographer".equals(type)) {
            return "严选摄影师协议";
        }
        // The fallback for unknown or null types; calling equals on the literal keeps a null type
        // from throwing.
        return "协议";
    }

    /**
     * 只有代码里给出了地址的协议才有网页。
     */
    private static String urlOf(String type) {
        // Only agreement has an address here; every other type, including a known one, gets null.
        if ("agreement".equals(type)) {
            return AGREEMENT_URL;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only handled while the web view is shown and has history. In the empty state, or on the
        // first page, back falls through to the default and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && wvPolicy.getVisibility() == View.VISIBLE && wvPolicy.canGoBack()) {
            wvPolicy.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (wvPolicy != null) {
            // Released before super.onDestroy; the null check skips this when the field is not
            // bound.
            wvPolicy.destroy();
        }
        super.onDestroy();
    }
}
