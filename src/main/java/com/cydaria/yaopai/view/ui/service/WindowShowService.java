/*
 * Runs in an Android service to show an overlay window with a wave progress view, upload the
 * user's chosen photos or video to Qiniu storage, and then post the result as a new trend. Once
 * WindowUtil has the window up, it hands the view to show, which parses the start intent and asks
 * the server for an upload token. Photos are uploaded one at a time, each completion starting the
 * next, and their URLs collect in netPath. For other content a frame of the first video is saved
 * as a JPEG on a background task and appended to the list before uploading starts; the first
 * upload then goes through the image-info presenter to setImageInfo. The callbacks share upindex,
 * totalNum, netPath, releaseResultBean and mMap, and progress rows are kept in the local database
 * until the post succeeds or an upload fails.
 */
package com.cydaria.yaopai.view.ui.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.Logutils;
import com.cydaria.yaopai.api.QiNiuCloud;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.api.retrofit2rxjava.CustomObserver;
import com.cydaria.yaopai.db.UpPressDaoOpe;
import com.cydaria.yaopai.db.bean.UpPressDaoBean;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.UpThrendCotentBean;
import com.cydaria.yaopai.model.bean.YPQiNiuBean;
import com.cydaria.yaopai.model.eventbus.CreateTrend;
import com.cydaria.yaopai.model.eventbus.GetTrendLikePointsEvent;
import com.cydaria.yaopai.model.eventbus.RefreshRecomm;
import com.cydaria.yaopai.model.eventbus.YPRefreshAuthConditionEvent;
import com.cydaria.yaopai.model.utils.MyLog;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.mvp.model.Model;
import com.cydaria.yaopai.mvp.presenter.YPGetQiNiuImageInfo;
import com.cydaria.yaopai.mvp.views.YPQiNiuImageInfoView;
import com.cydaria.yaopai.view.myview.WaveProgressView;
import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WindowShowService extends Service implements WindowUtil.OnPermissionListener, YPQiNiuImageInfoView {

    /**
     * Set to the service itself on each start and used to start activities and reach the progress
     * database.
     */
    private Context mContext;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces mIntent, so show reads the extras of the latest start command.
        mContext = this;
        mIntent = intent;
        // The window is shown through WindowUtil, which calls back into showPermissionDialog or
        // show on this service.
        WindowUtil.getInstance().showPermissionWindow(this, this);
        return super.onStartCommand(intent, flags, startId);
    }

    Intent mIntent;
    WaveProgressView ivImage;

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowUtil.getInstance().dismissWindow();
    }

    @Override
    public void showPermissionDialog() {
        // Opens the system screen where the user grants overlay permission for this package;
        // NEW_TASK is needed because the activity is started from a service context.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()));
        MyToast.show("需要取得权限以使用悬浮窗");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    private YPGetQiNiuImageInfo ypGetQiNiuImageInfo;

    @Override
    public void show(WaveProgressView ivImage) {
        ypGetQiNiuImageInfo = new YPGetQiNiuImageInfo(this);
        if (mIntent != null) {
            String stringExtra = mIntent.getStringExtra("json");
            String contentType = mIntent.getStringExtra("contentType");
            mMap = JSON.parseObject(mIntent.getStringExtra("releaseParme"), Map.class);
            List<LocalMedia> selectList = JSON.parseArray(stringExtra, LocalMedia.class);
            this.ivImage = ivImage;
            ivImage.setProgress(0);
            qiniuUpToken(selectList, contentType);
        }
    }



    /**
     * contentType must not be null, since equals is called on it. totalNum is the count used by
     * the progress bar: three photos give 3, one video gives 2.
     */
    public void qiniuUpToken(final List<LocalMedia> selectList, final String contentType) {
        Model.getObservable(Model.getServer().Storage_Token("Storage.Token"), new CustomObserver<BaseBean>(null) {
            @Override
            public void onNext(BaseBean token) {
                onComplete();
                if (!contentType.equals("Photo")) {
                    // videos also upload a cover frame
                    totalNum = selectList.size() + 1;
                    getFirstAtTime(token.getToken(), selectList, contentType);
                } else {
                    totalNum = selectList.size();
                    qiniuUp(token.getToken(), selectList, contentType);
                }
            }
        });
    }

    /**
     * Resets the index and clears netPath so that each run starts at the first item with no URLs
     * left over from an earlier run.
     */
    @SuppressLint("CheckResult")
    public void qiniuUp(final String token, final List<LocalMedia> selectList, final String contentType) {
        upindex = 0;
        netPath.clear();
        upPicQiNiu(token, selectList, contentType);
    }

    /**
     * The path of the file now being uploaded: the compressed copy for photos, the source path
     * otherwise.
     */
    private String upPath;
    /**
     * Index of the item now uploading; it advances only after a photo's upload succeeds, so it
     * also counts finished photos.
     */
    private int upindex = 0;
    List<UpThrendCotentBean> netPath = new ArrayList<>();
    UpThrendCotentBean releaseResultBean = new UpThrendCotentBean();
    /**
     * URL of the first uploaded photo, sent as the post's "Cover".
     */
    String cove = null;
    private String duration;

    /**
     * Recursion through the upload callback walks selectList in order; when upindex reaches the
     * size, all items are done and the post is sent. An empty path only logs, and the chain stops
     * there.
     */
    public void upPicQiNiu(final String token, final List<LocalMedia> selectList, final String contentType) {
        if (upindex < selectList.size()) {
            if (contentType.equals("Photo")) {
                upPath = selectList.get(upindex).getCompressPath();
            } else {
                upPath = selectList.get(upindex).getPath();
            }
            if (!TextUtils.isEmpty(upPath)) {
                // The Qiniu key is the one-based item number as a string, e.g. "1" for the first
                // item; the progress handler turns it back into the database row id.
                QiNiuCloud.configQiNiu().put(upPath, upindex + 1 + "", token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            try {
                                if (contentType.equals("Photo")) {
                                    releaseResultBean = new UpThrendCotentBean();
                                    // Width and height come from the server reply first, then from
                                    // the local media, then 400 by 400. Example: the server gives
                                    // 0 wide and the local media says 1080 by 1920, so 1080 by
                                    // 1920 is kept.
                                    releaseResultBean.setImg_W(info.response.getInt("width"));
                                    releaseResultBean.setImg_H(info.response.getInt("height"));
                                    if (releaseResultBean.getImg_H() == 0 || releaseResultBean.getImg_W() == 0) {
                                        releaseResultBean.setImg_W(selectList.get(upindex).getWidth());
                                        releaseResultBean.setImg_H(selectList.get(upindex).getHeight());
                                        if (releaseResultBean.getImg_H() == 0 || releaseResultBean.getImg_W() == 0) {
                                            releaseResultBean.setImg_W(400);
                                            releaseResultBean.setImg_H(400);
                                        }
                                    }
                                    releaseResultBean.setURL(info.response.getString("url"));
                                    releaseResultBean.setURL_Cover(info.response.getString("url"));
                                    releaseResultBean.setTime("00:00");
                                    // Only the first photo becomes the post's cover.
                                    if (upindex == 0) {
                                        cove = releaseResultBean.getURL();
                                    }
                                    netPath.add(releaseResultBean);
                                    // Advance and recurse only after this result is stored, so the
                                    // items stay in order and only one upload runs at a time.
                                    upindex++;
                                    upPicQiNiu(token, selectList, contentType);
                                } else if (contentType.equals("Vlog")) {
                                    String url = info.response.getString("url");
                                    // The first item's duration in milliseconds is shown as
                                    // minutes and seconds; for example 75000 becomes "01:15". Only
                                    // the first upload takes this path, because the index is not
                                    // advanced here; the flow goes on in setImageInfo.
                                    duration = new SimpleDateFormat("mm:ss").format(new Date(selectList.get(0).getDuration()));
                                    ypGetQiNiuImageInfo.getImageInfo(url);
                                } else {
                                    String url = info.response.getString("url");
                                    duration = new SimpleDateFormat("mm:ss").format(new Date(selectList.get(0).getDuration()));
                                    ypGetQiNiuImageInfo.getImageInfo(url);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Every failing status code is logged the same way, whichever branch
                            // it falls in.
                            if (info.statusCode == 579) {
                                Logutils.I(info.statusCode);
                            } else {
                                if (info.statusCode == 403) {
                                    Logutils.I(info.statusCode);
                                } else {
                                    Logutils.I(info.statusCode);
                                }

                            }
                            // Without this file there is no post: the user is told, and the window
                            // and its progress rows go, as after a post.
                            MyToast.show("上传失败");
                            WindowUtil.getInstance().dismissWindow();
                            UpPressDaoOpe.deleteAllData(mContext);
                        }
                    }
                }, mUploadOptions);
            } else {
                MyLog.show("路径出错");
            }
        } else {
            // Every item is done: the URL list is stored as a JSON string under "content" and the
            // first photo's URL under "Cover", together with the intent's parameters.
            String s = JSON.toJSONString(netPath);
            mMap.put("content", s);
            mMap.put("Cover", cove);
            releaseUp(mMap);
        }
    }

    /**
     * Holds the post parameters parsed in show; the upload steps add "content" and "Cover" to it
     * before releaseUp sends it.
     */
    private Map<String, Object> mMap;

    /**
     * Sends the post. Reward points, if the reply has any extras, come from the first entry and
     * are broadcast. Only a reply with a non-empty id counts as success: it moves the guide pages
     * on, tells other screens to refresh, and removes the window and the progress rows.
     */
    public void releaseUp(Map<String, Object> map) {
        RequestBody requestBody = Model.getRequestBody(map);
        Model.getObservable(Model.getServer().getReleaseAction(requestBody), new CustomObserver<BaseBean>(null) {
            @Override
            public void onNext(BaseBean data) {
                if (data.getExtras().size() > 0 && data.getExtras().size() > 0){
                    int point = data.getExtras().get(0).getPoints();
                    EventBus.getDefault().post(new GetTrendLikePointsEvent("addTrendPoints",point));
                }
                if (!TextUtils.isEmpty(data.getId())) {
                    // The create guide moves from page 1 to 2 only once, since the saved flag is
                    // set here and checked first.
                    if (BaseContents.CreateThrendGuiPage == 1  && !SPUtils.getBoolean("CreateThrendGui")) {
                        SPUtils.save("CreateThrendGui",true);
                        BaseContents.CreateThrendGuiPage = 2;
                    }
                    if(!SPUtils.getBoolean("CreateThrendGuiShare") && BaseContents.CreateThrendGuiSharePage==1)
                        BaseContents.CreateThrendGuiSharePage = 2;
                    EventBus.getDefault().post(new YPRefreshAuthConditionEvent(true));
                    EventBus.getDefault().post(new RefreshRecomm());
                    EventBus.getDefault().post(new CreateTrend("1111111"));
                    WindowUtil.getInstance().dismissWindow();
                    UpPressDaoOpe.deleteAllData(mContext);
                    onDestroy();
                }
            }
        });
    }


    /**
     * Overall percent is (finished items + fraction of the current one) / totalNum * 100. Example:
     * three photos, second at half gives (1 + 0.5) / 3 * 100 = 50. The value is saved under the
     * row whose id is the upload key.
     */
    private UpProgressHandler mUpProgressHandler = new UpProgressHandler() {
        @Override
        public void progress(String s, double v) {
            System.out.println("当前个数：" + upindex);
            ivImage.setProgress((float) (upindex + v) / totalNum * 100);
            UpPressDaoBean upPressDaoBean = new UpPressDaoBean();
            upPressDaoBean.setId(Integer.valueOf(s));
            upPressDaoBean.setCurrPregress(ivImage.getProgress());
            upPressDaoBean.setTotalPregress(1);
            UpPressDaoOpe.saveData(mContext, upPressDaoBean);
        }
    };
    private int totalNum;
    /**
     * This field must come after mUpProgressHandler: initializers run in source order, so placed
     * earlier it would receive a null handler.
     */
    private UploadOptions mUploadOptions = new UploadOptions(null, "", false, mUpProgressHandler, null);

    /**
     * Reads a frame from the first item's video. If no frame can be read, no upload is started.
     * Writing the JPEG happens on MyAsyncTask to keep file work off the main thread.
     */
    private void getFirstAtTime(String token, List<LocalMedia> list, String contentType) {
        if (!contentType.equals("Photo")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            String path = list.get(0).getPath();
            retriever.setDataSource(path);//设置视频位置
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("list", list);
                map.put("bitmap", bitmap);
                map.put("token", token);
                map.put("contentType", contentType);
                String s = JSON.toJSONString(map);
                MyAsyncTask myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute(map);
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class MyAsyncTask extends AsyncTask<Map<String, Object>, Void, Map<String, Object>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Map<String, Object> stringObjectMap) {
            super.onPostExecute(stringObjectMap);
            // Runs on the main thread. The frame becomes an extra LocalMedia with the frame's
            // size, appended to the caller's own list before the upload chain starts.
            List<LocalMedia> localMedia = (List<LocalMedia>) stringObjectMap.get("list");
            Bitmap bitmap = (Bitmap) stringObjectMap.get("bitmap");
            String token = (String) stringObjectMap.get("token");
            String contentType = (String) stringObjectMap.get("contentType");
            File coverpic = (File) stringObjectMap.get("coverpic");
            LocalMedia localMedia1 = new LocalMedia();
            localMedia1.setPath(coverpic.getAbsolutePath());
            localMedia1.setWidth(bitmap.getWidth());
            localMedia1.setHeight(bitmap.getHeight());
            localMedia.add(localMedia1);
            qiniuUp(token, localMedia, contentType);
        }

        @Override
        protected Map<String, Object> doInBackground(Map<String, Object>... params) {
            Map<String, Object> map = params[0];
            // The frame is written under a "YaopaiDown" folder on external storage, made if
            // absent.
            File sdFile = Environment.getExternalStorageDirectory();
            String filePath = sdFile.getAbsolutePath() + "/YaopaiDown";
            File file = new File(filePath);
            if (!file.exists())
                file.mkdir();
            Logutils.I(file.getAbsoluteFile());
            Bitmap bitmap = (Bitmap) map.get("bitmap");
            File coverpic = saveFile(bitmap, file.getAbsolutePath());
            map.put("coverpic", coverpic);
            return map;
        }
    }

    /**
     * Called by the presenter after getImageInfo. It fills the same bean, adds it to netPath, and
     * posts with the given cover URL as "Cover".
     */
    @Override
    public void setImageInfo(YPQiNiuBean qiNiuBean, String VideoUrl,String VideoCoverUrl) {
        releaseResultBean.setURL(VideoUrl);
        releaseResultBean.setURL_Cover(VideoCoverUrl);
        releaseResultBean.setImg_W(qiNiuBean.getWidth());
        releaseResultBean.setImg_H(qiNiuBean.getHeight());
        releaseResultBean.setTime(duration);
        netPath.add(releaseResultBean);
        String s = JSON.toJSONString(netPath);
        mMap.put("content", s);
        mMap.put("Cover", VideoCoverUrl);
        releaseUp(mMap);
    }

    /**
     * The presenter's loading, error and re-login callbacks do nothing here; only setImageInfo
     * moves the flow on.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(int errorCode, String errorInfo) {

    }

    /**
     * This service is only started, never bound, so it offers no binder.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The file is named from the current time in milliseconds, e.g. "1700000000000.jpg", and
     * written as a JPEG at quality 100. On an IOException the error is printed and the File is
     * still returned.
     */
    private File saveFile(Bitmap bm, String dirstr) {
        File appDir = new File(dirstr);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dirstr, fileName);
        String absolutePath = file.getPath();
        try {
            if (!file.exists())
                file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onAgainLogin() {
    }
}
