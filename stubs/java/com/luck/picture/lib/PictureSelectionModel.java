/*
 * Stand-in for PictureSelector 2.x (not served): the settings of one pick, started by
 * forResult(requestCode). The system picker has its own screen, so the settings of this library's
 * own gallery screen (previewImage, theme, imageSpanCount, showCropFrame, isZoomAnim) are taken
 * and not used.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PictureSelectionModel {

    private final Activity activity;
    private final Bundle config = new Bundle();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        config.putInt(PictureSelectorActivity.MIME_TYPE, mimeType);
    }

    /** At most this many items come back (more than one lets the system picker select several). */
    public PictureSelectionModel maxSelectNum(int max) {
        config.putInt(PictureSelectorActivity.MAX_SELECT, max);
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /** Pictures come back with a compressed copy in LocalMedia.getCompressPath(). */
    public PictureSelectionModel compress(boolean compress) {
        config.putBoolean(PictureSelectorActivity.COMPRESS, compress);
        return this;
    }

    /** Pictures of at least this many KB are re-encoded when compressing; smaller ones are kept. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        config.putInt(PictureSelectorActivity.MIN_COMPRESS_KB, kb);
        return this;
    }

    /** false drops picked GIFs. */
    public PictureSelectionModel isGif(boolean gif) {
        config.putBoolean(PictureSelectorActivity.GIF, gif);
        return this;
    }

    /** Pictures are cut to the aspect ratio of withAspectRatio, around their centre. */
    public PictureSelectionModel enableCrop(boolean crop) {
        config.putBoolean(PictureSelectorActivity.CROP, crop);
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        config.putInt(PictureSelectorActivity.ASPECT_X, x);
        config.putInt(PictureSelectorActivity.ASPECT_Y, y);
        return this;
    }

    /** JPEG quality (0..100) of cropped pictures. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        config.putInt(PictureSelectorActivity.CROP_QUALITY, quality);
        return this;
    }

    /** Longer videos are dropped, with a message. */
    public PictureSelectionModel videoMaxSecond(int seconds) {
        config.putInt(PictureSelectorActivity.VIDEO_MAX_SECOND, seconds);
        return this;
    }

    /** Offers the camera next to the video picker, recording at most this long. */
    public PictureSelectionModel recordVideoSecond(int seconds) {
        config.putInt(PictureSelectorActivity.RECORD_VIDEO_SECOND, seconds);
        return this;
    }

    /** Opens the picker; the result comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtras(config);
        activity.startActivityForResult(intent, requestCode);
    }
}
