/*
 * Generic RecyclerView adapter that inflates one layout for every row and hands binding to the
 * subclass's bindData, while also serving as an MVP view. The data list is held by reference and
 * changed in place by the add, clear and remove methods. The presenter is created once in the
 * constructor; errors are toasted and re-login requests open the login selector through a Handler;
 * a progress dialog backs the loading calls.
 */
package com.cydaria.yaopai.mvp.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.manager.adaptermvp.AdapterMvpDelegateCallback;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.cydaria.yaopai.view.adapter.base.CommonViewHolder;
import com.cydaria.yaopai.view.myview.MyProgressLoading;
import com.cydaria.yaopai.view.ui.activity.YPLoginSeleterActivity;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, P extends BasePresenter, V extends IView> extends RecyclerView.Adapter<CommonViewHolder> implements AdapterMvpDelegateCallback<P, V>, IView {
    protected LayoutInflater layoutInflater;
    protected List<T> dataList;
    protected int layoutId;
    protected Context mContext;
    protected static final int VIEW_TYPE_EMPTY = 0;  //item布局类型
    protected static final int VIEW_TYPE_ITEM = 1;
    private CommonViewHolder mCommonViewHolder;

    /**
     * dataList is stored, not copied, so the caller and this adapter share one list; it must be
     * non-null since getItemCount reads its size. createPresenter runs here, before a subclass's
     * own field initializers.
     */
    public BaseRecyclerAdapter(Context context, List<T> dataList, int layoutId) {
        this.layoutInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.layoutId = layoutId;
        mContext = context;
        mPresenter = createPresenter();
        mLoading = new MyProgressLoading(mContext, R.style.DialogStyle);
    }

    /**
     * 设置布局
     */
    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses layoutId.
        View view = layoutInflater.inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * item点击事件
     */
    public interface OnItemClickListener {
        void itemClick(int position);
    }

    protected OnItemClickListener mItemClickListener; // item点击事件

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // On an empty list nothing is bound; otherwise the holder is remembered so getHolder
        // returns the most recently bound one.
        if (dataList.size() != 0) {
            setHolder(holder);
            bindData(holder, dataList.get(position), position);
        }
    }

    protected abstract void bindData(CommonViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void addData(List<T> list) {
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying, so the new rows appear only after the caller triggers a notify
     * call.
     */
    public void addDataForSGL(List<T> list) {
        dataList.addAll(list);
    }

    public List<T> getData() {
        return dataList;
    }

    public CommonViewHolder getHolder() {
        return mCommonViewHolder;
    }

    public void setHolder(CommonViewHolder holder) {
        this.mCommonViewHolder = holder;
    }

    /**
     * The view is notified after the clear, so no stale rows stay on screen.
     */
    public void clearData() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Removes by index, so a position outside 0..size-1 throws IndexOutOfBoundsException; the
        // whole set is refreshed afterwards.
        dataList.remove(position);
        notifyDataSetChanged();
    }


    /**
     * MVP
     */

    private P mPresenter;
    private final MyProgressLoading mLoading;

    /**
     * 回调处理
     */
    @SuppressLint("HandlerLeak")
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 toasts the text from obj; any other value, such as the 1 from onAgainLogin,
            // starts the login selector without finishing other activities.
            if (msg.what == 0) {
                MyToast.show((String) msg.obj);
            } else {
                mContext.startActivity(new Intent(mContext, YPLoginSeleterActivity.class));
            }
        }
    };


    /**
     * 错误码
     *
     * @param status
     * @param msg
     */
    @Override
    public void onError(int status, String msg) {
        Message message = new Message();
        message.obj = msg;
        message.what = 0;
        // Routed through mHandler so the toast runs on the looper the handler was created on.
        mHandler.sendMessage(message);
    }

    @Override
    public void onAgainLogin() {
        mHandler.sendEmptyMessage(1);
    }
    /**
     * 显示loading
     */
    @Override
    public void showLoading() {
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        mLoading.dismiss();
    }

    ///参数设置
    @Override
    public P getPresenter() {
        // The presenter made in the constructor is returned on every call; with the base
        // createPresenter this returns null.
        return mPresenter;
    }


    @Override
    public P createPresenter() {
        // The default yields no presenter; subclasses override it to supply the one the
        // constructor stores.
        return null;
    }

    @Override
    public V getMvpView() {
        return (V) this;
    }

}
