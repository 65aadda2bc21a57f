/*
 * Stand-in for Youzan's AbsShareEvent (not served): called when the store page shares goods.
 */
package com.youzan.sdk.event;

import android.view.View;

import com.youzan.sdk.model.goods.GoodsShareModel;

public abstract class AbsShareEvent {
    public abstract void call(View view, GoodsShareModel shareModel);
}
