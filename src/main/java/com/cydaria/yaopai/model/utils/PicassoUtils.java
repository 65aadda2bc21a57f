/*
 * Wraps Picasso requests for network, local and resource images in static methods. Each method
 * builds a request, optionally downscales it, adds a shape Transformation and sets a matching
 * placeholder drawable. Three private builders are combined: request or local creates the
 * RequestCreator, scaled caps its size, and the placeholder helpers supply flat, circular or
 * rounded grey drawables that match the final shape. The nested transformations turn a decoded
 * bitmap into a circle, a rounded rectangle or a blurred copy; each recycles its source and
 * returns a key so cached results of different settings stay apart.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 用 Picasso 加载图片：网络图、本地图片和资源图，带圆形、圆角和模糊效果。
 * 带 Scale 的方法把图片限制在屏幕宽度以内并按 CENTER_CROP 铺满控件；NoScale 的方法保持控件自己的缩放方式。
 * 地址为空时只显示占位色。
 */
public class PicassoUtils {

    /** 占位和出错时显示的浅灰色。 */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    /** 圆角默认 4dp。 */
    private static final int DEFAULT_RADIUS_DP = 4;

    /**
     * 加载网络图，缩放后铺满控件。
     */
    public static void loadImageView(Context context, String url, ImageView imageView) {
        // A null view returns before any request is built, here and in every public loader.
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The request is resized to fit the screen-width box before into(), so a large photo is
        // never held at full size.
        scaled(context, request(context, url)).placeholder(placeholder()).error(placeholder()).into(imageView);
    }

    /**
     * 加载网络图，不改控件的缩放方式。
     */
    public static void loadImageViewNoScale(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // There is no resize here, so the image keeps its decoded size and the view's own scale
        // type decides how it fits.
        request(context, url).placeholder(placeholder()).error(placeholder()).into(imageView);
    }

    /**
     * 圆形头像。
     */
    public static void CircleImage(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // CircleTransform runs on the full decoded image because this path is not downscaled; the
        // circular placeholder matches the final shape.
        request(context, url).transform(new CircleTransform())
                .placeholder(circlePlaceholder()).error(circlePlaceholder()).into(imageView);
    }

    /**
     * 4dp 圆角图，按控件比例裁切后铺满控件。
     */
    public static void RoundView(Context context, String url, ImageView imageView) {
        // Delegates with DEFAULT_RADIUS_DP, so the 4dp radius is converted using the context's
        // density.
        RoundView(context, url, imageView, DEFAULT_RADIUS_DP);
    }

    /**
     * 圆角图，radius 单位 dp，按控件比例裁切后铺满控件。
     */
    public static void RoundView(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Converts the radius from dp to pixels: 6dp at density 3 is 18px, used for both the
        // bitmap corners and the placeholder.
        float radiusPx = radius * context.getResources().getDisplayMetrics().density;
        // The transform is built with the view so it can read the view's size when the bitmap
        // arrives and crop to the view's aspect ratio.
        scaled(context, request(context, url)).transform(new RoundTransform(imageView, radiusPx, true))
                .placeholder(roundPlaceholder(radiusPx)).error(roundPlaceholder(radiusPx)).into(imageView);
    }

