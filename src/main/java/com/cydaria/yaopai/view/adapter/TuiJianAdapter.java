/*
 * Supplies DefaultAdapter with holders for VideoBean items. getHolder returns a new VideoHolder on
 * each call, and its initView inflates the item_zhibo_gridview row from the adapter's context.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.bean.VideoBean;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class TuiJianAdapter extends DefaultAdapter {
    Context context;
    public TuiJianAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new VideoHolder();
    }

    private class VideoHolder extends BaseHolder<VideoBean> {

        /**
         * Keeps the inflated root for as long as the holder lives.
         */
        private View view;
        @Override
        protected View initView() {
            // Inflated without a parent, so the root gets no layout parameters from a container
            // here.
            view = LayoutInflater.from(context).inflate(R.layout.item_zhibo_gridview, null);
            return view;
        }

        @Override
        protected void refreshView(VideoBean data, int position) {

        }
    }
}
