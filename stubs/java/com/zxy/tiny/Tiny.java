/*
 * Stand-in for Tiny (not served): compresses an image file into a new JPEG in the app's cache
 * folder. The picture is scaled down to at most MAX_SIDE pixels on its long side (BitmapFactory
 * sampling, then an exact scale), turned upright from its EXIF orientation and written with
 * Bitmap.compress at the options' quality.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 2560;

    private static final Tiny INSTANCE = new Tiny();

    private Tiny() {
    }

    public static Tiny getInstance() {
        return INSTANCE;
    }

    /** Starts a compression of the image file at path. */
    public Source source(String path) {
        return new Source(path);
    }

    public static class FileCompressOptions {

        /** JPEG quality, 0..100. */
        public int quality = 80;
    }

    public static class Source {

        private final String path;

        Source(String path) {
            this.path = path;
        }

        /** The result is to be a file. */
        public FileCompression asFile() {
            return new FileCompression(path);
        }
    }

    public static class FileCompression {

        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompression(String path) {
            this.path = path;
        }

        public FileCompression withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        /** Compresses on the calling thread; outfile is null if the source is no readable image. */
        public FileWithBitmapResult compressWithReturnBitmapSync() {
            FileWithBitmapResult result = new FileWithBitmapResult();
            Bitmap bitmap = decode(path);
            if (bitmap == null) {
                return result;
            }
            OutputStream out = null;
            try {
                // java.io.tmpdir is the app's cache folder on Android.
                File file = File.createTempFile("tiny_", ".jpg");
                out = new FileOutputStream(file);
                int quality = Math.max(0, Math.min(100, options.quality));
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    result.outfile = file.getAbsolutePath();
                    result.bitmap = bitmap;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return result;
        }
    }

    /** Reads the picture at no more than MAX_SIDE on its long side, upright; null if unreadable. */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (longSide / (decode.inSampleSize * 2) >= MAX_SIDE) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, decode);
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(exifRotation(path));
        if (!matrix.isIdentity()) {
            Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (turned != bitmap) {
                bitmap.recycle();
            }
            bitmap = turned;
        }
        return bitmap;
    }

    private static int exifRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
