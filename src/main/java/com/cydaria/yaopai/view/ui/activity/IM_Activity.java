/*
 * Hosts a customer-service chat web page in a WebView and lets that page upload images from a
 * camera app or an image picker. When the page asks for a file, the pending WebView callback is
 * stored and permissions are checked on API 23 and up. takePhoto then opens a chooser that offers
 * camera apps and a picker. onActivityResult answers the stored callback with the picked URI, or
 * with imageUri, the file the camera was told to write. Back presses and the page's confirm
 * dialogs both show the same end-chat prompt, and links are routed through MyWebViewClient.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.view.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IM_Activity extends BaseActivity {
    
    @BindView(R.id.yaopaiWebView)
    WebView yaopaiWebView;
    
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    
    /**
     * Pending callback for the single-URI openFileChooser path; nulled after it is answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback for onShowFileChooser. The WebView waits until it is answered once, so
     * every path that ends a file pick calls onReceiveValue and clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code for the chooser started in takePhoto, matched in onActivityResult.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    /**
     * File the camera apps were asked to write; also the fallback answer when no data URI comes
     * back.
     */
    private Uri imageUri;
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_im;
    }
    
    @Override
    public void initView() {
        // Matches the 0–100 range of onProgressChanged's newProgress.
        pbLoad.setMax(100);
        WebSettings settings = yaopaiWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        
        //设置支持Zoom
        settings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        settings.setDisplayZoomControls(false);
        //支持通过js打开新的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //使用默认缓存模式
        yaopaiWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置DOM storage API 是否开启
        yaopaiWebView.getSettings().setDomStorageEnabled(true);
    }
    
    @Override
    public void initData() {
        //加载需要显示的网页
        yaopaiWebView.loadUrl("https://p.qiao.baidu.com/cps/chat?siteId=YOUR_SITE_ID&userId=YOUR_USER_ID");
        //设置Web视图
        yaopaiWebView.setWebViewClient(new MyWebViewClient());
    
    }
    
    @Override
    protected void initListener() {
        yaopaiWebView.setWebChromeClient(new WebChromeClient() {
            // These overloads are not overrides. Older WebView versions, before onShowFileChooser
            // existed, look them up by name to start an upload, so their signatures must stay as
            // they are.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                openPhoto();
            }
            
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                openPhoto();
            }
            
            public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                        String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                openPhoto();
            }
            
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                openPhoto();
                // Returning true tells the WebView that mUploadCallbackAboveL will be answered
                // later.
                return true;
            }
    
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // The page's confirm is always cancelled and the native end-chat dialog is shown
                // instead, so the script never sees a confirmed result.
                showExitAlert();
                result.cancel();
                return true;
            }
    
    
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbLoad.setProgress(newProgress);
                // Nothing in this class makes the bar visible again, so it stays hidden for later
                // page loads.
                if (newProgress == 100) {
                    pbLoad.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
    
    private void openPhoto() {
        // Runtime permissions exist from API 23; below that, the chooser opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(IM_Activity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(IM_Activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                String[] strings=new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE};
                // Request code 3 is matched in onRequestPermissionsResult, which either continues
                // or cancels the upload.
                ActivityCompat.requestPermissions(IM_Activity.this, strings, 3);
            }
        }else {
            takePhoto();
        }
    }
    
    private void showExitAlert() {
        AlertDialog.Builder ad = new AlertDialog.Builder(IM_Activity.this);
        ad.setMessage("您正在与客服对话，确定结束沟通吗?");
        ad.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()  {
            public void onClick(DialogInterface arg0, int arg1) {
                // Only the positive button ends the chat; cancel leaves the page as it is.
                finish();
            }
        });
        ad.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()  {
            public void onClick(DialogInterface arg0, int arg1) {
                //Nothing to do
            }
        });
        ad.create().show();
    }
    
    @Override
    public void onBackPressed() {
        // Back never navigates the web history; it always asks whether to end the chat.
        showExitAlert();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // The WebView is detached from its parent before destroy, as the platform expects before a
        // WebView is destroyed.
        rl_container.removeView(yaopaiWebView);
        yaopaiWebView.destroy();
    }
    
    private void takePhoto() {
        // Photos go into a "MyApp" folder under the public Pictures directory, which is created if
        // missing.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!file.exists()) {
            file.mkdirs();
        }
        // A new name is made on each call from "IMG_" plus the current milliseconds, e.g.
        // IMG_1234.jpg at 1234 ms, so imageUri points at this pick's file.
        imageUri = Uri.fromFile(new File(file + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
        List<Intent> cameraIntents = new ArrayList<Intent>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Builds one capture intent per installed camera activity, each pinned by component and
        // told through EXTRA_OUTPUT to write into imageUri.
        for (ResolveInfo res : listCam) {
            String packageName = res.activityInfo.packageName;
            Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        // The picker is the chooser's main intent and the camera intents are added as extra
        // entries, so both kinds appear in one list.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Without a pending callback there is nothing to answer.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // A cancelled pick or a missing Intent yields null here.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                if (result == null) {
                    // A null result is answered with imageUri. This covers the camera case, where
                    // the photo is written to the file and no data URI is returned; a cancel also
                    // takes this branch.
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        }
    }
    
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        // Any non-OK result leaves results null and falls through to the imageUri answer below.
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks arrive as ClipData; with 3 items this builds a 3-entry array.
                if (clipData != null) {
                    results=new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // A data string, when present, replaces the ClipData array with a single URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            // With no URI from the picker, the camera file is delivered.
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            // The photo flow goes ahead when the result holds at least two entries and either the
            // first (camera) or the second (storage) is granted. Otherwise both pending callbacks
            // are answered with null, so the page's upload ends.
            if (grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED||grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                takePhoto();
            }else {
                MyToast.show("请前往权限管理开启相机和相册相关权限");
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                }
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    
    public class MyWebViewClient extends WebViewClient {
        //加载页面结束后执行
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
    
            super.onPageFinished(view, url);
        }
        //    点击网页跳转，
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
    
            // A tel: link opens the dialer with a fixed number: setData replaces the link's own
            // number. The page is then reloaded.
            if (url.startsWith("tel:")) { // 判断url是否以tel开头，是的话执行打电话操作
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                intent.setData(Uri.parse("tel:400-000-0000")); // 固定拨打客服号码
                startActivity(intent);
                view.reload();
                return true;
            }else if (url.contains("text/plain")){
                return true;
    
            }
            else {
                // Every other link loads inside this WebView rather than in an outside browser.
                view.loadUrl(url);
            }
            return true;
        }
    }


    /**
     * 联系客服
     */
    public static void start(Context context) {
        // Starts the chat screen from any Context.
        context.startActivity(new Intent(context,IM_Activity.class));
    }
}
