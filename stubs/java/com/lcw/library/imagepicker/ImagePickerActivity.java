/*
 * Stand-in for lcw ImagePicker (not served): an invisible activity between the app and the system
 * picker (ACTION_GET_CONTENT). It copies each picked item into the app's cache, because the app
 * reads them as files, and returns their paths under "selectItems", after the already selected
 * ones.
 * Needs a manifest entry with a translucent theme.
 */
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {

    static final String TITLE = "title";
    static final String SHOW_CAMERA = "showCamera";
    static final String SHOW_IMAGE = "showImage";
    static final String SHOW_VIDEO = "showVideo";
    static final String SINGLE_TYPE = "singleType";
    static final String MAX_COUNT = "maxCount";
    static final String IMAGE_PATHS = "imagePaths";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The library's activity lists the device's media in its own grid. This stub shows no
            // screen of its own and goes straight to the system's ACTION_GET_CONTENT picker.
            pick();
        }
    }

    private void pick() {
        boolean images = getIntent().getBooleanExtra(SHOW_IMAGE, true);
        boolean videos = getIntent().getBooleanExtra(SHOW_VIDEO, true);
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.addCategory(Intent.CATEGORY_OPENABLE);
        if (images && videos) {
            get.setType("*/*");
            get.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            get.setType(videos ? "video/*" : "image/*");
        }
        if (getIntent().getIntExtra(MAX_COUNT, 1) > 1) {
            get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(get, getIntent().getStringExtra(TITLE));
        if (videos && getIntent().getBooleanExtra(SHOW_CAMERA, false)) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        }
        try {
            startActivityForResult(chooser, REQUEST_PICK);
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
        final ArrayList<String> selected = getIntent().getStringArrayListExtra(IMAGE_PATHS);
        int max = Math.max(1, getIntent().getIntExtra(MAX_COUNT, 1));
        int room = Math.max(0, max - (selected == null ? 0 : selected.size()));
        if (uris.size() > room) {
            Toast.makeText(this, "最多选择" + max + "个", Toast.LENGTH_SHORT).show();
            uris.subList(room, uris.size()).clear();
        }
        // Copying can take a while (videos), so off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                if (selected != null) {
                    paths.addAll(selected);
                }
                String firstKind = null;
                for (int i = 0; i < uris.size(); i++) {
                    String mime = getContentResolver().getType(uris.get(i));
                    String kind = mime != null && mime.startsWith("video/") ? "video" : "image";
                    if (firstKind == null) {
                        firstKind = kind;
                    } else if (getIntent().getBooleanExtra(SINGLE_TYPE, false) && !kind.equals(firstKind)) {
                        continue;
                    }
                    File file = copy(uris.get(i), mime, i);
                    if (file != null) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private File copy(Uri uri, String mime, int index) {
        File dir = new File(getCacheDir(), "image_picker");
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
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
