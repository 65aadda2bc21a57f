package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;
import android.view.View;

import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.BasePresenter;
import com.cydaria.yaopai.mvp.views.IView;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.File;
import java.util.List;

/**
 * 发布作品入口：选“图片”（最多 9 张，逐张压缩）或“视频”（1 个，60 秒内、100M 以内），
 * 选好后打开发布编辑页。带进来的 trendId / trendName（圈子）、locationId / locationName（地点）原样转交编辑页。
 */
public class YpReleaseActivity extends AbstractBaseActivity<BasePresenter, IView> {

    private static final int REQUEST_SELECT_IMAGES_CODE = 0x8;
    private static final int REQUEST_SELECT_VIDEO_CODE = 0x9;
    private static final int REQUEST_PERMISSION_IMAGE = 1001;
    private static final int REQUEST_PERMISSION_VIDEO = 1002;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_release;
    }

    @Override
    protected void initView() {
        setImmBar();
    }

    @OnClick({R.id.tv_photo, R.id.tv_video, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_photo:
                if (checkPermission(REQUEST_PERMISSION_IMAGE)) {
                    getImageLoader();
                }
                break;
            case R.id.tv_video:
                if (checkPermission(REQUEST_PERMISSION_VIDEO)) {
                    getVideoLoader();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private boolean checkPermission(int requestCode) {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                MyToast.show("没有相机或存储权限");
                return;
            }
        }
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_PERMISSION_IMAGE) {
            getImageLoader();
        } else if (requestCode == REQUEST_PERMISSION_VIDEO) {
            getVideoLoader();
        }
    }

    private void getImageLoader() {
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(9)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_IMAGES_CODE);
    }

    private void getVideoLoader() {
        ImagePicker.getInstance()
                .setTitle("选择视频")
                .showCamera(false)
                .showImage(false)
                .showVideo(true)
                .setSingleType(true)
                .setMaxCount(1)
                .setImageLoader(new GlideLoader())
                .start(this, REQUEST_SELECT_VIDEO_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<String> paths = data.getStringArrayListExtra("selectItems");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // 编辑页按 0..n-1 的顺序从 SparseArray 里取
        SparseArray<Parcelable> media = new SparseArray<>();
        switch (requestCode) {
            case REQUEST_SELECT_IMAGES_CODE:
                // 压缩较慢，放到子线程，全部完成后回主线程打开编辑页
                new Thread(() -> {
                    for (int i = 0; i < paths.size(); i++) {
                        Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                        options.quality = 90;
                        FileWithBitmapResult result = Tiny.getInstance().source(paths.get(i)).asFile().withOptions(options).compressWithReturnBitmapSync();
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(paths.get(i));
                        localMedia.setCompressPath(result.outfile);
                        media.put(i, localMedia);
                    }
                    runOnUiThread(() -> openEditor("Photo", media));
                }).start();
                break;
            case REQUEST_SELECT_VIDEO_CODE:
                String path = paths.get(0);
                int duration = YPLocationDetailActivity.getLocalVideoDuration(path);
                if (duration >= 60 * 1000) {
                    MyToast.show("视频时长超过上传的限制");
                    return;
                }
                if (new File(path).length() > 100 * 1024 * 1024) {
                    MyToast.show("视频文件过大");
                    return;
                }
                LocalMedia video = new LocalMedia();
                video.setPath(path);
                video.setDuration(duration);
                media.put(0, video);
                openEditor("Video", media);
                break;
        }
    }

    private void openEditor(String contentType, SparseArray<Parcelable> media) {
        Intent intent = new Intent(mContext, YpReleaseEditActivity.class);
        intent.putExtra("contentType", contentType);
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray("data", media);
        intent.putExtra("bundle", bundle);
        intent.putExtra("trendId", getIntent().getStringExtra("trendId"));
        intent.putExtra("trendName", getIntent().getStringExtra("trendName"));
        intent.putExtra("locationId", getIntent().getStringExtra("locationId"));
        intent.putExtra("locationName", getIntent().getStringExtra("locationName"));
        startActivity(intent);
        finish();
    }
}
