/*
 * Stand-in for Tiny (not served): what a file compression gives back.
 */
package com.zxy.tiny.common;

import android.graphics.Bitmap;

public class FileWithBitmapResult {

    /** Path of the compressed file, or null if the source could not be read as an image. */
    public String outfile;
    /** The picture as it was written to outfile, or null. */
    public Bitmap bitmap;
}
