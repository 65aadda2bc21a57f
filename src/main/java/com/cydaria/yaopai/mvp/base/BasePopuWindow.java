/*
 * Base popup window that also acts as an MVP view: it builds a presenter each time it is shown,
 * dims the host activity while open and restores it on dismiss. Error messages and re-login
 * requests are posted to one Handler, which either toasts the text or clears the activity stack
 * and opens the login selector. A progress dialog created in the constructor backs showLoading and
 * hideLoading.
 */
package com.cydaria.yaopai.mvp.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.AppManager;
import com.cydaria.yaopai.mvp.presenter.IPresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.myview.MyProgressLoading;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;

public abstract class BasePopuWindow<P extends IPresenter, V extends IView> extends PopupWindow implements IView, PopupWindow.OnDismissListener {

    private final MyProgressLoading mLoading;
    /**
     * 回调处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries the error text in obj for a toast; any other value, such as the 1
            // sent by onAgainLogin, finishes every activity through AppManager and starts the
            // login selector from mContext.
            if (msg.what == 0) {
                MyToast.show((String) msg.obj);
            } else {
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(mContext, YPLoginSeleterActivity.class);
                mContext.startActivity(intent);
            }
        }
    };

    protected Context mContext;
    private P mPresenter;
    protected View conttentView;

    /**
     * mContext must be an Activity, because setBackgroundAlpha casts it to reach the host window.
     */
    public BasePopuWindow(Context mContext, View contentView, int width, int height) {
        super(contentView, width, height);
        this.mContext = mContext;
        conttentView = contentView;
        this.setFocusable(true);//点击外部可消失
        this.setOutsideTouchable(true);
        // Alpha 0 drawable: a fully transparent background behind the content view.
        ColorDrawable cd = new ColorDrawable(0x00);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(cd);//添加这行代码才能把之前的背景盖住
        mLoading = new MyProgressLoading(mContext, R.style.DialogStyle);
        // Listens to its own dismissal so the dim applied in showAtLocation is undone.
        setOnDismissListener(this::onDismiss);
    }

    @Override
    public void showLoading() {
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    @Override
    public void onError(int status, String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 0;
        mHandler.sendMessage(message);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // A new presenter is created on every show, so getPresenter returns null before the first
        // showAtLocation.
        mPresenter = createPresenter();
        setBackgroundAlpha(0.7f);
    }

    @Override
    public void onAgainLogin() {
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1.0f);
    }

    public P getPresenter() {
        return mPresenter;
    }

    public abstract P createPresenter();

    public V getMvpView() {
        return (V) this;
    }
}
