/*
 * Bottom-anchored popup that turns a shared four-entry menu layout into a single "change
 * background" choice plus close. The show method sets up the content view before it shows the
 * popup, so the entries are set each time it opens. Tapping the edit entry notifies the listener
 * and then dismisses. Tapping close only dismisses.
 */
package com.cydaria.yaopai.view.myview.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.mvp.base.BasePopuWindow;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;

public class ChangePersonHomePopu extends BasePopuWindow implements View.OnClickListener {


    public ChangePersonHomePopu(Context context, View view, int width, int height) {
        super(context, view, width, height);
    }

    /**
     * Optional, and may be set at any time before a tap; while null, tapping the edit entry just
     * closes the popup.
     */
    OnChangeBgListener onChangeBgListener;

    public void show(View view) {
        initView();
        setAnimationStyle(R.style.pop_animation);
        // The given view only supplies the window to attach to, and zero offsets put the popup
        // flush with the bottom edge.
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        final TextView editView = conttentView.findViewById(R.id.tv_edit);
        final TextView shareView = conttentView.findViewById(R.id.tv_share);
        final TextView attentView = conttentView.findViewById(R.id.tv_attent);
        final TextView closeView = conttentView.findViewById(R.id.tv_close);
        // Share and attention are hidden and get no click listener, so only edit and close can
        // reach onClick.
        shareView.setVisibility(View.GONE);
        attentView.setVisibility(View.GONE);
        closeView.setOnClickListener(this);
        editView.setOnClickListener(this);
        editView.setText("更换背景");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit:
                if (null!=onChangeBgListener){
                    onChangeBgListener.changeBackground();
                }
                // Dismisses whether or not a listener was set.
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
        }
    }

    public void setOnChangeBgListener(OnChangeBgListener onChangeBgListener) {
        this.onChangeBgListener = onChangeBgListener;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
