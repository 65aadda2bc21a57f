/*
 * Shows a list of plain String tags. getHolder gives a new WoDeHolder for each call. Its initView
 * inflates articletag_layout and binds tvTag, and refreshView writes each string into that view.
 */
package com.cydaria.yaopai.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.adapter.base.BaseHolder;
import com.cydaria.yaopai.view.adapter.base.DefaultAdapter;

public class HistoryTagsAdapter extends DefaultAdapter {

    Context context;

    /**
     * 使用adapter的时候传递一个context, 这个context不一定就是当前这个activity
     */
    public HistoryTagsAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected BaseHolder getHolder(int position) {
        return new WoDeHolder();
    }

    /**
     * The holder's data type is String, so the adapter's items are the tag texts themselves.
     */
    class WoDeHolder extends BaseHolder<String> {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        @Override
        protected View initView() {
            View holderView = View.inflate(context, R.layout.articletag_layout, null);
            // Binding has to happen here, before refreshView runs, or tvTag would still be null
            // when the text is set.
            ButterKnife.bind(this, holderView);
            return holderView;
        }

        @Override
        protected void refreshView(String data, final int position) {
            tvTag.setText(data);
        }
    }

}
