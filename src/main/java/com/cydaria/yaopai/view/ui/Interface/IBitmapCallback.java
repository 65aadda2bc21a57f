/*
 * Callback contract reporting either a loaded Bitmap or a failed load.
 */
package com.cydaria.yaopai.view.ui.Interface;

import android.graphics.Bitmap;

public interface IBitmapCallback {

    // 图片加载完毕
    void onBitmapLoaded(Bitmap bitmap);

    // 图片加载失败
    void onBitmapFailed();
}
