package com.cydaria.yaopai.view.myview;

import com.cydaria.yaopai.model.utils.PicassoImageLoader;
import com.youth.banner.Banner;

import java.util.List;

/**
 * 启动轮播图：圆点指示器，图片由 PicassoImageLoader 加载，每页停 3 秒；isAutoPlay 决定是否自动翻页。
 */
public class BannerView {

    public static void startBanner(Banner banner, List<?> images, boolean isAutoPlay) {
        banner.setBannerStyle(1)
                .setImageLoader(new PicassoImageLoader())
                .setImages(images)
                .isAutoPlay(isAutoPlay)
                .setDelayTime(3000)
                .start();
    }
}
