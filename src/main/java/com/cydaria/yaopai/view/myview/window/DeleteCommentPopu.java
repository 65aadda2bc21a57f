/*
 * Bottom-anchored popup that reuses the shared menu layout to confirm deleting the user's comment.
 * The edit entry becomes a "delete my comment" heading with no click handler. The share entry
 * becomes a red "delete" action, and the attention entry is hidden. Tapping delete calls
 * changeBackground on the registered listener, if any, and then dismisses. Close only dismisses.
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

public class DeleteCommentPopu extends BasePopuWindow implements View.OnClickListener {

    /**
     * Kept so initView can resolve color resources; it must be non-null, or the getResources calls
     * throw.
     */
    Context context;

    public DeleteCommentPopu(Context context, View view, int width, int height) {
        super(context, view, width, height);
        this.context = context;
    }

    OnChangeBgListener onChangeBgListener;

    public void show(View view) {
        initView();
        setAnimationStyle(R.style.pop_animation);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }


    private void initView() {
        final TextView editView = conttentView.findViewById(R.id.tv_edit);
        final TextView shareView = conttentView.findViewById(R.id.tv_share);
        final TextView attentView = conttentView.findViewById(R.id.tv_attent);
        final TextView closeView = conttentView.findViewById(R.id.tv_close);
        // The edit entry acts only as a heading here: it gets text and color but no click
        // listener, so taps on it do nothing.
        editView.setText("删除我的评论");
        editView.setTextColor(context.getResources().getColor(R.color.tab_unchecked));
        attentView.setVisibility(View.GONE);
        closeView.setOnClickListener(this);
        // The share entry is the confirm action, so its clicks go to the tv_share case in onClick.
        shareView.setOnClickListener(this);
        shareView.setText("删除");
        shareView.setTextColor(context.getResources().getColor(R.color.yp_red));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                if (null!=onChangeBgListener){
                    onChangeBgListener.changeBackground();
                }
                // Dismisses after the callback, and also when no listener is registered, so the
                // popup always closes on delete.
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
