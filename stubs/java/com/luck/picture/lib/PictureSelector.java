/*
 * Stand-in for PictureSelector 2.x (not served): openGallery(..).forResult(code) opens the system
 * picker (through PictureSelectorActivity) and the activity's onActivityResult gets the picked
 * items back, read with obtainMultipleResult(data).
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Intent extra holding the picked items, an ArrayList of LocalMedia. */
    static final String EXTRA_RESULT = "com.luck.picture.lib.RESULT";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts the settings of a pick of PictureMimeType.ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The picked items in a result intent; an empty ArrayList for a null or foreign intent. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = data == null ? null
                : data.<LocalMedia>getParcelableArrayListExtra(EXTRA_RESULT);
        return result != null ? result : new ArrayList<LocalMedia>();
    }
}
