/*
 * Loads images into ImageViews through Glide, optionally adding image-processing query strings (a
 * templated variant, a text watermark, a 200x200 resize), rounded or circular crops and a fallback
 * avatar. It can also decode a URL into a bitmap for a callback, or block until a bitmap is ready.
 * It saves images to external storage and asks the media scanner to index them. The view loaders
 * are asynchronous and return at once. The save methods write their listener into a shared static
 * field before starting, and savePic reads that field back when its load completes.
 */
package com.cydaria.yaopai.model.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.retrofit2rxjava.download.DownloadHelper;
import com.cydaria.yaopai.api.retrofit2rxjava.download.FileDownloadCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class GlideUtils {
    /**
     * Set by every url2Bitmap call, so it always holds the listener of the latest call.
     */
    private static Url2bitmapPicListener mUrl2bitmapPicListener;
    /**
     * Stores the context in the static mContext field, replacing any earlier one; the loaders
     * below take their own Context argument.
     */
    public static void init(Context context) {
        mContext = context;
    }

    private static Context mContext;

    /**
     * Accepts any model Glide can load (string URL, resource id, File, Uri) and applies empty
     * default options; the request follows the given context's lifecycle.
     */
    public static void show(Context context, ImageView imageView, Object url) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions())
                .into(imageView);
    }




    /**
     * Substitutes url into the BaseContents.IMAGESLIM1 format template and loads the result;
     * String.format throws if the template's placeholders don't fit a single argument.
     */
    public static void showQiniu(Context context, ImageView imageView,  Object url) {
        Glide.with(context)
                .load(String.format(BaseContents.IMAGESLIM1, url))
                .apply(new RequestOptions())
                .into(imageView);
    }

    public static void showQiniuWaterMarker(Context context, ImageView imageView, String nickname, Object url, int mImageSizeWidth) {
        // Builds the watermark step: the caption with the nickname is URL-safe Base64 encoded,
        // anchored South with 10/20 offsets. The font size uses integer math, so width 1080 gives
        // 1080*18=19440, /750=25 (truncated), *20=500, while width 750 gives 360.
        String word = "watermark/2/text/" + UrlSafeBase64.encodeToString("邀拍App | @" + nickname) + "/gravity/South/dx/10/dy/20/font/5b6u6L2v6ZuF6buR/fontsize/" + mImageSizeWidth * 18 / 750 * 20 + "/fill/I0ZGRkZGRg==/dissolve/100";
        // Adds '?' and an auto-orient, JPEG, quality 75 step, then the watermark after '|', so
        // both steps run in order; url must not already carry a query string.
        Glide.with(context)
                .load(url + "?imageMogr2/auto-orient/format/jpg/quality/75|" + word)
                .apply(new RequestOptions())
                .into(imageView);
    }

    /**
     * Same watermark as showQiniuWaterMarker, but the '?' sits inside word and no
     * orient/format/quality step is added, so only the watermark is applied.
     */
    public static void showQiniuWaterMarkerNoScale(Context context, ImageView imageView, String nickname, Object url, int mImageSizeWidth) {
        String word = "?watermark/2/text/" + UrlSafeBase64.encodeToString("邀拍App | @" + nickname) + "/gravity/South/dx/10/dy/20/font/5b6u6L2v6ZuF6buR/fontsize/" + mImageSizeWidth * 18 / 750 * 20 + "/fill/I0ZGRkZGRg==/dissolve/100";
        Glide.with(context)
                .load(url + word)
                .apply(new RequestOptions())
                .into(imageView);
    }
    /**
     * Same IMAGESLIM1 templating as showQiniu, loaded without an explicit RequestOptions.
     */
    public static void loadPic(Context context, String url, ImageView target) {
        Glide.with(context)
                .load(String.format(BaseContents.IMAGESLIM1, url))
                .into(target);
    }

    /**
     * radios is the corner radius in pixels handed to RoundedCorners.
     */
    public static void loadRoundPic(Context context, String url, ImageView target, int radios) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(radios)))
                .into(target);
    }

    /**
     * Lets callers pass their own options (placeholders, transforms, caching) instead of the empty
     * defaults of the three-argument show.
     */
    public static void show(Context context, ImageView imageView, Object url, RequestOptions requestOptions) {
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * A null url loads the bundled default head image directly; a non-null url that fails falls
     * back to the same image through error(). Both paths are circle-cropped.
     */
    public static void showHead(Context context, ImageView imageView, Object url) {
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(R.mipmap.yp_icon_head))
                    .circleCrop()
                    .into(imageView);
        }else {
            Glide.with(context)
                    .load(R.mipmap.yp_icon_head)
                    .circleCrop()
                    .into(imageView);
        }

    }
    /**
     * Appends a suffix asking the server for a 200x200, quality 75 JPEG; url is joined as text, so
     * a null url becomes "null?..." and no error image is set.
     */
    public static void showHeadForScale(Context context, ImageView imageView, Object url) {

            Glide.with(context)
                    .load(url + "?imageView2/1/w/200/h/200/q/75/format/jpg")
                    .into(imageView);


    }

    /**
     * Like showHead, except that a failed non-null load falls back to R.mipmap.icon rather than
     * the head image.
     */
    public static void showHeadQiniu(Context context, ImageView imageView, Object url) {
        if (url != null) {
            Glide.with(context)
                    .load(url)
                    .apply(new RequestOptions().error(R.mipmap.icon))
                    .circleCrop()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(R.mipmap.yp_icon_head)
                    .circleCrop()
                    .into(imageView);
        }


    }

    /**
     * Requests url as a bitmap sized 300x300 with 5px rounded corners and passes it to the
     * listener. Only success is reported; on failure the listener is never called.
     */
    public static void url2Bitmap(final Context context, String url, Url2bitmapPicListener url2bitmapPicListener) {
        mUrl2bitmapPicListener = url2bitmapPicListener;
        RequestOptions options = RequestOptions
                .bitmapTransform(new RoundedCorners(5))
                .override(300, 300);
        Glide
                .with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        url2bitmapPicListener.transSucc(resource);
                    }
                });
    }

    public interface Url2bitmapPicListener {
        void transSucc(Bitmap resource);
    }

    /**
     * Shared by savePic, saveBitmap and downPic, each of which overwrites it; savePic reads it
     * only when its load finishes, so it reports to whichever listener was set last.
     */
    private static SavePicListener mSavePicListener;

    /**
     * Fetches url through Glide's cache as a File, copies it into MediaStore images, broadcasts a
     * scan, shows a toast and notifies the listener if one is set.
     */
    public static void savePic(final Context context, Object url, SavePicListener savePicListener) {
        mSavePicListener = savePicListener;
        long curTimeLong = new Date().getTime();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "YaopaiDown";
        final File fileDirectory = new File(filePath);
        // mkdir creates only the last path segment, and its result is not checked.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir();
        }

        Glide.with(context)
                .asFile()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // A FileNotFoundException here only prints a trace; the broadcast, toast
                        // and listener call below still run.
                        try {
                            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                    resource.getAbsolutePath(), resource.getName(), resource.getName());
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + resource)));
                        MyToast.show("保存成功");
                        if (mSavePicListener != null)
                            mSavePicListener.saveSuccess(resource);
                    }
                });



    }

    /**
     * Writes bitmap to "<millis>.png" in YaopaiDown with JPEG compression at quality 100, then
     * shows a toast. savePicListener is called without a null check, so it must be non-null.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, SavePicListener savePicListener) {
        Bitmap resource = null;
        resource = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mSavePicListener = savePicListener;


        long curTimeLong = new Date().getTime();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "YaopaiDown";
        final File fileDirectory = new File(filePath);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir();
        }
        // The name is the current millisecond time, so two saves in the same millisecond target
        // the same file.
        String fileName = fileDirectory.getAbsolutePath()  + "/"+ curTimeLong + ".png";
        // Open or write failures only print a trace; no toast or listener call follows.
        try {
            FileOutputStream fOut = new FileOutputStream(new File(fileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            mSavePicListener.saveSuccess(new File(fileName));
            fOut.flush();
            fOut.close();
            MyToast.show("保存成功，请到相册查看");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Downloads url with DownloadHelper into YaopaiDown as "<millis>.jpg"; the listener hears only
     * of success, and failure shows a toast.
     */
    public static void downPic(Context context, String url, SavePicListener savePicListener) {
        mSavePicListener = savePicListener;
        long curTimeLong = new Date().getTime();
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "YaopaiDown";
        final File fileDirectory = new File(filePath);
        if (!fileDirectory.exists()) {
            fileDirectory.mkdir();
        }
        DownloadHelper downloadHelper = new DownloadHelper();
        downloadHelper.downloadFile(url, fileDirectory.getAbsolutePath(), curTimeLong+".jpg", new FileDownloadCallback<File>() {
            @Override
            public void onDownLoadSuccess(File t) {
                Logutils.I(t.getAbsoluteFile());
                File f = t.getAbsoluteFile();
                try {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + f)));
                    MyToast.show("保存成功");
                    mSavePicListener.saveSuccess(f);
                } catch (Exception e) {
                    MyToast.show("保存失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownLoadFail(Throwable throwable) {
                MyToast.show("保存失败");
            }

            @Override
            public void onProgress(int progress, int total) {
                Logutils.I(progress+";"+total);
            }
        });
    }

    /**
     * Blocks the calling thread until Glide has fetched and decoded the full-size bitmap, so it
     * must not run on the main thread. It returns null on a load failure or interruption.
     */
    public static Bitmap getBitmapGlide(Context mContext, String mUrl) {
        try {
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(mContext)
                            .asBitmap()
                            .load(mUrl)
                            .submit();
            Bitmap mPreBitmap = futureTarget.get();
            return mPreBitmap;
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the saved or downloaded file from savePic, saveBitmap or downPic.
     */
    public interface SavePicListener {
        void saveSuccess(File file);
    }
}
