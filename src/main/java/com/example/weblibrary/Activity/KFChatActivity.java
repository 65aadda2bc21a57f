/*
 * Shows a shared chat WebView (Config.webView) under a toolbar and answers the page's file-upload
 * requests. onCreate detaches that WebView from any earlier parent, puts it in this screen's
 * layout and installs a ReWebChromeClient that calls back into openFileChooserCallBack or
 * openFileChooserCallBackAndroid5. Those store the page's ValueCallback and then show an
 * album/camera dialog or a generic picker. onActivityResult delivers the chosen Uri(s) to the
 * stored callback, and restoreUploadMsg answers null on cancel, denial or failure. Leaving through
 * home or back calls H5Schedule.outTalkPage and detaches the WebView.
 */
package com.example.weblibrary.Activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.weblibrary.ChatExchange.H5Schedule;
import com.example.weblibrary.GlobConfig.Config;
import com.example.weblibrary.R;
import com.example.weblibrary.Util.AppManager;
import com.example.weblibrary.Util.ContentUtil;
import com.example.weblibrary.Util.ImageUtil;
import com.example.weblibrary.Util.LogUtil;
import com.example.weblibrary.WebViewDispose.ReWebChromeClient;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class KFChatActivity extends AppCompatActivity implements ReWebChromeClient.OpenFileChooserCallBack {
//图片选择Int
  private final static int REQUEST_CODE_PICK_IMAGE = 0;
//拍照Int
  private final static int REQUEST_TAKE_PHOTO = 2;
//权限请求变量
  private static final int REQUEST_CODE_PERMISSIONS = 101;
//标题显示控件
  private TextView toolbarTitle;
//标题显示
  private String title;
//绑定webview的线性布局
  private LinearLayout linearLayout;
//支持文件选择的API14~API20的接收返回Uri的变量
  private ValueCallback<Uri> mUploadMsg;
//支持文件选择的API21以上的接收返回Uri的变量
  public ValueCallback<Uri[]> mUploadMsgForAndroid5;
//文件选择,传递的Intent
  private Intent mSourceIntent;
//数据管理类
  private SharedPreferences mSp;
//Intent传值的密钥键值
  private String arg;
//调用相机接收的Uri
  private Uri imageUri;

  /**
   * 初始化
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only the white theme gets the white layout; every other Config.titleTheme value falls
    // through to the black layout.
    switch (Config.titleTheme) {
      case white:
        setContentView(R.layout.activity_kf_chat_white);
        break;
      default:
        setContentView(R.layout.activity_kf_chat_black);
    }
    Intent intent = getIntent();
    // The arg extra is the SharedPreferences key under which this chat's last title is saved and
    // read back.
    arg = intent.getStringExtra("arg");
    title = intent.getStringExtra("title");
    mSp = getSharedPreferences("KF_WebLibrary", Context.MODE_PRIVATE);
    Toolbar toolbar = findViewById(R.id.toolbar);
    toolbar.setBackgroundColor(Color.parseColor(Config.backgroundColor));
    initToolBar(toolbar, true);
    toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
    // A non-empty title extra wins; otherwise the title last saved under arg is shown, or "客服"
    // when nothing is stored yet.
    if (title != null && !title.isEmpty()) {
      toolbarTitle.setText(title);
    } else {
      String sign = mSp.getString(arg, "客服");
      toolbarTitle.setText(sign);
    }
    AppManager.getAppManager().addActivity(this);
    linearLayout = findViewById(R.id.ll_wv);
    // -1 is MATCH_PARENT, so the WebView fills the container in both directions.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
    Config.webView.setWebChromeClient(new ReWebChromeClient(this));
    Config.webView.setVisibility(View.VISIBLE);
    // The WebView is one shared instance and a View may have only one parent, so addView below
    // would throw if it were still attached to an earlier screen. The cast assumes that parent is
    // a LinearLayout.
    if (Config.webView.getParent() != null) {
      LinearLayout temp = (LinearLayout) Config.webView.getParent();
      temp.removeView(Config.webView);
    }
    linearLayout.addView(Config.webView, layoutParams);
    H5Schedule.getInstance().setOnTalkCreateCallback(new H5Schedule.OnTalkCreateCallback() {
      @Override
      public void onTalkCreate(String title) {
        // Applies only when no title extra was given and the reported title differs from the shown
        // one; saving it under arg lets the next opening show it at once.
        if ((KFChatActivity.this.title == null || KFChatActivity.this.title.isEmpty()) && !toolbarTitle.getText().equals(title)) {
          toolbarTitle.setText(title);
          SharedPreferences.Editor editor = mSp.edit();
          editor.putString(arg, title);
          editor.apply();
        }
      }
    });
  }
  /**
   * 初始化标题栏
   */
  public void initToolBar(Toolbar mToolbar, boolean can_up) {
    // Blanking the built-in title leaves the toolbar_title TextView as the only visible title.
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(can_up);//是否显示返回键
  }
  /**
   * 标题栏点击事件
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        //退出对话
        H5Schedule.getInstance().outTalkPage();
        linearLayout.removeView(Config.webView);
        finish();
        return true;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }
  /**
   * 选择相册/照相对话框
   */
  public void showOptions() {
    // Item 0 is the album and item 1 the camera. Every path that ends without starting an activity
    // calls restoreUploadMsg, so the page's pending callback gets null instead of waiting forever.
    AlertDialog.Builder builder = new AlertDialog.Builder(KFChatActivity.this);
    // Dismissing the dialog without a choice must still answer the stored callback.
    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        restoreUploadMsg();
      }
    });
    builder.setTitle("请选择操作");
    builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
          // Runtime permission requests are made only from API 16; on older devices the picker
          // opens directly.
          if (Build.VERSION.SDK_INT >= 16) {
            RxPermissions rxPermissions = new RxPermissions(KFChatActivity.this);
            rxPermissions
                    .request(READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean granted) throws Exception {
                        if (granted) {
                          try {
                            // mSourceIntent is kept because onActivityResult passes it to
                            // ImageUtil.retrievePath.
                            mSourceIntent = ImageUtil.choosePicture();
                            startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                          } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this,
                                    e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                          }
                        } else {
                          Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的媒体文件访问权限", Toast.LENGTH_SHORT).show();
                          restoreUploadMsg();
                        }
                      }
                    });
          } else {
            try {
              mSourceIntent = ImageUtil.choosePicture();
              startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
            } catch (Exception e) {
              e.printStackTrace();
              LogUtil.e(e.getLocalizedMessage());
              Toast.makeText(KFChatActivity.this,
                      e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
              restoreUploadMsg();
            }
          }
        } else {
          if (Build.VERSION.SDK_INT >= 16) {
            RxPermissions rxPermissions = new RxPermissions(KFChatActivity.this);
            // With several permissions RxPermissions emits a single true only when all of them are
            // granted.
            rxPermissions
                    .request(WRITE_EXTERNAL_STORAGE, CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean granted) throws Exception {
                        if (granted) {
                          try {
                            // The name is the current thread's CPU time in milliseconds, giving a
                            // file such as "<storage root>/1234.jpg".
                            File f = new File(Environment.getExternalStorageDirectory().getPath()
                                    + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
                            // The file Uri is set first so the log below shows it, and it is the
                            // final value below API 24.
                            imageUri = Uri.fromFile(f);
                            LogUtil.i("SDK_INT: " + Build.VERSION.SDK_INT);
                            if (Build.VERSION.SDK_INT >= 24) {
                              LogUtil.i("使用FileProvider: " + String.valueOf(imageUri));
                              imageUri = FileProvider.getUriForFile(KFChatActivity.this, Config.FILE_PROVIDER, f);
                            }
                            ImageUtil.takePicture(KFChatActivity.this, imageUri, REQUEST_TAKE_PHOTO);
                          } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(e.getLocalizedMessage());
                            Toast.makeText(KFChatActivity.this,
                                    e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                          }
                        } else {
                          Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的媒体文件访问权限和相机权限", Toast.LENGTH_SHORT).show();
                          restoreUploadMsg();
                        }
                      }
                    });
          } else {
            // Below API 16 no runtime request is made and the plain file Uri goes straight to the
            // camera.
            LogUtil.i("SDK_INT: " + Build.VERSION.SDK_INT);
            try {
              File f = new File(Environment.getExternalStorageDirectory().getPath()
                      + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
              imageUri = Uri.fromFile(f);
              ImageUtil.takePicture(KFChatActivity.this, imageUri, REQUEST_TAKE_PHOTO);
            } catch (Exception e) {
              e.printStackTrace();
              LogUtil.e(e.getLocalizedMessage());
              Toast.makeText(KFChatActivity.this,
                      e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
              restoreUploadMsg();
            }
          }
        }
      }
    }).show();
  }
  /**
   * API14~API20 分发文件选择的请求
   */
  @Override
  public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
    LogUtil.i("openFileChooserCallBack");
    // The callback must be stored before the dialog opens, because restoreUploadMsg and
    // onActivityResult read it later.
    mUploadMsg = uploadMsg;
    showOptions();
  }
  /**
   * API 21及以上 分发文件选择的请求
   */
  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public boolean openFileChooserCallBackAndroid5(WebView webView, final
  ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    LogUtil.i("openFileChooserCallBackAndroid5");
    mUploadMsgForAndroid5 = filePathCallback;
    // MODE_OPEN goes through the album/camera dialog. Multiple mode opens a generic picker under
    // request code 1, and its permission denial answers the callback with null.
    if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN) {
      showOptions();
    } else if (fileChooserParams.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
      RxPermissions rxPermissions = new RxPermissions(KFChatActivity.this);
      rxPermissions
              .request(READ_EXTERNAL_STORAGE)
              .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) throws Exception {
                  if (granted) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    // Any MIME type is accepted, limited to content that can be opened as a
                    // stream.
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // 文件选择请求码
                    startActivityForResult(intent, 1);
                  } else {
                    Toast.makeText(KFChatActivity.this, "请去\"设置\"中开启本应用的媒体文件访问权限", Toast.LENGTH_SHORT).show();
                    restoreUploadMsg();
                  }
                }
              });
    }
    // Returning true tells the WebView that the chooser is handled here, so the stored callback
    // has to be answered later.
    return true;
  }
  /**
   * restore upload callback on error
   */
  private void restoreUploadMsg() {
    // The older callback is checked first; when it is set, the API 21 callback is left as it is.
    // Clearing after the null answer prevents a second delivery to the same callback.
    if (mUploadMsg != null) {
      mUploadMsg.onReceiveValue(null);
      mUploadMsg = null;
      return;
    }
    if (mUploadMsgForAndroid5 != null) {
      mUploadMsgForAndroid5.onReceiveValue(null);
      mUploadMsgForAndroid5 = null;
    }
  }
  /**
   * 文件选择请求返回
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A non-OK result, such as a cancelled picker or camera, answers each stored callback with
    // null.
    if (resultCode != RESULT_OK) {
      if (mUploadMsg != null) {
        mUploadMsg.onReceiveValue(null);
      }
      if (mUploadMsgForAndroid5 != null) {
        mUploadMsgForAndroid5.onReceiveValue(null);
      }
      return;
    }
    switch (requestCode) {
      case REQUEST_CODE_PICK_IMAGE:
        try {
          // The branch is chosen by SDK level, so it must match which callback the WebChromeClient
          // filled in. If the path is empty or missing, null is delivered.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mUploadMsg == null) return;
            // data.getData() is dereferenced for the log, so a missing result Uri throws into the
            // catch below, which answers null.
            LogUtil.i("图片文件地址1: " + data.getData().getPath());
            String path = ImageUtil.retrievePath(KFChatActivity.this, mSourceIntent, data);
            LogUtil.i("图片文件地址2: " + path);
            // The resolved path must be non-empty and exist on disk before a file Uri is built
            // from it.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
              Uri fr = Uri.fromFile(new File(path));
              mUploadMsg.onReceiveValue(fr);
            } else {
              restoreUploadMsg();
            }
          } else {
            if (mUploadMsgForAndroid5 == null) return;
            LogUtil.i("图片文件地址1: " + data.getData().getPath());
            String path = ImageUtil.retrievePath(KFChatActivity.this, mSourceIntent, data);
            LogUtil.i("图片文件地址2: " + path);
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
              Uri fr = Uri.fromFile(new File(path));
              mUploadMsgForAndroid5.onReceiveValue(new Uri[]{fr});
            } else {
              restoreUploadMsg();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
          LogUtil.e(e.getLocalizedMessage());
          restoreUploadMsg();
        }
        break;
      case REQUEST_TAKE_PHOTO:
        // With no stored callback there is no one to deliver the photo to.
        if (mUploadMsgForAndroid5 == null && mUploadMsg == null) return;
        // resultCode is already RESULT_OK here; without a returned data Uri the camera output
        // imageUri is used.
        Uri result = data == null || data.getData() == null ? imageUri : data.getData();
        // The array callback is filled by onActivityResultAboveL, which reads the Intent itself;
        // result is used only by the older callback.
        if (mUploadMsgForAndroid5 != null) {
          onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMsg != null) {
          mUploadMsg.onReceiveValue(result);
          mUploadMsg = null;
        }
        break;
      case 1:
        try {
          if (data.getData() != null) {
            LogUtil.i("文件地址1: " + data.getData().getPath());
            // ContentUtil turns the picked content Uri into a file path; null means it could not
            // be resolved.
            String uri = ContentUtil.getFilePathFromURI(KFChatActivity.this, data.getData());
            if (uri == null) {
              Toast.makeText(KFChatActivity.this, "获取文件失败", Toast.LENGTH_SHORT).show();
              restoreUploadMsg();
              return;
            }
            LogUtil.i("文件地址2: " + uri);
            Uri fr = Uri.fromFile(new File(uri));
            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{fr});
          } else {
            restoreUploadMsg();
          }
        } catch (Exception e) {
          e.printStackTrace();
          // When conversion throws, the raw path of the returned Uri is wrapped as a file Uri and
          // delivered anyway.
          Uri fr = Uri.fromFile(new File(data.getData().getPath()));
          mUploadMsgForAndroid5.onReceiveValue(new Uri[]{fr});
          LogUtil.e(e.getLocalizedMessage());
        }
        break;
    }
  }
  /**
   * 拍照请求返回
   */
  @TargetApi(21)
  private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
    // Only camera results are handled here.
    if (requestCode != REQUEST_TAKE_PHOTO || mUploadMsgForAndroid5 == null) return;
    Uri[] results = null;
    if (resultCode == RESULT_OK) {
      // No Intent means the camera wrote to imageUri, so that single Uri is delivered.
      if (intent == null) results = new Uri[]{imageUri};
      else {
        String dataString = intent.getDataString();
        ClipData clipData = intent.getClipData();
        // ClipData items are collected, but a non-null data string then replaces them: two clip
        // items plus a data string yield a one-element array.
        if (clipData != null) {
          results = new Uri[clipData.getItemCount()];
          for (int i = 0; i < clipData.getItemCount(); i++) {
            ClipData.Item item = clipData.getItemAt(i);
            results[i] = item.getUri();
          }
        }
        if (dataString != null) results = new Uri[]{Uri.parse(dataString)};
      }
    }
    mUploadMsgForAndroid5.onReceiveValue(results);
    // Clearing the field keeps this callback from being answered twice.
    mUploadMsgForAndroid5 = null;
  }
  /**
   * 退出对话,解绑所绑定的WebView
   */
  @Override
  public void onBackPressed() {
    // Back mirrors the home button: leave the talk page and detach the shared WebView before the
    // default back handling finishes the screen.
    H5Schedule.getInstance().outTalkPage();
    linearLayout.removeView(Config.webView);
    super.onBackPressed();
  }
  /**
   * Clearing H5Schedule's title callback stops it from updating the toolbar of a destroyed screen.
   */
  @Override
  protected void onDestroy() {
    //移除客服标签回调
    H5Schedule.getInstance().removeTalkCreateCallback();
    super.onDestroy();
  }
}
