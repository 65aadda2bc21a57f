/*
 * Stand-in for the 53KF chat SDK's ImageUtil (not served): the system picture picker and camera
 * intents, and the picked picture's file path.
 */
package com.example.weblibrary.Util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public final class ImageUtil {

    private ImageUtil() {
    }

    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /** The camera writes its picture to output. */
    public static void takePicture(Activity activity, Uri output, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The path of the picture that data (the picker's answer to source) names, or null. */
    public static String retrievePath(Context context, Intent source, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return ContentUtil.getFilePathFromURI(context, data.getData());
    }
}
