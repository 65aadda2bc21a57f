/*
 * Stand-in for Banner's BannerConfig (not served): the styles Banner.setBannerStyle takes.
 */
package com.youth.banner;

public class BannerConfig {

    /** No indicator. */
    public static final int NOT_INDICATOR = 0;
    /** A row of dots under the images, the current one opaque. */
    public static final int CIRCLE_INDICATOR = 1;
}
