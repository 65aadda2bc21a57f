/*
 * Stand-in for Banner's ImageLoader (not served): the app's subclass loads each banner image
 * into the ImageView Banner makes for it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads path, one of the items given to Banner.setImages, into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
