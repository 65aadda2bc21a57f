/*
 * Stand-in for PictureSelector 2.x (not served): an invisible activity between the app and the
 * system picker (ACTION_GET_CONTENT). It copies each picked item into the app's cache (the app
 * reads them as files), crops and compresses pictures as asked, reads sizes and video lengths,
 * and returns the items as LocalMedia for PictureSelector.obtainMultipleResult.
 * Needs a manifest entry with a translucent theme.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String MIME_TYPE = "mimeType";
    static final String MAX_SELECT = "maxSelectNum";
    static final String COMPRESS = "compress";
    static final String MIN_COMPRESS_KB = "minimumCompressSize";
    static final String GIF = "isGif";
    static final String CROP = "enableCrop";
    static final String ASPECT_X = "aspectRatioX";
    static final String ASPECT_Y = "aspectRatioY";
    static final String CROP_QUALITY = "cropCompressQuality";
    static final String VIDEO_MAX_SECOND = "videoMaxSecond";
    static final String RECORD_VIDEO_SECOND = "recordVideoSecond";

    private static final int REQUEST_PICK = 1;
    /** Longest side of a cropped or compressed picture, in pixels. */
    private static final int MAX_SIDE = 2560;

    private boolean video;
    private int maxSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = getIntent().getIntExtra(MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofVideo();
        maxSelect = Math.max(1, getIntent().getIntExtra(MAX_SELECT, 9));
        if (savedInstanceState == null) {
            pick();
        }
    }

    private void pick() {
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType(video ? "video/*" : "image/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelect > 1) {
            get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent launch = get;
        int recordSeconds = getIntent().getIntExtra(RECORD_VIDEO_SECOND, 0);
        if (video && recordSeconds > 0) {
            Intent record = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            record.putExtra(MediaStore.EXTRA_DURATION_LIMIT, recordSeconds);
            launch = Intent.createChooser(get, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{record});
        }
        try {
            startActivityForResult(launch, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.size() > maxSelect) {
            Toast.makeText(this, "最多选择" + maxSelect + "个", Toast.LENGTH_SHORT).show();
            uris.subList(maxSelect, uris.size()).clear();
        }
        // Copying and encoding can take a while, so off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalMedia> picked = new ArrayList<>();
                final int[] tooLong = {0};
                for (int i = 0; i < uris.size(); i++) {
                    LocalMedia media = load(uris.get(i), i);
                    if (media == null) {
                        continue;
                    }
                    int maxSeconds = getIntent().getIntExtra(VIDEO_MAX_SECOND, 0);
                    if (video && maxSeconds > 0 && media.getDuration() > maxSeconds * 1000L) {
                        new File(media.getPath()).delete();
                        tooLong[0]++;
                        continue;
                    }
                    picked.add(media);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deliver(picked, tooLong[0]);
                    }
                });
            }
        }).start();
    }

    private void deliver(ArrayList<LocalMedia> picked, int tooLong) {
        if (tooLong > 0) {
            Toast.makeText(this, "视频不能超过" + getIntent().getIntExtra(VIDEO_MAX_SECOND, 0) + "秒",
                    Toast.LENGTH_SHORT).show();
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PictureSelector.EXTRA_RESULT, picked));
        }
        finish();
    }

    /** One picked item as LocalMedia, or null if it is to be skipped or cannot be read. */
    private LocalMedia load(Uri uri, int index) {
        String mime = getContentResolver().getType(uri);
        if (!video && "image/gif".equals(mime) && !getIntent().getBooleanExtra(GIF, true)) {
            return null;
        }
        File copy = copy(uri, mime, index);
        if (copy == null) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(copy.getAbsolutePath());
        if (video) {
            readVideo(media);
            return media;
        }
        boolean compress = getIntent().getBooleanExtra(COMPRESS, false);
        boolean crop = getIntent().getBooleanExtra(CROP, false);
        String result = copy.getAbsolutePath();
        if (crop || (compress && copy.length() >= getIntent().getIntExtra(MIN_COMPRESS_KB, 100) * 1024L)) {
            String encoded = encode(result, crop, crop ? getIntent().getIntExtra(CROP_QUALITY, 90) : 90, index);
            if (encoded != null) {
                result = encoded;
            }
        }
        if (compress) {
            media.setCompressPath(result);
        } else {
            media.setPath(result);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(result, bounds);
        boolean turned = exifRotation(result) % 180 != 0;
        media.setWidth(turned ? bounds.outHeight : bounds.outWidth);
        media.setHeight(turned ? bounds.outWidth : bounds.outHeight);
        return media;
    }

    private File copy(Uri uri, String mime, int index) {
        File dir = new File(getCacheDir(), "picture_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index
                + (extension == null ? "" : "." + extension));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void readVideo(LocalMedia media) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(media.getPath());
            media.setDuration(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            boolean turned = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) % 180 != 0;
            media.setWidth(turned ? height : width);
            media.setHeight(turned ? width : height);
        } catch (RuntimeException e) {
            // Not a readable video: duration and size stay 0.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Writes the picture upright, at most MAX_SIDE on its long side and, if crop, cut around its
     * centre to the asked aspect ratio, as a JPEG of the given quality; null on failure.
     */
    private String encode(String path, boolean crop, int quality, int index) {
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
        int rotation = exifRotation(path);
        // The crop is worked out on the upright picture, then mapped back to the stored one.
        boolean turned = rotation % 180 != 0;
        int uprightWidth = turned ? bitmap.getHeight() : bitmap.getWidth();
        int uprightHeight = turned ? bitmap.getWidth() : bitmap.getHeight();
        int cropWidth = uprightWidth;
        int cropHeight = uprightHeight;
        int aspectX = getIntent().getIntExtra(ASPECT_X, 0);
        int aspectY = getIntent().getIntExtra(ASPECT_Y, 0);
        if (crop && aspectX > 0 && aspectY > 0) {
            if ((long) uprightWidth * aspectY > (long) uprightHeight * aspectX) {
                cropWidth = Math.max(1, (int) ((long) uprightHeight * aspectX / aspectY));
            } else {
                cropHeight = Math.max(1, (int) ((long) uprightWidth * aspectY / aspectX));
            }
        }
        int storedWidth = turned ? cropHeight : cropWidth;
        int storedHeight = turned ? cropWidth : cropHeight;
        int x = (bitmap.getWidth() - storedWidth) / 2;
        int y = (bitmap.getHeight() - storedHeight) / 2;
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(storedWidth, storedHeight));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap result = Bitmap.createBitmap(bitmap, x, y, storedWidth, storedHeight, matrix, true);
        File file = new File(new File(getCacheDir(), "picture_selector"),
                "edit_" + System.currentTimeMillis() + "_" + index + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return result.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out)
                    ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(out);
            if (result != bitmap) {
                result.recycle();
            }
            bitmap.recycle();
        }
    }

    private static int exifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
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

    private static long parse(String number) {
        try {
            return number == null ? 0 : Long.parseLong(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
