/*
 * Stand-in for Banner's OnBannerListener (not served): told which image was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