    /**
     * 圆角图，radius 单位 dp，不裁切、不改控件的缩放方式。
     */
    public static void RoundViewNoScale(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null) {
            return;
        }
        float radiusPx = radius * context.getResources().getDisplayMetrics().density;
        // crop false keeps the whole image; the corners are scaled by image width over view width
        // instead.
        request(context, url).transform(new RoundTransform(imageView, radiusPx, false))
                .placeholder(roundPlaceholder(radiusPx)).error(roundPlaceholder(radiusPx)).into(imageView);
    }

    /**
     * 本地图片（文件路径或 content/file Uri），圆形显示，用于刚选的头像。
     */
    public static void loadLogcalImg(Context context, String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Local images are capped at screen width before the circle crop, which also bounds the
        // size of the circular bitmap.
        scaled(context, local(context, path)).transform(new CircleTransform())
                .placeholder(circlePlaceholder()).error(circlePlaceholder()).into(imageView);
    }

    /**
     * 本地图片（文件路径或 content/file Uri），缩放后铺满控件。
     */
    public static void loadLogcalNormalImg(Context context, String path, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        scaled(context, local(context, path)).placeholder(placeholder()).error(placeholder()).into(imageView);
    }

    /**
     * 模糊背景图，例如用头像做卡片背景。
     */
    public static void loadblur(Context context, String url, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This request is not passed through scaled(); BlurTransform does its own 1/8 reduction,
        // and CENTER_CROP enlarges the small result, which softens it further.
        request(context, url).transform(new BlurTransform())
                .placeholder(placeholder()).error(placeholder()).into(imageView);
    }

    /**
     * 资源图片（R.mipmap / R.drawable）。
     */
    public static void loadresView(Context context, int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (resId == 0) {
            // Resource id 0 clears the view instead of asking Picasso to load it.
            imageView.setImageDrawable(null);
            return;
        }
        Picasso.with(context).load(resId).into(imageView);
    }

    /**
     * 资源图片，圆形显示（默认头像）。
     */
    public static void loadrescircleView(Context context, int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (resId == 0) {
            // Id 0 shows the grey circle instead of loading anything.
            imageView.setImageDrawable(circlePlaceholder());
            return;
        }
        Picasso.with(context).load(resId).transform(new CircleTransform()).into(imageView);
    }

    /** 网络地址的请求；空地址不加载图片，只显示占位。 */
    private static RequestCreator request(Context context, String url) {
        // TextUtils.isEmpty treats both null and an empty string as missing, and Picasso shows the
        // placeholder for a null path.
        return Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url);
    }

    /** 本地路径的请求：content:// 与 file:// 按 Uri 读，其余按文件路径读。 */
    private static RequestCreator local(Context context, String path) {
        Picasso picasso = Picasso.with(context);
        if (TextUtils.isEmpty(path)) {
            // The String cast selects the load(String) overload; a bare null would be ambiguous
            // among load(String), load(Uri) and load(File).
            return picasso.load((String) null);
        }
        if (path.startsWith("content://") || path.startsWith("file://")) {
            // Uri-style paths, including content providers, go through Uri so Picasso can resolve
            // them; plain paths become a File.
            return picasso.load(Uri.parse(path));
        }
        return picasso.load(new File(path));
    }

    /** 长边不超过屏幕宽度，只缩小不放大。 */
    private static RequestCreator scaled(Context context, RequestCreator creator) {
        int max = context.getResources().getDisplayMetrics().widthPixels;
        // A non-positive screen width skips resizing rather than asking for a zero-size box.
        if (max <= 0) {
            return creator;
        }
        // Fits the image inside a max-by-max box without enlarging it: at a width of 1080, a
        // 4000x3000 photo becomes 1080x810 and an 800x600 one stays as it is.
        return creator.resize(max, max).centerInside().onlyScaleDown();
    }

    private static Drawable placeholder() {
        // A new drawable is built on each call, so each request gets its own placeholder instance.
        return new ColorDrawable(PLACEHOLDER_COLOR);
    }

    private static Drawable circlePlaceholder() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(PLACEHOLDER_COLOR);
        return drawable;
    }

    private static Drawable roundPlaceholder(float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        // Uses the same pixel radius as the bitmap corners, so the placeholder and the image have
        // matching outlines.
        drawable.setCornerRadius(radiusPx);
        drawable.setColor(PLACEHOLDER_COLOR);
        return drawable;
    }

    /**
     * 取图片中间的正方形画成圆形。
     */
    private static class CircleTransform implements Transformation {
        @Override
        public Bitmap transform(Bitmap source) {
            // Side of the largest centred square: a 400x300 image gives size 300, x 50 and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            // createBitmap may return source itself when the square covers the whole image, hence
            // the identity check before recycling below.
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader bitmap is exactly size by size and the circle lies inside it, so CLAMP
            // never has edge pixels to stretch.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (squared != source) {
                squared.recycle();
            }
            // Picasso's Transformation contract requires recycling the source whenever a new
            // bitmap is returned.
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            // The key is fixed because every circle crop is the same operation, so cached results
            // can be shared across requests.
            return "circle";
        }
    }

    /**
     * 圆角。crop 为 true 时先按控件的宽高比从图片中间裁切并缩到控件大小，
     * 这样 CENTER_CROP 显示时圆角不会被裁掉；控件还没有大小时直接给原图加圆角。
     */
    private static class RoundTransform implements Transformation {
        /**
         * A weak reference, so a pending transformation does not keep the ImageView reachable.
         */
        private final WeakReference<ImageView> viewRef;
        private final float radiusPx;
        private final boolean crop;
        private final String key;

        RoundTransform(ImageView view, float radiusPx, boolean crop) {
            this.viewRef = new WeakReference<>(view);
            this.radiusPx = radiusPx;
            this.crop = crop;
            // The key includes the radius, the mode and the view's size at construction, so cache
            // entries for views of different sizes differ.
            this.key = "round-" + radiusPx + "-" + crop + "-" + view.getWidth() + "x" + view.getHeight();
        }

        @Override
        public Bitmap transform(Bitmap source) {
            ImageView view = viewRef.get();
            // A cleared reference or an unmeasured view gives 0, which skips both cropping and
            // radius scaling.
            int viewWidth = view == null ? 0 : view.getWidth();
            int viewHeight = view == null ? 0 : view.getHeight();
            RectF src = new RectF(0, 0, source.getWidth(), source.getHeight());
            int outWidth = source.getWidth();
            int outHeight = source.getHeight();
            float radius = radiusPx;
            // Example with a 200x100 view (ratio 2) and a 1000x1000 source: sourceRatio 1 is
            // smaller, so the else branch keeps the full width and takes a height of 500 from top
            // 250. The output is min(200, 1000) = 200 by 100, and the radius stays radiusPx.
            if (crop && viewWidth > 0 && viewHeight > 0) {
                float viewRatio = (float) viewWidth / viewHeight;
                float sourceRatio = (float) source.getWidth() / source.getHeight();
                // The source is wider than the view, so the full height is kept and equal strips
                // are cut from the left and right.
                if (sourceRatio > viewRatio) {
                    float w = source.getHeight() * viewRatio;
                    src.left = (source.getWidth() - w) / 2f;
                    src.right = src.left + w;
                } else {
                    float h = source.getWidth() / viewRatio;
                    src.top = (source.getHeight() - h) / 2f;
                    src.bottom = src.top + h;
                }
                // Never wider than the view, so crops are only scaled down; a 100x100 source in
                // that 200x100 view gives a 100x50 output.
                outWidth = Math.min(viewWidth, Math.round(src.width()));
                // The height follows the view ratio and is at least 1 pixel, so createBitmap never
                // gets a zero size.
                outHeight = Math.max(1, Math.round(outWidth / viewRatio));
                // 圆角按控件上的大小算
                radius = radiusPx * outWidth / viewWidth;
            } else if (viewWidth > 0) {
                // 图片按控件宽度显示时圆角看起来是 radiusPx
                radius = radiusPx * source.getWidth() / viewWidth;
            }
            // In the 100x50 case the bitmap is later shown 2x larger in the 200-wide view, so the
            // halved radius appears as radiusPx on screen.
            Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // FILL maps the chosen source rectangle onto the whole output, so the shader scales
            // the crop to the output size.
            matrix.setRectToRect(src, new RectF(0, 0, outWidth, outHeight), android.graphics.Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            // Only the rounded rectangle is painted; the corners outside it stay transparent
            // because a new ARGB_8888 bitmap starts cleared.
            canvas.drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
            source.recycle();
            return result;
        }

        @Override
        public String key() {
            return key;
        }
    }

    /**
     * 模糊：先缩小到 1/8，再做几遍横竖方向的均值模糊。
     */
    private static class BlurTransform implements Transformation {
        /**
         * Reduces each side by 8: an 800x600 source is blurred at 100x75, so each pass touches
         * 1/64 of the pixels.
         */
        private static final int SCALE = 8;
        /**
         * A window of up to 2*3+1 = 7 pixels in each direction.
         */
        private static final int RADIUS = 3;

        @Override
        public Bitmap transform(Bitmap source) {
            // At least 1, so images smaller than 8 pixels still yield a valid bitmap.
            int w = Math.max(1, source.getWidth() / SCALE);
            int h = Math.max(1, source.getHeight() / SCALE);
            Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
            int[] pixels = new int[w * h];
            small.getPixels(pixels, 0, w, 0, 0, w, h);
            int[] buffer = new int[w * h];
            // Three horizontal-then-vertical box passes approximate a Gaussian blur; each pair
            // writes into buffer and then back into pixels, so pixels holds the result after the
            // loop.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, w, h, true);
                boxBlur(buffer, pixels, w, h, false);
            }
            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, w, 0, 0, w, h);
            // Guards against recycling twice if createScaledBitmap returned the source unchanged.
            if (small != source) {
                small.recycle();
            }
            source.recycle();
            return result;
        }

        /** 一个方向上半径为 RADIUS 的均值模糊，in 读 out 写。 */
        private static void boxBlur(int[] in, int[] out, int w, int h, boolean horizontal) {
            // For vertical passes the roles swap: lines are columns of length h, and the index
            // becomes k*w + line.
            int lines = horizontal ? h : w;
            int length = horizontal ? w : h;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, count = 0;
                    // The window is clipped at the line's ends and count tracks the real number of
                    // samples, so edge pixels average fewer neighbours instead of reading out of
                    // bounds.
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        int c = horizontal ? in[line * w + k] : in[k * w + line];
                        // The unsigned shift keeps alpha in 0..255; a signed shift would make an
                        // opaque alpha negative.
                        a += (c >>> 24);
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        count++;
                    }
                    int index = horizontal ? line * w + i : i * w + line;
                    // Channel averages truncate toward zero; each sum is at most 7 * 255, so the
                    // int cannot overflow.
                    out[index] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                }
            }
        }

        @Override
        public String key() {
            // The key is built from both constants, so changing either one keeps old cached blur
            // results from being reused.
            return "blur-" + SCALE + "-" + RADIUS;
        }
    }
}
