/*
 * Stand-in for SmartRefreshLayout's RefreshHeader (not served): a view that SmartRefreshLayout
 * shows above its content while it is pulled down or refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The library's interface declares more than getView().
 */
public interface RefreshHeader {

    /** The view shown above the content. */
    View getView();
}
