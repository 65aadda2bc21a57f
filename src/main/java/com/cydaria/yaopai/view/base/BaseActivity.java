/*
 * Base for app screens. onCreate sets the subclass's layout, binds ButterKnife views, and then
 * calls initView, initData and initListener in that order. onDestroy releases the binding.
 * setToolbarNoEN gives a page a titled toolbar whose back icon finishes the activity.
 */
package com.cydaria.yaopai.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.cydaria.yaopai.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：加载布局、绑定控件，再依次调用 initView、initData、initListener。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife finds the annotated views in the layout
        // that was just set.
        mUnbinder = ButterKnife.bind(this);
        // All three hooks run after binding, so they can use the bound views. initData runs before
        // initListener.
        initView();
        initData();
        initListener();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    protected abstract void initListener();

    /**
     * 标题栏：显示标题，左侧返回关闭页面。
     */
    protected void setToolbarNoEN(int toolbarId, String title) {
        // toolbarId must be a Toolbar in the current layout, or the calls below fail.
        Toolbar toolbar = findViewById(toolbarId);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate did not reach the bind step. Unbinding comes before super.onDestroy.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
