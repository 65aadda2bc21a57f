/*
 * Base fragment for the MVP pages, and the page itself is the IView its presenter talks to. The
 * first view it builds is kept and handed back on later onCreateView calls. A presenter is built
 * on every onViewCreated, but the init hooks run only for a view not seen before. Teardown happens
 * in two steps: onDestroyView hides loading and detaches the presenter, while onDestroy releases
 * the ButterKnife bindings.
 */
package com.cydaria.yaopai.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.manager.fragmentmvp.FragmentMvpDelegateCallback;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.myview.MyProgressLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类：加载布局、绑定控件、创建 Presenter，再依次调用 initView、initData、initListener；
 * 视图销毁时解除 Presenter 与页面的关联。
 */
public abstract class AbstractBaseFragment<P extends IPresenter, V extends IView> extends Fragment
        implements FragmentMvpDelegateCallback<P, V>, IView {

    /**
     * Set in onAttach; showLoading and onAgainLogin read it, so they rely on the fragment having
     * been attached.
     */
    protected Context mContext;
    private P mPresenter;
    private Unbinder mUnbinder;
    private MyProgressLoading mLoading;
    /**
     * The first view this fragment produced; once set, onCreateView returns it instead of
     * inflating again, and onViewCreated compares against it to tell a returning view from a new
     * one.
     */
    private View mView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = mView != null ? mView : inflater.inflate(getLayoutID(), container, false);
        // Binds on every onCreateView, including for a reused view, and replaces the stored
        // unbinder each time.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 视图已交给 Fragment 后再初始化，Kotlin 的控件引用此时才能找到视图。
     * ViewPager 的页面视图销毁后再建时沿用第一次的视图，只初始化一次：页面的列表字段比视图活得久，initData 会往里追加。
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the early return because onDestroyView detached the previous presenter, so
        // even a returning view gets a freshly created one.
        mPresenter = createPresenter();
        // A view already initialised skips the hooks, so initData does not append its data a
        // second time.
        if (view == mView) {
            return;
        }
        mView = view;
        initView(view);
        initData();
        initListener();
    }

    protected abstract int getLayoutID();

    protected void initView(View view) {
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
        // Unchecked cast: a subclass must itself implement V, or the failure shows up where the
        // result is used as V.
        return (V) this;
    }

    /**
     * 下拉刷新调用 downOnRefresh，上拉加载调用 loadMore，随后结束刷新或加载状态。
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        // finishRefresh runs as soon as downOnRefresh returns, so the indicator does not wait for
        // data that a hook loads asynchronously.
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

    @Override
    public void showLoading() {
        // Created lazily once and reused for later calls; building it needs mContext from
        // onAttach.
        if (mLoading == null) {
            mLoading = new MyProgressLoading(mContext, R.style.DialogStyle);
        }
        // Shows only while added, so a call that arrives after the fragment was removed does not
        // pop a dialog for a page that is gone.
        if (isAdded()) {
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
        MyToast.show(err);
    }

    /**
     * 登录失效时打开登录页。
     */
    @Override
    public void onAgainLogin() {
        if (mContext != null) {
            // The login activity is looked up by its class name in mContext's package.
            startActivity(new Intent().setClassName(mContext, "com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity"));
        }
    }

    @Override
    public void onDestroyView() {
        // Hiding first keeps the dialog from outliving the view; after detachView, later presenter
        // callbacks find their view null.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * 视图会被沿用，控件到 Fragment 销毁时才解绑：此前收到的事件（EventBus 到 onDestroy 才注销）仍能更新它。
     */
    @Override
    public void onDestroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
