/*
 * Declares two callbacks: onLoadImage gets an image view, a video player, a URL and a position to
 * fill, and onIndexChange gets a new position.
 */
package com.cydaria.yaopai.view.myview.DynamicHeightViewPager;

import android.widget.ImageView;

import com.cydaria.yaopai.view.myview.StandardGSYVideoPlayer;

public interface Mu5Interface {
    void onLoadImage(ImageView ivImg, StandardGSYVideoPlayer videoPlayer, String url, int position);

    void onIndexChange(int position);

}
