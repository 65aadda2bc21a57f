/*
 * Connects Article_EditText_Activity's annotated fields to its layout views and sends taps on the
 * @ icon and the text area to onViewClicked. Views are looked up by id in the given source, and a
 * missing one causes a failure. unbind nulls the fields and removes both click listeners; a second
 * unbind throws.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.view.myview.AtEditText;
import com.cydaria.yaopai.view.myview.CustomToolBar;

public class Article_EditText_Activity_ViewBinding implements Unbinder {
    private Article_EditText_Activity target;

    private View ivAtView;
    private View rlTextView;

    @UiThread
    public Article_EditText_Activity_ViewBinding(Article_EditText_Activity target) {
        // Binding against the activity uses its window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Article_EditText_Activity_ViewBinding(final Article_EditText_Activity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and reused for the field, the listener and the stored
        // reference.
        view = Utils.findRequiredView(source, R.id.iv_at, "field 'ivAt' and method 'onViewClicked'");
        target.ivAt = Utils.castView(view, R.id.iv_at, "field 'ivAt'", ImageView.class);
        ivAtView = view;
        // Debounced, so a burst of taps gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", AtEditText.class);
        view = Utils.findRequiredView(source, R.id.rl_text, "field 'rlText' and method 'onViewClicked'");
        target.rlText = Utils.castView(view, R.id.rl_text, "field 'rlText'", RelativeLayout.class);
        rlTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCustoolbar = Utils.findRequiredViewAsType(source, R.id.custoolbar, "field 'mCustoolbar'", CustomToolBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Article_EditText_Activity target = this.target;
        // target also serves as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAt = null;
        target.etText = null;
        target.rlText = null;
        target.mCustoolbar = null;

        // Detaching the listeners drops the views' references back to the activity.
        ivAtView.setOnClickListener(null);
        ivAtView = null;
        rlTextView.setOnClickListener(null);
        rlTextView = null;
    }
}
