/*
 * Adapts the banner library's ImageLoader to PicassoUtils, choosing a loading method by the
 * runtime type of each banner item.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.io.File;

/**
 * 轮播图的图片加载器：用 PicassoUtils 把每张图铺满轮播页，可以带圆角。
 * 图片可以是网络地址、本地 File 或资源 id。
 */
public class PicassoImageLoader extends ImageLoader {

    /** 圆角大小（dp），0 为直角。 */
    private final int radius;

    public PicassoImageLoader() {
        // The default form draws square corners.
        this(0);
    }

    public PicassoImageLoader(int radius) {
        this.radius = radius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Integers are treated as resource ids; CENTER_CROP is set here because loadresView
            // leaves the scale type unchanged.
            PicassoUtils.loadresView(context, (Integer) path, imageView);
        } else if (path instanceof File) {
            // A File is passed on as its absolute path, so it is loaded as a file.
            PicassoUtils.loadLogcalNormalImg(context, ((File) path).getAbsolutePath(), imageView);
        } else {
            // Any other object, such as a String URL, is turned into text; a null item becomes a
            // null url, which shows only the placeholder.
            String url = path == null ? null : path.toString();
            // The radius affects only this URL branch; resources and files are drawn with square
            // corners.
            if (radius > 0) {
                PicassoUtils.RoundView(context, url, imageView, radius);
            } else {
                PicassoUtils.loadImageView(context, url, imageView);
            }
        }
    }
}
