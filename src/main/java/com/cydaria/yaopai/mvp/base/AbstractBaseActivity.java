/*
 * Base for the app's MVP screens, fixing the order of setup and teardown. onCreate sets the layout
 * from getLayoutId, binds the ButterKnife fields, registers with AppManager and stores
 * createPresenter's result. It then runs initView, initData and initListener in that order, so
 * every hook can use bound views and the presenter. The activity is its own IView: it shows one
 * reused loading dialog and toasts errors. onDestroy undoes the setup before the framework's
 * teardown: it hides the dialog, detaches the presenter, unbinds the fields and removes the stack
 * entry.
 */
package com.cydaria.yaopai.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.manager.activitymvp.ActivityMvpDelegateCallback;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.myview.MyProgressLoading;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP 页面基类：加载布局、绑定控件、创建 Presenter，再依次调用 initView、initData、initListener；
 * 销毁时解除 Presenter 与页面的关联。
 */
public abstract class AbstractBaseActivity<P extends IPresenter, V extends IView> extends AppCompatActivity
        implements ActivityMvpDelegateCallback<P, V>, IView {

    protected Context mContext;
    private P mPresenter;
    private Unbinder mUnbinder;
    private MyProgressLoading mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks up the views in the layout
        // just set.
        mUnbinder = ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // The presenter is stored after binding and registration but before any init hook, so
        // initView onward can use getPresenter.
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    /**
     * 默认取 getPresenter()，子类可以重写其中之一。
     */
    @Override
    public P createPresenter() {
        return getPresenter();
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // This unchecked cast holds only when the subclass actually implements V.
        return (V) this;
    }

    /**
     * 下拉刷新调用 downOnRefresh，上拉加载调用 loadMore，随后结束刷新或加载状态。
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // finishRefresh runs as soon as downOnRefresh returns, not when any data it requests
        // arrives; the same applies to loadMore below.
        refreshLayout.setOnRefreshListener(layout -> {
            downOnRefresh();
            layout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            loadMore();
            layout.finishLoadMore();
        });
    }

    protected void downOnRefresh() {
    }

    protected void loadMore() {
    }

    /**
     * 状态栏深色字体。
     */
    protected void setImmBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    protected void setImmBarWhiteFont(boolean whiteFont) {
        // Inverts the flag, so whiteFont true asks for a light status-bar font.
        ImmersionBar.with(this).statusBarDarkFont(!whiteFont, 0.2f).init();
    }

    @Override
    public void showLoading() {
        // Created once on first use and reused for the rest of this activity's life.
        if (mLoading == null) {
            mLoading = new MyProgressLoading(this, R.style.DialogStyle);
        }
        // Showing a dialog on a finishing activity can fail on its window token, so the show is
        // skipped then.
        if (!isFinishing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void onError(int resId, String err) {
        // Only the text is shown; resId is ignored.
        MyToast.show(err);
    }

    /**
     * 登录失效时打开登录页。
     */
    @Override
    public void onAgainLogin() {
        // The login page is named by a string, so this class does not reference it. If that class
        // is renamed or moved, startActivity throws at run time.
        startActivity(new Intent().setClassName(this, "com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity"));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed activity.
        hideLoading();
        if (mPresenter != null) {
            // detachView is called only when a presenter was actually created.
            mPresenter.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppManager.getAppManager().removeAvtivity(this);
        super.onDestroy();
    }
}
