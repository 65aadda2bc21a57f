/*
 * Sets up a Banner with style 1, a Picasso-based image loader, the given images and autoplay every
 * 3000 ms, then calls start() last so all the settings take effect.
 */
package com.cydaria.yaopai.view;

import com.cydaria.yaopai.model.utils.PicassoImageLoader;
import com.youth.banner.Banner;

import java.util.List;

public class BannerView {
    /*启动轮播图*/
    public static void startBanner(Banner banner, List<?> images) {
        //设置banner样式
        banner.setBannerStyle(1)
                //设置图片加载器
                .setImageLoader(new PicassoImageLoader())
                //设置图片集合
                .setImages(images)
                //设置自动轮播
                .isAutoPlay(true)
                //设置轮播时间
                .setDelayTime(3000)
                //banner设置方法全部调用完毕时最后调用
                .start();
    }
}
