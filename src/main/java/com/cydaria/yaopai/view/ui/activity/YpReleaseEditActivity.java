/*
 * Edits and publishes a post made of picked photos or a single video, a text, mentioned users,
 * circle tags, a location and a series. initData restores a draft from a JSON extra or a media
 * bundle, settrendData builds the tag list the presenter delivers, and EventBus events and
 * activity results fill in the remaining fields. releaseAction packs the fields into a parameter
 * map, saves the post as the record with id 2, and passes the map and the media as JSON to
 * WindowShowService; on API 23 and up this happens only while overlay drawing is allowed, and
 * onResume retries after the settings screen. The handler reads the progress record with id 1
 * every 200 ms and shows it in a popup until that record is gone. Leaving through back() can store
 * the edit as the draft record with id 1.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.db.ReleaseEditDaoOpe;
import com.cydaria.yaopai.db.UpPressDaoOpe;
import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.db.bean.UpPressDaoBean;
import com.cydaria.yaopai.model.bean.TrendTagBean;
import com.cydaria.yaopai.model.eventbus.DeltetePic;
import com.cydaria.yaopai.model.eventbus.YPSelectLocationEvent;
import com.cydaria.yaopai.model.eventbus.YPSeriesSearchEvent;
import com.cydaria.yaopai.model.utils.ButtonUtils;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.HideUtil;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UpPicPopu;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.ReleaseEditPresent;
import com.cydaria.yaopai.mvp.views.ReleaseEditView;
import com.cydaria.yaopai.view.adapter.ReleaseAddPicAdapter;
import com.cydaria.yaopai.view.adapter.YpReleaseTrendAdapter;
import com.cydaria.yaopai.view.myview.AutoLineFeedLayoutManager;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.DialoghintUtils;
import com.cydaria.yaopai.view.myview.LineBreakLayout;
import com.cydaria.yaopai.view.ui.service.WindowShowService;
import com.cydaria.yaopai.view.ui.service.WindowUtil;
import com.alibaba.fastjson.JSON;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as its own click listener for the media grid adapter, the mention label layout and the
 * circle tag adapter, so those callbacks reach the methods below.
 */
