/*
 * Runs a setup screen where a user must set an avatar and a nickname; the back key cannot leave
 * it. If the intent marks an existing avatar (isWXavatar), it is shown and no picking is needed.
 * Otherwise the user picks a gallery image after granting write-storage access. The image is
 * compressed, uploaded with a storage token fetched from the server, and the returned URL is saved
 * through User.UpdateInfo. The confirm button checks for an avatar, validates the nickname
 * locally, asks the server whether it is free, then saves it, broadcasts the login action and
 * closes. Every request sends the stored token as a Bearer header.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Setup steps run as chained asynchronous callbacks; each server response triggers the next
 * request.
 */
public class WoDe_LeadActivity extends BaseActivity {

    @BindView(R.id.btn_addimage)
    ImageView btnAddimage;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.rl_addimage)
    RelativeLayout rl_addimage;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.container)
    RelativeLayout container;
    /**
     * token
     */
    private String token;

    /**
     * When true, confirm skips the avatar check because an avatar was already supplied.
     */
    private boolean isWXavatar;
    /**
     * Holds the result of the latest avatar update and is read only inside that update's callback.
     */
    private boolean success;
    /**
     * Set only when a picked image resolves to a file path; while isWXavatar is false, a null path
     * blocks confirm.
     */
    private String imgPath;
    /**
     * Trimmed input, kept in a field because the check request and the update request both send
     * it.
     */
    private String nickname;

    @Override
    public int getLayoutId() {
        // On API 20 and above the status bar is made translucent before the layout id is returned.
        if (Build.VERSION.SDK_INT > 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  //透明状态栏
        }
        return R.layout.activity_wode_lead;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

        setToolbarNoEN(R.id.toolbar, "设置头像和昵称");
        // The back arrow is hidden; together with onKeyDown this keeps the user on this screen.
        back.setVisibility(View.GONE);

        token = SharedPrefsUtil.getValue(this, "token", "");
        Intent intent = getIntent();
        isWXavatar = intent.getBooleanExtra("isavatar", false);
        if (isWXavatar) {
            // Shows the supplied avatar URL as a circular image.
            PicassoUtils.CircleImage(this, intent.getStringExtra("avatar"), ivImage);
        }

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_addimage, R.id.btn_addimage, R.id.container})
    public void onViewClicked(View view) {
        switch ((view.getId())) {
            case R.id.rl_addimage:
                // Without write access, permission is requested with code 3;
                // onRequestPermissionsResult opens the gallery once it is granted.
                if (ContextCompat.checkSelfPermission(WoDe_LeadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //未授权
                    ActivityCompat.requestPermissions(WoDe_LeadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                } else {
                    changeAvatar();
                }


                break;

            case R.id.btn_addimage:
                // Confirm needs an avatar first: either the supplied one, or a picked image whose
                // path resolved.
                if (isWXavatar) {
                    setNickName();
                } else {
                    if (imgPath != null) {
                        setNickName();
                    } else {
                        MyToast.show("请先设置头像");
                    }
                }

                break;
            // Container clicks are bound but do nothing.
            case R.id.container:
                break;
        }


    }

    private void setNickName() {
        nickname = et_nickname.getText().toString().trim();
        // An empty nickname and one failing UiUtils.checkUsername each show their own toast, and
        // no request is sent.
        if (TextUtils.isEmpty(nickname)) {
            MyToast.show("请设置昵称");
        } else if (UiUtils.checkUsername(nickname)) {
            requestUserCheckNickname();
        } else {
            MyToast.show("昵称允许中英文+数字、下划线,长度2-25");
        }
    }

    private void changeAvatar() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 2 is matched in onActivityResult; a cancelled pick returns no data and is
        // ignored.
        startActivityForResult(intent, 2);// 调用Gallery
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                // Resolves the picked URI to a file path via the DATA column; a null cursor or an
                // empty result leaves the path null.
                Cursor cursor = this.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                // Cleared first, so a pick that cannot be resolved blocks confirm again.
                imgPath = null;
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // getColumnIndex returns -1 when the column is missing, and moveToFirst
                        // fails on an empty cursor; either way the path stays null.
                        if (index >= 0 && cursor.moveToFirst()) {
                            imgPath = cursor.getString(index);
                        }
                    } finally {
                        cursor.close();
                    }
                }

                // Shows the local image right away, then starts the token request and upload.
                if (imgPath != null) {
                    PicassoUtils.loadLogcalImg(this, imgPath, ivImage);
                    requestStorageToken(imgPath);
                }
            }
        }
    }


    /**
     * 获取七牛token
     */
    private void requestStorageToken(final String imgPath) {
        // Storage.Token returns the upload token that the storage client needs.
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "Storage.Token")
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        String Token = response.Token;
                        UploadManager uploadManager = new UploadManager();
                        if (imgPath != null) {
                            // Compresses the image into the external storage root and uploads the
                            // resulting file instead of the original.
                            String path = UiUtils.compressImage(imgPath, Environment.getExternalStorageDirectory().getAbsolutePath(), 100);
                            // The key is null, so the storage names the object; on success the
                            // returned "url" is saved as the avatar.
                            uploadManager.put(path, null, Token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    try {
                                        // A failed upload does nothing, so the avatar is never
                                        // saved to the profile and no message appears.
                                        if (info.isOK()) {
                                            // getString throws JSONException when "url" is
                                            // missing; the catch below prints it and stops.
                                            String Url = response.getString("url").toString();
                                            Log.d("rain", "Url==" + Url);
                                            if (Url != null) {
                                                requestUpdateInfo("avatar", Url);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();

                                    }
                                }
                            }, null);
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 3 is handled, and only the first result is read, matching the single
        // permission requested.
        if (requestCode == 3) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //获得授权

                    changeAvatar();
                } else {
                    //未获得授权
                    MyToast.show("Permission Denied");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 更新用户信息(上传用户的头像)
     */
    private void requestUpdateInfo(String key, String Url) {  //更新头像
        if (token != null) {
            PostFormBuilder builder = OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("api", "User.UpdateInfo");

            // Only the "avatar" key adds a field; any other key would send the update with no
            // field.
            if (key.equals("avatar")) {
                builder.addParams("avatar", Url);
            }

            builder.build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                @Override
                public void onResponse(StateBean response, int id) {
                    success = response.Success;
                    // On success the preview is reloaded from the picked path in the field.
                    if (success) {
                        PicassoUtils.loadLogcalImg(WoDe_LeadActivity.this, imgPath, ivImage);
                    }

                }
            });
        }
    }

    //屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key press shows the reminder toast; only Back is consumed, other keys get false
        // and continue unhandled.
        MyToast.show("请设置头像和昵称");
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    private void requestUserCheckNickname() {
        OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                .addHeader("Authorization", "Bearer " + token)
                .addParams("api", "User.CheckNickname")
                .addParams("nickName", nickname)
                .build()
                .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                    @Override
                    public void onResponse(StateBean response, int id) {
                        // True means the nickname is free and is saved next; false opens the
                        // name-taken dialog.
                        boolean result = response.Result;
                        if (result) {
                            requestUpdateInfo();
                        } else {
                            showDialog();
                        }
                    }
                });
    }


    private void requestUpdateInfo() {
        if (token != null) {
            OkHttpUtils.post().url(Constants.DEV_BASE_URL)
                    .addHeader("Authorization", "Bearer " + token)
                    .addParams("api", "User.UpdateInfo")
                    .addParams("nickname", nickname)
                    .build()
                    .execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), container) {
                        @Override
                        public void onResponse(StateBean response, int id) {
                            // On success it broadcasts the login action and closes the screen; on
                            // failure nothing happens and the user stays here.
                            boolean success = response.Success;
                            if (success) {
                                Intent intent = new Intent();
                                intent.setAction("com.yaopai.loginreceiver");
                                sendBroadcast(intent);
                                finish();
                            }
                        }
                    });
        }
    }

    private void showDialog() {
        // Name-taken notice; the left button closes it and the right button does nothing.
        final RateDialog mDialog = new RateDialog(this);
        final TextView mButton_left = (TextView) mDialog.findViewById(R.id.tip_cancle);
        final TextView tip_title = (TextView) mDialog.findViewById(R.id.tip_title);
        final ImageView iv = (ImageView) mDialog.findViewById(R.id.tip_image);
        iv.setImageResource(R.mipmap.nodata);
        tip_title.setText("该昵称已被占用");
        mButton_left.setText("我知道了");
        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {

            }

        });
        mDialog.show();
    }

}
