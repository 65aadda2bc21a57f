/*
 * Connects Article_AtList's annotated view fields to the views in its layout and sends taps on the
 * search icon and the cancel text to onViewClicked. The constructor looks up every view by id and
 * fails if one is missing. unbind reverses this by nulling the fields and detaching the two click
 * listeners.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.ForbidEmojiEditText;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class Article_AtList_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null; a null value means the bindings are already cleared.
     */
    private Article_AtList target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View ivShareView;
    private View tvCancleView;

    @UiThread
    public Article_AtList_ViewBinding(Article_AtList target) {
        // Binding against the activity searches its whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Article_AtList_ViewBinding(final Article_AtList target, View source) {
        this.target = target;

        View view;
        target.mListiView = Utils.findRequiredViewAsType(source, R.id.lv_view, "field 'mListiView'", ListView.class);
        // Looked up as a plain View first because the same view serves both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        // The debouncing listener drops taps that arrive in quick succession, so one burst gives
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        tvCancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCh = Utils.findRequiredViewAsType(source, R.id.tv_ch, "field 'tvCh'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ForbidEmojiEditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAtbar = Utils.findRequiredViewAsType(source, R.id.atbar, "field 'mAtbar'", Toolbar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Article_AtList target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListiView = null;
        target.ivShare = null;
        target.back = null;
        target.tvLeft = null;
        target.tvCancle = null;
        target.tvCh = null;
        target.tvNoData = null;
        target.etSearch = null;
        target.mToolbar = null;
        target.mAtbar = null;
        target.refresh = null;

        // Removing the listeners drops the references from the views back to the activity.
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvCancleView.setOnClickListener(null);
        tvCancleView = null;
    }
}
