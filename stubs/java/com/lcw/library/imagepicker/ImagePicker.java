/*
 * Stand-in for lcw ImagePicker (not served): start(activity, code) opens the system picker
 * (through ImagePickerActivity); the activity's onActivityResult then gets the picked files'
 * paths as data.getStringArrayListExtra("selectItems"), after the paths given to setImagePaths.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;

public class ImagePicker {

    /** Result extra: ArrayList<String> of file paths (copies in the app's cache). */
    static final String EXTRA_SELECT_IMAGES = "selectItems";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean singleType;
    private int maxCount = 1;
    private ImageLoader imageLoader;
    private ArrayList<String> imagePaths = new ArrayList<>();

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    /** Title of the chooser, where the system shows one. */
    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Offers the camera next to the picker (for videos; a photo would need a FileProvider). */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** With both pictures and videos shown: keeps only items of the first picked item's kind. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    /** At most this many paths come back (more than one lets the system picker select several). */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    /** Items already selected: they stay selected and count towards the maximum. */
    public ImagePicker setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths == null ? new ArrayList<String>() : imagePaths;
        return this;
    }

    /** Kept; the system picker draws its own thumbnails. */
    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Opens the picker; the result comes to activity.onActivityResult with requestCode. */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.TITLE, title)
                .putExtra(ImagePickerActivity.SHOW_CAMERA, showCamera)
                .putExtra(ImagePickerActivity.SHOW_IMAGE, showImage)
                .putExtra(ImagePickerActivity.SHOW_VIDEO, showVideo)
                .putExtra(ImagePickerActivity.SINGLE_TYPE, singleType)
                .putExtra(ImagePickerActivity.MAX_COUNT, maxCount)
                .putStringArrayListExtra(ImagePickerActivity.IMAGE_PATHS, imagePaths);
        // The selection belongs to this start only.
        imagePaths = new ArrayList<>();
        activity.startActivityForResult(intent, requestCode);
    }
}
