/*
 * Fills the fragment with a YouzanBrowser built in code and loads a fixed store page into it; no
 * layout file is inflated and no listeners are set.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.youzan.sdk.web.plugin.YouzanBrowser;

public class ShopFragment extends Fragment {
    private YouzanBrowser mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = new YouzanBrowser(getContext());
        initData();
        initListener();
        return mView;
    }

    private void initData() {
        // Each onCreateView builds a new browser and loads the page again.
        mView.loadUrl("https://shop.example/store");
    }

    private void initListener() {
    }
}
