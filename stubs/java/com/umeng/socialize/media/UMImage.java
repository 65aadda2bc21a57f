/*
 * Stand-in for UMeng share's UMImage: an image given as a url or path, a file, a bitmap or bytes.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {

    public enum CompressStyle { SCALE, QUALITY }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    private Bitmap bitmap;
    private byte[] bytes;

    public UMImage(Context context, String urlOrPath) {
        url = urlOrPath;
    }

    public UMImage(Context context, File file) {
        url = file.getAbsolutePath();
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, byte[] bytes) {
        this.bytes = bytes;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public byte[] asBinImage() {
        return bytes;
    }
}
