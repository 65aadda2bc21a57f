/*
 * Wires the views of a YPCityDetailFragment from an inflated root into the fragment's fields. Taps
 * on five of those views go to the fragment's single onViewClicked handler, which receives the
 * tapped view and so can tell them apart. The constructor must finish before the fragment touches
 * any bound field, and unbind can run only once. Every lookup is required, so a layout without one
 * of the eight ids, or with a view of the wrong class, fails in the constructor instead of leaving
 * a null field.
 */
package com.cydaria.yaopai.view.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YPCityDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here is how a second unbind call
     * is detected.
     */
    private YPCityDetailFragment target;
    /**
     * The clickable views are kept apart from the fragment's fields so unbind can still reach them
     * to remove their listeners after it has nulled those fields.
     */
    private View viewTvCity;
    private View viewTvSearch;
    private View viewRlMsg;
    private View viewRvView;
    private View viewSrlView;

    @UiThread
    public YPCityDetailFragment_ViewBinding(final YPCityDetailFragment target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are split so the same View reference can take both the field
        // assignment and the click listener. The description string only feeds the error message
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        viewTvCity = view;
        // The debouncing listener ignores taps that arrive before it has re-enabled itself, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        // There is no cast here, so this field holds the dot as a plain View.
        target.tvReddot = Utils.findRequiredView(source, R.id.tv_reddot, "field 'tvReddot'");
        view = Utils.findRequiredView(source, R.id.rl_msg, "field 'rlMsg' and method 'onViewClicked'");
        target.rlMsg = Utils.castView(view, R.id.rl_msg, "field 'rlMsg'", RelativeLayout.class);
        viewRlMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
        // The list and the refresh layout also get click listeners, so a tap on either container
        // itself is routed to onViewClicked like the header views.
        view = Utils.findRequiredView(source, R.id.rv_view, "field 'rvView' and method 'onViewClicked'");
        target.rvView = Utils.castView(view, R.id.rv_view, "field 'rvView'", RecyclerView.class);
        viewRvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.srl_view, "field 'srlView' and method 'onViewClicked'");
        target.srlView = Utils.castView(view, R.id.srl_view, "field 'srlView'", SmartRefreshLayout.class);
        viewSrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YPCityDetailFragment target = this.target;
        // This guard makes unbind single-use: a second call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the fragment's view references lets the old view hierarchy be released while
        // the fragment object lives on.
        target.tvCity = null;
        target.tvSearch = null;
        target.ivMessage = null;
        target.tvReddot = null;
        target.rlMsg = null;
        target.rlBar = null;
        target.rvView = null;
        target.srlView = null;

        // Each listener is removed before its view reference is dropped, because every anonymous
        // listener captures the fragment and would keep it reachable from the view.
        viewTvCity.setOnClickListener(null);
        viewTvCity = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewRlMsg.setOnClickListener(null);
        viewRlMsg = null;
        viewRvView.setOnClickListener(null);
        viewRvView = null;
        viewSrlView.setOnClickListener(null);
        viewSrlView = null;
    }
}
