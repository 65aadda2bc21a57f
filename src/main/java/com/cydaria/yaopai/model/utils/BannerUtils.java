/*
 * Applies one shared configuration to a Banner carousel and starts it; the image loader receives
 * the corner radius.
 */
package com.cydaria.yaopai.model.utils;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.List;

/**
 * 轮播图的统一设置：圆点指示器，自动轮播，每张 3 秒。
 */
public class BannerUtils {

    /** 圆角轮播图的圆角大小（dp）。 */
    private static final int ROUND_RADIUS = 6;

    /**
     * 用图片地址列表启动轮播；isRound 为 true 时图片带圆角（卡片式的轮播）。
     * 点击和翻页监听由调用方在之后设置。
     */
    public static void setBanner(Banner banner, List<String> images, boolean isRound) {
        // A null banner makes the method return at once, so nothing is configured or started.
        if (banner == null) {
            return;
        }
        // start() comes last so every setting above is in place before playback begins; each slide
        // shows for 3000 ms.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new PicassoImageLoader(isRound ? ROUND_RADIUS : 0))
                .setImages(images)
                .isAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }
}