public class YpReleaseEditActivity extends AbstractBaseActivity<ReleaseEditPresent, ReleaseEditView> implements ReleaseEditView, ReleaseAddPicAdapter.OnItemClicklistener, LineBreakLayout.OnItemClickListener, YpReleaseTrendAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomToolBar mCustomToolBar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.lbl_atusers)
    LineBreakLayout lbl_atusers;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.rv_tab)
    RecyclerView mRvTab;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.rl_at)
    RelativeLayout RlAt;
    /**
     * The grid adapter is built on this same list object, so the list is changed in place (add,
     * remove, clear, addAll) and never reassigned once the adapter exists.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Kept parallel to atUserId: index i of both lists describes the same mentioned user, and
     * itemdelete and the 4105 result change them together.
     */
    private List<String> atUsername = new ArrayList<>();
    private List<String> atUserId = new ArrayList<>();
    private ReleaseAddPicAdapter mReleaseAddPicAdapter;
    private String mContentType;
    /**
     * Request code passed to ImagePicker and matched in onActivityResult.
     */
    private final int PictureConfig_IMAGE = 7;
    /**
     * 0 means no stored place was chosen, so raw coordinates and names are sent; -1 means the
     * location is hidden and nothing is sent; any other value is sent as trendLocationId.
     */
    private int selectLocationId;
    private String locationName;
    /**
     * 0 means no series was picked, and then joinSeriesId is left out of the request.
     */
    private int seriesId;
    /**
     * Its last entry is always the "+更多" item added in settrendData; the entry at index 0 can be
     * the circle passed in the intent, marked unclosable.
     */
    private List<TrendTagBean.ResultBean> mTrendTags;
    private String mTrendName;
    private String mTrendId;
    private YpReleaseTrendAdapter mYpReleaseTrendAdapter;
    private UpPicPopu mUpPicPopu;
    private String addressDetail;
    private double longitude;
    private double latitude;
    /**
     * Read from the "type" extra: 1 clears all stored drafts when publishing, 2 opens the progress
     * popup in onResume and shows the floating window again from back().
     */
    private int type;

    // what == 1 polls the upload progress; any other message opens the progress popup
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Reads the progress record with id 1; a missing record is taken as a finished
                // upload, which closes the popup, finishes the activity and shows the success
                // toast.
                UpPressDaoBean bean = UpPressDaoOpe.queryAll(mContext, 1);
                if (bean != null) {
                    mUpPicPopu.upData(bean.currPregress + "%", bean.currPregress);
                    // Re-posts itself, so the popup updates every 200 ms for as long as the record
                    // exists.
                    sendEmptyMessageDelayed(1, 200);
                } else {
                    mUpPicPopu.onDisMiss();
                    finish();
                    MyToast.show("上传成功");
                }
            } else {
                // Reached for message 2 from onResume: the floating window is hidden and, if an
                // upload is still running, a popup anchored on the text field takes over its
                // progress display.
                WindowUtil.getInstance().hideWindow();
                UpPressDaoBean bean = UpPressDaoOpe.queryAll(mContext, 1);
                if (bean != null) {
                    mUpPicPopu = new UpPicPopu(mContext, mEtContent);
                    mUpPicPopu.upData(bean.currPregress + "%", bean.currPregress);
                    mHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        }
    };
    /**
     * Set when releaseAction sent the user to the overlay permission screen; onResume then tries
     * the release again.
     */
    private boolean mToGetPermission;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_release_edit;
    }

    /**
     * Removes by index, so the event's position has to lie within selectList; the grid is redrawn
     * from the shortened list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeltetePic deltetePic) {
        selectList.remove(deltetePic.getPosition());
        mReleaseAddPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        setImmBar();
        // The circle id and name come from the caller; settrendData later turns this circle into a
        // checked, unclosable tag.
        mTrendId = getIntent().getStringExtra("trendId");
        mTrendName = getIntent().getStringExtra("trendName");
        locationName = getIntent().getStringExtra("locationName");
        // The location id arrives as a string and has to be numeric, or Integer.parseInt throws.
        String locationId = getIntent().getStringExtra("locationId");
        if (!TextUtils.isEmpty(locationId)) {
            selectLocationId = Integer.parseInt(locationId);
        }
        if (!TextUtils.isEmpty(locationName)) {
            tvLocation.setText(locationName);
        }


        // Registration must happen before the location, series and delete events arrive; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        List<String> strings = new ArrayList<>();
        // A single placeholder label is drawn first; mention labels added later sit after it,
        // which is why itemdelete shifts the index by one.
        strings.add("提醒谁看");
        // The result comes back asynchronously through settrendData, which creates the tag
        // adapter.
        getPresenter().getTrendDatas();
        lbl_atusers.setLables(strings, false);

    }

    @Override
    public void initData() {
        // mContentType decides photo or video handling everywhere below; it is compared with
        // "Photo".
        mContentType = getIntent().getStringExtra("contentType");
        String json = getIntent().getStringExtra("data");
        type = getIntent().getIntExtra("type", 0);
        if (!TextUtils.isEmpty(json)) {
            // The draft's mention lists replace the field lists outright, so later edits change
            // the lists taken from the parsed bean.
            ReleaseEditBean bean = JSON.parseObject(json, ReleaseEditBean.class);
            atUsername = bean.getAtUserName();
            atUserId = bean.getAtUserId();
            List<String> pathstr = bean.getPathstr();
            for (int i = 0; i < pathstr.size(); i++) {
                // Every stored path string is a LocalMedia serialized to JSON, matching what
                // releaseAction and back() write.
                LocalMedia localMedia = JSON.parseObject(pathstr.get(i), LocalMedia.class);
                selectList.add(localMedia);
            }
            List<String> strings = new ArrayList<>();
            for (String s : atUsername) {
                strings.add(s);
            }
            lbl_atusers.setLables(strings, true);
            mEtContent.setText(bean.getContentstr());
        }

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Items are read by the keys 0 to size-1, so the sparse array has to hold consecutive
            // keys starting at 0.
            SparseArray sparseArray = bundle.getSparseParcelableArray("data");
            for (int i = 0; i < sparseArray.size(); i++) {
                selectList.add((LocalMedia) sparseArray.get(i));
            }
        }
        // Four media cells per row, laid out vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(gridLayoutManager);
        // onResume and initListener both call this adapter, so they depend on it being created
        // here.
        mReleaseAddPicAdapter = new ReleaseAddPicAdapter(mContext, selectList, R.layout.item_release_addpic, mContentType);
        mRvList.setAdapter(mReleaseAddPicAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the grid after selections made in other screens or by events.
        mReleaseAddPicAdapter.notifyDataSetChanged();
        if (type == 2) {
            // Delayed by 500 ms before the progress popup takes over from the floating window.
            mHandler.sendEmptyMessageDelayed(2, 500);
        }
        if (mToGetPermission) {
            // On API 23 and up the release only resumes when the user actually granted overlay
            // drawing; below that no runtime check exists, so it always resumes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(mContext)) {
                    releaseAction();
                }
            } else {
                releaseAction();
            }
        }
    }

    /**
     * Requests both storage permissions with code 1002 when write access is missing;
     * onRequestPermissionsResult asks again after a denial.
     */
    private void startLocal() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
        }
    }


    @Override
    public ReleaseEditPresent createPresenter() {
        return new ReleaseEditPresent(getMvpView());
    }

    @OnClick({R.id.tv_location, R.id.tv_series, R.id.tv_trend,R.id.rl_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                YPReleaseLocationMapActivity.start(this);
                break;

            case R.id.tv_series:
                YPSeriesSearchActivity.start(this);
                break;

            case R.id.tv_trend:
                // The current count of checked circles goes to the picker under "seleteNum"; the
                // result comes back with code 101.
                this.startActivityForResult(new Intent(mContext, YpAddTrendActivity.class).putExtra("seleteNum", seleteNum), 101);
                break;
            case R.id.rl_at:
                // The mention list result comes back with code 4105.
                startActivityForResult(new Intent(mContext,Article_AtList.class),4105);
                break;
        }
    }

    /**
     * Number of checked circle tags, kept between 0 and 4 by checkSelect.
     */
    private int seleteNum;

    @Override
    public void checkSelect(int position) {
        TrendTagBean.ResultBean resultBean = mTrendTags.get(position);
        if (resultBean.isCheck()) {
            resultBean.setCheck(false);
            seleteNum--;
        } else if (seleteNum >= 4) {
            MyToast.show("最多选择四个圈子");
            return;
        } else {
            resultBean.setCheck(true);
            seleteNum++;
        }
        mYpReleaseTrendAdapter.notifyDataSetChanged();

    }

    @Override
    public void skipTrendPage() {
        this.startActivityForResult(new Intent(mContext, YpAddTrendActivity.class).putExtra("seleteNum", seleteNum), 101);
    }

    private void releaseAction() {
        // At least one photo or video is required before anything is sent or saved.
        if (selectList.size() == 0) {
            MyToast.show("至少选一张图片");
            return;
        }
        if (type == 1) {
            // A draft-based post clears every stored draft before the new record is written.
            ReleaseEditDaoOpe.deleteAllData(mContext);
        }

        String content = mEtContent.getText().toString().trim();

        final Map<String, Object> parmes = new HashMap<>();
        parmes.put("description", content);
        // The request names the Trend.Insert API; the map is later serialized to JSON for the
        // service.
        parmes.put("api", "Trend.Insert");
        parmes.put("contentType", mContentType);
        List<Long> trendIds = new ArrayList<>();

        // mTrendTags must already be filled by settrendData; only checked tags contribute ids.
        for (TrendTagBean.ResultBean bean : mTrendTags) {
            if (bean.isCheck()) {
                trendIds.add(bean.getId());
            }
        }
        // With no stored place, the raw coordinates and names from the last location event are
        // sent, which stay at their defaults if no event came.
        if (selectLocationId == 0) {
            parmes.put("latitude", latitude);
            parmes.put("longitude", longitude);
            parmes.put("addressDetail", addressDetail);
            parmes.put("locationName", locationName);
        } else if (selectLocationId != -1) {
            parmes.put("trendLocationId", selectLocationId);
        }
        if (seriesId != 0) {
            parmes.put("joinSeriesId", seriesId);
        }
        if (trendIds.size() > 0) {
            parmes.put("tags", trendIds);
        }
        if (atUserId.size() > 0) {
            parmes.put("calls", atUserId);
        }
        // Stores the mention ids as strings, the same form the draft restore reads back.
        List<String> atUserNames = new ArrayList<>();
        for (int i = 0; i < atUserId.size(); i++) {
            atUserNames.add(atUserId.get(i) + "");
        }
        ReleaseEditBean releaseEditBean = new ReleaseEditBean();
        releaseEditBean.setAtUserName(atUsername);
        releaseEditBean.setAtUserId(atUserNames);
        releaseEditBean.setContentType(mContentType);
        // Id 2 marks the record of a post being published, id 1 the draft saved from back().
        releaseEditBean.setId(2L);
        releaseEditBean.setContentstr(getContent());
        releaseEditBean.setPathstr(new ArrayList<String>());
        for (int i = 0; i < selectList.size(); i++) {
            // Each media item is stored as its own JSON string so initData can parse them one by
            // one.
            releaseEditBean.getPathstr().add(JSON.toJSONString(selectList.get(i)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                ReleaseEditDaoOpe.saveData(mContext, releaseEditBean);
                Intent intent = new Intent(mContext, WindowShowService.class);
                intent.putExtra("json", JSON.toJSONString(selectList));
                intent.putExtra("contentType", mContentType);
                intent.putExtra("releaseParme", JSON.toJSONString(parmes));
                // The service receives the media list, the content type and the request map as
                // JSON and does the upload; the activity finishes right after.
                startService(intent);
                finish();
            } else {
                // The flag makes onResume call releaseAction again once the user returns from the
                // settings screen.
                mToGetPermission = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                MyToast.show("需要取得权限以使用悬浮窗");
                startActivity(intent);
            }
        } else {
            ReleaseEditDaoOpe.saveData(mContext, releaseEditBean);
            Intent intent = new Intent(mContext, WindowShowService.class);
            intent.putExtra("json", JSON.toJSONString(selectList));
            intent.putExtra("contentType", mContentType);
            intent.putExtra("releaseParme", JSON.toJSONString(parmes));
            startService(intent);
            finish();
        }


    }

    @Override
    public void settrendData(@NotNull List<TrendTagBean.ResultBean> datas) {
        // The list from the presenter is used as it is and modified in place: the caller's circle
        // is moved to index 0 as checked and unclosable, and the "+更多" item is appended last.
        this.mTrendTags = new ArrayList<>();
        this.mTrendTags = datas;
        if (!TextUtils.isEmpty(mTrendName)) {

            for (TrendTagBean.ResultBean resultBean : datas) {
                // mTrendId has to be a numeric string whenever mTrendName is set, or Long.valueOf
                // throws.
                if (resultBean.getId() == Long.valueOf(mTrendId)) {
                    datas.remove(resultBean);
                    // Breaking right after the removal ends the for-each loop before it steps on
                    // to the next element of the list it just changed.
                    break;
                }
            }
            // The preset circle counts toward the limit of 4 from the start.
            seleteNum++;
            TrendTagBean.ResultBean resultBean = new TrendTagBean.ResultBean();
            resultBean.setName(mTrendName);
            resultBean.setId(Long.valueOf(mTrendId));
            resultBean.setCheck(true);
            resultBean.setUnClose(true);
            this.mTrendTags.add(0, resultBean);
        }
        TrendTagBean.ResultBean resultBean = new TrendTagBean.ResultBean();
        resultBean.setName("+更多");
        this.mTrendTags.add(resultBean);
        // Wraps the tags onto new lines as they fill the row.
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager(mContext, true);
        mRvTab.setLayoutManager(autoLineFeedLayoutManager);
        mYpReleaseTrendAdapter = new YpReleaseTrendAdapter(mContext, this.mTrendTags, R.layout.item_release_trendtab);
        mYpReleaseTrendAdapter.setOnItemClickListener(this);
        mRvTab.setAdapter(mYpReleaseTrendAdapter);
    }

    @Override
    protected void initListener() {
        mReleaseAddPicAdapter.setOnItemClicklistener(this);
        lbl_atusers.setOnItemClickListener(this);
        mCustomToolBar.setOnRightClickListener(() -> {
            // Clicks within 3000 ms of the previous one on the release button are ignored, so one
            // tap yields one release attempt.
            if (!ButtonUtils.isFastDoubleClick(R.id.rl_right, 3000)) {
                // The keyboard is closed before releasing, which may finish the activity or open
                // the settings screen.
                HideUtil.hideSoftKeyboard((Activity) mContext);
                releaseAction();
            }
        });
        mCustomToolBar.setOnLeftClickListener(new CustomToolBar.OnLeftClickListener() {
            @Override
            public void onTitleLeft() {
                back();
            }
        });
    }

    @Override
    public void itemFirst() {
        startActivityForResult(new Intent(mContext,Article_AtList.class),4105);
    }

    @Override
    public void itemdelete(int position) {
        atUsername.remove(position - 1);
        atUserId.remove(position - 1);
    }

    @Override
    public void onItemClick(int position) {
        if (selectList.size() == position) {
            if (mContentType.equals("Photo")) {
                getImageLoader();
            } else {
                // Video content picks one video through PictureSelector, with compression on and
                // results under code 188.
                PictureSelector.create((Activity) mContext)
                        .openGallery(PictureMimeType.ofVideo())
                        .videoMaxSecond(16)
                        .recordVideoSecond(15)
                        .maxSelectNum(1)
                        .compress(true)
                        .forResult(188);
            }
        } else {
            if (mContentType.equals("Photo")) {
                // All photo paths go to the viewer together with the tapped index so it can open
                // at that picture.
                ArrayList<String> images = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    images.add(selectList.get(i).getPath());
                }
                Intent intent = new Intent(mContext, ArticleLargerActivity.class);
                intent.putStringArrayListExtra("imageList", images);
                intent.putExtra("position", position);
                intent.putExtra("delete", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, YpVideoPlayActivity.class);
                // Video content holds a single item, so the first entry is played.
                intent.putExtra("vieopath", selectList.get(0).getPath());
                startActivity(intent);
            }


        }
    }

    /**
     * The current paths are passed in as the preselection, and up to 9 pictures come back under
     * PictureConfig_IMAGE.
     */
    private void getImageLoader() {
        ArrayList<String> selected = new ArrayList<>();
        for (LocalMedia media : selectList) {
            selected.add(media.getPath());
        }
        ImagePicker.getInstance()
                .setTitle("选择图片")
                .showCamera(false)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(9)
                .setImagePaths(selected)
                .setImageLoader(new GlideLoader())
                .start(this, PictureConfig_IMAGE);
    }

    private void back() {
        // Trimmed empty text and no media means nothing to keep, so the activity closes at once.
        if (TextUtils.isEmpty(getContent()) && selectList.size() == 0) {
            finish();
        } else {
            if (type == 2) {
                // When an upload is running the floating window is shown again and no draft prompt
                // appears.
                WindowUtil.getInstance().visibleWindow();
                finish();
            } else {
                new DialoghintUtils().init(mContext)
                        .setTitle(R.string.releastDia_title)
                        .setAff(R.string.releasedia_left, R.color.tab_selete_color)
                        .setClose(R.string.aff, R.color.color_3)
                        .setOnclick(new DialoghintUtils.ButtonOnClickListener() {
                            @Override
                            public void close(AlertDialog dialog) {
                                // This button discards the edit.
                                finish();
                            }

                            @Override
                            public void aff(AlertDialog dialog) {
                                // Saves the same fields as releaseAction, but under id 1, so the
                                // draft survives until a later publish with type 1 clears it.
                                List<String> atUserNames = new ArrayList<>();
                                for (int i = 0; i < atUserId.size(); i++) {
                                    atUserNames.add(atUserId.get(i) + "");
                                }
                                ReleaseEditBean releaseEditBean = new ReleaseEditBean();
                                releaseEditBean.setAtUserName(atUsername);
                                releaseEditBean.setAtUserId(atUserNames);
                                releaseEditBean.setContentType(mContentType);
                                releaseEditBean.setId(1L);
                                releaseEditBean.setContentstr(getContent());
                                releaseEditBean.setPathstr(new ArrayList<String>());
                                for (int i = 0; i < selectList.size(); i++) {
                                    releaseEditBean.getPathstr().add(JSON.toJSONString(selectList.get(i)));
                                }
                                ReleaseEditDaoOpe.saveData(mContext, releaseEditBean);
                                finish();
                            }
                        })
                        .show();
            }

        }

    }


    /**
     * Trimmed text, so text made only of whitespace counts as empty in back().
     */
    private String getContent() {
        return mEtContent.getText().toString().trim();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocation(YPSelectLocationEvent locationEvent) {
        // -1 hides the location and shows "不显示位置"; any other id shows the received name.
        selectLocationId = locationEvent.getLocationId();
        this.locationName = locationEvent.getLocationName();
        this.addressDetail = locationEvent.getAddressDetail();
        this.latitude = locationEvent.getLatitude();
        this.longitude = locationEvent.getLongitude();
        if (selectLocationId == -1) {
            tvLocation.setText("不显示位置");
        } else {
            tvLocation.setText(locationName);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSerise(YPSeriesSearchEvent seriesSearchEvent) {
        String name = seriesSearchEvent.getName();
        // The id becomes joinSeriesId in the request when it is non-zero.
        seriesId = seriesSearchEvent.getId();
        tvSeries.setText(name);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar's left button.
        back();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 4112 is accepted beside RESULT_OK, and both go through the same request code
        // switch.
        if (resultCode == RESULT_OK || resultCode == 4112) {
            switch (requestCode) {
                case PictureConfig_IMAGE:
                    // The picker returns the whole selection as paths under "selectItems".
                    List<String> stringArrayListExtra = data.getStringArrayListExtra("selectItems");
                    // The pictures are compressed off the main thread, as up to 9 large picks take
                    // long, and the list changes on the main thread once all are done.
                    new Thread(() -> {
                        List<LocalMedia> compressed = new ArrayList<>();
                        for (int i = 0; i < stringArrayListExtra.size(); i++) {
                            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                            // Each picture is recompressed at quality 90 synchronously on the
                            // worker thread.
                            options.quality = 90;
                            FileWithBitmapResult compressResult =
                                    Tiny.getInstance().source(stringArrayListExtra.get(i)).asFile().withOptions(options).compressWithReturnBitmapSync();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(stringArrayListExtra.get(i));
                            // The original path stays the media path while the compressed file is
                            // kept as the compress path.
                            localMedia.setCompressPath(compressResult.outfile);
                            compressed.add(localMedia);
                        }
                        runOnUiThread(() -> {
                            // The picker is given the previous selection and returns the full
                            // selection, so it replaces the previous list instead of adding to it.
                            selectList.clear();
                            selectList.addAll(compressed);
                            mReleaseAddPicAdapter.notifyDataSetChanged();
                        });
                    }).start();
                    break;

                case 101:
                    // Code 101 returns one circle's name and id from the picker.
                    String name = data.getStringExtra("name");
                    long id = data.getLongExtra("id", 0);
                    TrendTagBean.ResultBean resultBean = new TrendTagBean.ResultBean();
                    resultBean.setName(name);
                    resultBean.setId(id);
                    // The search stops before the last entry, which is the "+更多" item.
                    for (int i = 0; i < mTrendTags.size() - 1; i++) {
                        if (id == mTrendTags.get(i).getId()) {
                            if (!mTrendTags.get(i).isCheck()) {
                                mTrendTags.get(i).setCheck(true);
                                seleteNum++;
                                if (mTrendTags.get(0).isUnClose()) {
                                    // A newly checked existing tag moves to the front, or to index
                                    // 1 when index 0 holds the unclosable preset circle; a tag
                                    // already checked is left alone.
                                    Collections.swap(mTrendTags, i, 1);
                                } else {
                                    Collections.swap(mTrendTags, i, 0);
                                }
                                mYpReleaseTrendAdapter.notifyDataSetChanged();
                            }
                            return;
                        }

                    }
                    // This local count shadows the field and recounts the checked tags directly
                    // from the list.
                    int seleteNum = 0;
                    for (int i = 0; i < mTrendTags.size(); i++) {
                        if (mTrendTags.get(i).isCheck()) {
                            seleteNum++;
                        }
                    }
                    // A circle not yet listed is checked only while fewer than 4 are checked; with
                    // 4 it is added unchecked.
                    resultBean.setCheck(!(seleteNum >= 4));
                    if (mTrendTags.get(0).isUnClose()) {
                        mTrendTags.add(1, resultBean);
                    } else {
                        mTrendTags.add(0, resultBean);
                    }
                    // The field count rises only when the new tag really got checked.
                    if (resultBean.isCheck() && this.seleteNum < 4) {
                        this.seleteNum++;
                    }
                    mYpReleaseTrendAdapter.notifyDataSetChanged();
                    break;

                case 188:
                    List<LocalMedia> localVideos = PictureSelector.obtainMultipleResult(data);
                    // Only the first returned video is checked, though the whole returned list is
                    // added.
                    LocalMedia media = localVideos.get(0);
                    long videoDuration = media.getDuration();
                    String videoPath = media.getPath();
                    File fileVideo = new File(videoPath);
                    long videoSize = fileVideo.length();
                    // Accepted only when shorter than 15000 ms and no larger than 100 * 1024 *
                    // 1024 = 104857600 bytes.
                    if (videoDuration < 15000) {
                        if (fileVideo.length() > 100 * 1024 * 1024) {
                            MyToast.show("视频文件过大");
                        } else {
                            selectList.addAll(localVideos);
                        }
                    } else {
                        MyToast.show("视频时长超过上传的限制");
                    }
                    break;
                case 4105:
                    // Code 4105 brings one user name and id from the mention list.
                    String users=data.getStringExtra("name");
                    String id2=data.getStringExtra("id");
                    // A user already mentioned is ignored, and at most 10 users can be mentioned;
                    // both returns skip the grid refresh below.
                    if(atUserId.contains(id2)){
                        return;
                    }
                    if(atUserId.size()>=10){
                        MyToast.show("最多@10位用户");
                        return;
                    }

                        atUsername.add(users);
                        atUserId.add(id2);
                        String mTagName = users + " ";
                        Log.i("wch",id2+";"+users);
                        List<String> strings = new ArrayList<>();
                        strings.add(users);
                        // Only the new name is passed to the label layout, with the same true flag
                        // used for restored mentions.
                        lbl_atusers.setLables(strings,true);
                    break;
            }
            // Reached by every result except the early returns above, so the grid reflects any
            // change made in the switch.
            mReleaseAddPicAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1002) {
            // A denied storage permission leads straight to a new request.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                startLocal();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The cursor is visible only for touches with 300 < y <= 700; for example y = 500 shows
        // it, while y = 800 or y = 200 hides it.
        Float y = ev.getY();
        if (y > 700) {
            mEtContent.setCursorVisible(false);
        } else if (y <= 700 && y > 300) {
            mEtContent.setCursorVisible(true);
        } else {
            mEtContent.setCursorVisible(false);
        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    public void finish() {
        // Whenever the activity closes while a progress record exists, the floating window is
        // shown again so the upload stays visible.
        UpPressDaoBean bean = UpPressDaoOpe.queryAll(mContext, 1);
        if (bean != null) {
            WindowUtil.getInstance().visibleWindow();
        }
        super.finish();
    }


    @Override
    protected void onDestroy() {
        // The check prevents unregistering twice, and removing the handler's messages stops the
        // 200 ms polling from running after the activity is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();

    }
}
