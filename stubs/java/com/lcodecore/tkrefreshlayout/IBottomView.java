/*
 * Stand-in for TwinklingRefreshLayout's IBottomView (not served): the footer that
 * TwinklingRefreshLayout shows below its content while it is pulled up or loading more.
 * Heights are in px; fraction is how far it is pulled, 1 at the height that starts loading.
 */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {

    View getView();

    /** The footer is being pulled up. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has started. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** The finger let go and the footer is going back. */
    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has finished. */
    void onFinish();

    /** The footer is hidden again. */
    void reset();
}
