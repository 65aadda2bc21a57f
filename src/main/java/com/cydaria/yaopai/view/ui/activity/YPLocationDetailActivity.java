/*
 * Shows the detail screen for one photo location. It reads a location id from the launching Intent
 * and sends three separate requests: the location's details, its preview pictures and the users
 * who joined it. Their callbacks fill the header, two horizontal lists and the creator-only more
 * button. Below them, a pager holds two trend fragments. A rating tap opens a dialog whose score
 * goes to the rating presenter, and the add buttons check login and permissions, pick media, then
 * check or compress it before opening the release editor. Fields such as creatorId, reviewed,
 * logo, locationName and mLocationBean hold real values only after setTrendLocation has run.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.BaseContents;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.BaseBean;
import com.cydaria.yaopai.model.bean.ShareBean;
import com.cydaria.yaopai.model.bean.YPLocationUserBean;
import com.cydaria.yaopai.model.bean.YPPunchTrendPictureBean;
import com.cydaria.yaopai.model.bean.YPSearchLocationBean;
import com.cydaria.yaopai.model.utils.GlideLoader;
import com.cydaria.yaopai.model.utils.GlideUtils;
import com.cydaria.yaopai.model.utils.HiddenAnimUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPLocationPicPresenter;
import com.cydaria.yaopai.mvp.presenter.YPLocationRatingPresenter;
import com.cydaria.yaopai.mvp.presenter.YPLocationUserPresenter;
import com.cydaria.yaopai.mvp.presenter.YPTrendLocationGetPresenter;
import com.cydaria.yaopai.mvp.views.YPLocationPicView;
import com.cydaria.yaopai.mvp.views.YPLocationRatingView;
import com.cydaria.yaopai.mvp.views.YPLocationUserView;
import com.cydaria.yaopai.mvp.views.YPTrendLocationGetView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.adapter.YPLocationPicAdapter;
import com.cydaria.yaopai.view.adapter.YPLocationUserAdapter;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.myview.MorePopuWindow;
import com.cydaria.yaopai.view.ui.fragment.YPLocationTrendFragment;
import com.cydaria.yaopai.view.ypdialog.YPLocationRatingDialog;
import com.hedgehog.ratingbar.RatingBar;
import com.lcw.library.imagepicker.ImagePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileWithBitmapResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for four presenters (location details, pictures, users and rating), as the
 * rating dialog's callback and as the app bar's offset listener, so every result arrives through
 * one of the setter methods below.
 */
public class YPLocationDetailActivity extends AbstractBaseActivity<YPTrendLocationGetPresenter, YPTrendLocationGetView> implements YPTrendLocationGetView,YPLocationPicView,YPLocationUserView, YPLocationRatingView, YPLocationRatingDialog.OnLocationRating, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.ctl_layout)
    CollapsingToolbarLayout ctlLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.rv_user)
    RecyclerView rvUser;
    @BindView(R.id.rl_map)
    RelativeLayout rlMap;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rating)
    RatingBar rating;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_user_num)
    TextView tvUserNum;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.ll_addtrend)
    LinearLayout llAddtrend;

    /**
     * The adapter is built on this same list, so appending here and then notifying the adapter is
     * enough to show new pictures; each response adds at most four.
     */
    private List<YPPunchTrendPictureBean.ResultBean> picData = new ArrayList<>();
    private List<YPLocationUserBean.ResultBean> userData = new ArrayList<>();
    private YPLocationPicAdapter ypLocationPicAdapter;
    private YPLocationUserAdapter ypLocationUserAdapter;
    private YPSearchLocationBean.ResultBean mLocationBean;
    private YPLocationPicPresenter ypLocationPicPresenter;
    private YPLocationUserPresenter ypLocationUserPresenter;
    private YPLocationRatingPresenter ypLocationRatingPresenter;
    /**
     * Stays at 1 because nothing here changes it, so only the first page of pictures is requested.
     */
    private int pageIndex = 1;
    private String locationId;
    /**
     * Copied from the details response; it decides whether the rating tap shows a toast or opens
     * the dialog.
     */
    private boolean reviewed;
    /**
     * Holds 0 until setTrendLocation stores the creator's id.
     */
    private long creatorId;
    /**
     * Holds the location's numeric id from the details, which is passed to the create-location
     * screen.
     */
    private int punchId;
    private YPSearchLocationBean.ResultBean mBean;
    private YPLocationRatingDialog ypLocationRatingDialog;
    /**
     * Both are set by setTrendLocation: logo is shown in the rating dialog, and locationName is
     * passed to the release editor.
     */
    private String logo,locationName;

    /**
     * These request codes, 8 and 9, tell the two picker results apart in onActivityResult;
     * permission requests use 1001 and 1002 instead.
     */
    private final int REQUEST_SELECT_IMAGES_CODE = 0x8;
    private final int REQUEST_SELECT_VIDEO_CODE = 0x9;
    /**
     * Holds the media that is sent on to the release editor. The image path appends to it from a
     * background thread and reads it back on the main thread.
     */
    ArrayList<LocalMedia> selectList;

    @Override
    protected void initView() {
        // initData calls methods on ypLocationPicAdapter, so both adapters have to exist before it
        // runs.
        initPic();
        initUserRecycle();
        // Each presenter is given this activity as its view, so its results come back through
        // setPunchPicData, setLocationUser and setLocationRating.
        ypLocationPicPresenter = new YPLocationPicPresenter(this);
        ypLocationUserPresenter = new YPLocationUserPresenter(this);
        ypLocationRatingPresenter = new YPLocationRatingPresenter(this);


    }

    /**
     * Shows the joined users in a horizontal row backed by userData.
     */
    private void initUserRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUser.setLayoutManager(linearLayoutManager);
        ypLocationUserAdapter = new YPLocationUserAdapter(this, userData, R.layout.yp_recycle_location_user_item);
        rvUser.setAdapter(ypLocationUserAdapter);
    }

    /**
     * Shows the preview pictures in a horizontal row backed by picData.
     */
    private void initPic() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPic.setLayoutManager(linearLayoutManager);
        ypLocationPicAdapter = new YPLocationPicAdapter(this,picData, R.layout.yp_recycle_location_pic_item);
        rvPic.setAdapter(ypLocationPicAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initData() {
        // If the extra is absent, locationId is null and that null goes into all three requests
        // below.
        locationId = getIntent().getStringExtra("locationId");
        String userId = SPUtils.getString("user_id");
        // creatorId is still 0 here because setTrendLocation has not yet run, so this hides the
        // more button until setTrendLocation shows it to the creator.
        if (!String.valueOf(creatorId).equals(userId)) {
            ivMore.setVisibility(View.GONE);
        }
        // The adapter gets the id before any pictures arrive.
        ypLocationPicAdapter.setLocationId(locationId);
        ypLocationPicAdapter.notifyDataSetChanged();
        initTabLayout();
        // getPresenter builds a new presenter on each call; this request's answer arrives in
        // setTrendLocation.
        getPresenter().getTrendLocation(locationId);
        ypLocationPicPresenter.getPunchPicData(pageIndex,locationId);
        ypLocationUserPresenter.getLocationUser(locationId);
        // The photo/video add panel starts hidden; iv_add toggles it with the same arguments.
        HiddenAnimUtils.newInstance(this,llAddtrend,ivAdd,134).hideAddView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Lets onOffsetChanged show the toolbar only when the app bar is fully collapsed.
        appBar.addOnOffsetChangedListener(this);
    }
    
    /**
     * Puts the id under the same "locationId" key that initData reads.
     */
    public static void start(Context context,String id){
        Intent starter = new Intent(context, YPLocationDetailActivity.class);
        starter.putExtra("locationId",id);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yp_location_detail;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private void initTabLayout() {
        // Sets up two tabs, each a third of the screen wide; for example, a 1080 px screen gives
        // 360.
        etlLayout.setTotal(2);
        etlLayout.setTotalwidth(UiUtils.getScreenWidth() * 1 / 3);
        etlLayout.addTab("热门");
        etlLayout.addTab("最新");
        List<Fragment> fragments = new ArrayList<>();
        // The fragment order must match the tab order: the true instance sits under the first tab
        // and the false instance under the second.
        fragments.add(YPLocationTrendFragment.getInstance(true));
        fragments.add(YPLocationTrendFragment.getInstance(false));
        MyFragmentAdapter mAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpPager.setAdapter(mAdapter);
        // The pager listener moves the tab indicator when the user swipes, and setupWithViewPager
        // links tab taps back to the pager.
        vpPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpPager);
    }

    @Override
    public YPTrendLocationGetPresenter getPresenter() {
        return new YPTrendLocationGetPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setTrendLocation(YPSearchLocationBean.ResultBean bean) {
        // The whole bean is kept so that a later share tap can read its id, name, logo and
        // creator.
        mLocationBean = bean;
        locationName = bean.getName();
        tvName.setText(bean.getName());
        // For example, an average of 4.5 with 12 reviews shows "4.5 · 12人打分".
        tvPoint.setText(bean.getAverageRating() + " · " + bean.getReviewsCount() + "人打分");
        if (!TextUtils.isEmpty(bean.getType())) {
            // The type is appended after a bar only when it is non-empty; otherwise just the join
            // and view counts are shown.
            tvNum.setText(bean.getJoinCount() + "人打卡 · " + bean.getViewCount() + "次浏览" + " | " + bean.getType());
        } else {
            tvNum.setText(bean.getJoinCount() + "人打卡 · " + bean.getViewCount() + "次浏览");
        }
        // Makes the cover a square as wide as the screen; for example, 1080 px wide gives 1080 ×
        // 1080.
        ViewGroup.LayoutParams layoutParams = ivCover.getLayoutParams();
        layoutParams.width = UiUtils.getScreenWidth();
        layoutParams.height = UiUtils.getScreenWidth();
        ivCover.setLayoutParams(layoutParams);
        // The cover is loaded only when a logo exists; otherwise the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(bean.getLogo())) {
            GlideUtils.showQiniu(this, ivCover, bean.getLogo());
        }
        rating.setStar(bean.getAverageRating());
        tvDesc.setText(bean.getDescription());
        tvAddress.setText(bean.getAddress());
        reviewed = bean.isReviewed();
        // getCreator() must not be null here. The stored id is later used by the more-button
        // checks.
        creatorId = bean.getCreator().getId();
        // This is the first point where the more button can appear, and only when the stored user
        // id matches the creator's id.
        ivMore.setVisibility(String.valueOf(creatorId).equals(SPUtils.getString("user_id")) ? View.VISIBLE : View.GONE);
        punchId = bean.getId();
        mBean = bean;
        bean.getLat();
        bean.getLng();
        bean.getName();
        // The distance is shown exactly as the server gives it, as a number of meters.
        int distance = bean.getDistance();
        tvDistance.setText("距离当前位置 " + distance + " 米");
        // Kept so the rating dialog can show the location's logo.
        logo = bean.getLogo();
    }

    @Override
    public void setPunchPicData(YPPunchTrendPictureBean bean) {
        // Keeps only the first four results; for example, ten returned pictures add four. The
        // adapter still gets the full total from the response.
        if (bean.getResult().size() > 4) {
            picData.addAll(bean.getResult().subList(0, 4));
        } else {
            picData.addAll(bean.getResult());
        }
        // The total comes from the server and can be larger than the number of pictures held.
        ypLocationPicAdapter.setTotal(bean.getTotal());
        ypLocationPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLocationUser(YPLocationUserBean bean) {
        // The count shown comes from the server's total, not from the number of users added to the
        // list.
        int total = bean.getTotal();
        List<YPLocationUserBean.ResultBean> result = bean.getResult();
        userData.addAll(result);
        ypLocationUserAdapter.notifyDataSetChanged();
        tvUserNum.setText(String.valueOf(total));
    }

    @OnClick({R.id.iv_top_back, R.id.iv_add, R.id.iv_add_photo, R.id.iv_add_video, R.id.iv_back, R.id.iv_more, R.id.iv_share, R.id.rl_map, R.id.tv_rating})
    public void onViewClicked(View view) {
        // Read once per tap; an empty token means no user is logged in, and the add buttons send
        // the user to the login screen instead.
        String token = SPUtils.getString("token");

        switch (view.getId()) {
            // Both back buttons fall through to the same finish.
            case R.id.iv_back:
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_more:
                String userId = SPUtils.getString("user_id");
                // Checks the creator again at tap time, using the field that setTrendLocation
                // filled.
                if (String.valueOf(creatorId).equals(userId)) {
                    // Passes the location id as a string and true to the create-location screen.
                    YPCreateLocationActivity.start(this, String.valueOf(punchId), true);
                }
                break;
            case R.id.iv_share:
                // Sharing needs the place, so a tap before its request has answered does nothing.
                if (mLocationBean == null) {
                    break;
                }
                View view1 = LayoutInflater.from(mContext)
                        .inflate(R.layout.popu_more, null);
                MorePopuWindow morePopuWindow = new MorePopuWindow(mContext, view1,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                //popupWindow背景透明度
                morePopuWindow.setBackgroundAlpha(0.7f);
                // This local creatorId shadows the field. It is read straight from mLocationBean.
                String creatorId = String.valueOf(mLocationBean.getCreator().getId());
                // The delete and top options are shown only to the creator; both values come from
                // the same comparison.
                int isShowDelete = SPUtils.getString("user_id").equals(creatorId) ? View.VISIBLE : View.GONE;
                int isShowTop = SPUtils.getString("user_id").equals(creatorId) ? View.VISIBLE : View.GONE;
                ShareBean shareBean = new ShareBean();
                shareBean.setThrendId(String.valueOf(mLocationBean.getId()));
                shareBean.setTitle("@" + SPUtils.getString("current_name") + "向你推荐了拍照好去处 | " + mLocationBean.getName() + "，快来看看吧");
                shareBean.setDesc("location");
                shareBean.setImage(mLocationBean.getLogo());
                // The share link is built by putting the location id into the format string
                // BaseContents.LocationShareLink.
                shareBean.setShareUrl(String.format(BaseContents.LocationShareLink, String.valueOf(mLocationBean.getId())));
                morePopuWindow.setThrendId(shareBean, null, mLocationBean.getName(), isShowDelete, isShowTop, false);
                // The popup is shown at the bottom centre of the window, with ivMore used as the
                // anchor view.
                morePopuWindow.showAtLocation(ivMore, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_map:
                // mBean is still null if the details have not arrived yet.
                YPPersonalMapDetailActivity.start(this, mBean);
                break;
            case R.id.tv_rating:
                // reviewed reflects the last details response; after a successful rating, the
                // reload in setLocationRating refreshes it.
                if (reviewed) {
                    MyToast.show("已打分");
                } else {
                    ypLocationRatingDialog = new YPLocationRatingDialog(this, logo);
                    ypLocationRatingDialog.show();
                    // The dialog reports the chosen score back through setLocationRating(int).
                    ypLocationRatingDialog.setOnLocationRating(this);
                }
                break;
            case R.id.iv_add:
                // Opens or closes the panel that holds the photo and video buttons.
                HiddenAnimUtils.newInstance(this, llAddtrend, ivAdd, 134).toggle();
                break;
            case R.id.iv_add_photo:
                // The return leaves the click handler at once, so no permission check runs for a
                // user who is not logged in.
                if (TextUtils.isEmpty(token)) {
                    YPLoginSeleterActivity.start(this);
                    return;
                }
                int checkCallPhonePermission2 = ActivityCompat.checkSelfPermission(YPLocationDetailActivity.this, Manifest.permission.CAMERA);
                int checkCallPhonePermission3 = ActivityCompat.checkSelfPermission(YPLocationDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int checkCallPhonePermission4 = ActivityCompat.checkSelfPermission(YPLocationDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The image picker opens only when camera, read and write storage are all granted;
                // otherwise the permission result handler reopens it.
                if (checkCallPhonePermission2 == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission3 == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission4 == PackageManager.PERMISSION_GRANTED) {

                    getImageLoader();

                } else {
                    ActivityCompat.requestPermissions(YPLocationDetailActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                }
                break;
            case R.id.iv_add_video:
                if (TextUtils.isEmpty(token)) {
                    YPLoginSeleterActivity.start(this);
                    return;
                }
                int checkCallPhonePermission5 = ActivityCompat.checkSelfPermission(YPLocationDetailActivity.this, Manifest.permission.CAMERA);
                int checkCallPhonePermission6 = ActivityCompat.checkSelfPermission(YPLocationDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Only camera and read storage are checked here, while the request below asks for
                // all three permissions.
                if (checkCallPhonePermission5 == PackageManager.PERMISSION_GRANTED && checkCallPhonePermission6 == PackageManager.PERMISSION_GRANTED) {

                    getVideoLoader();

                } else {
                    ActivityCompat.requestPermissions(YPLocationDetailActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1002);
                }
                break;
        }
    }

    private void getImageLoader() {
        // Offers images only, up to nine, without a camera button; the result arrives with code 8.
        ImagePicker.getInstance()
                .setTitle("选择图片")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(9)//设置最大选择图片数目
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(YPLocationDetailActivity.this, REQUEST_SELECT_IMAGES_CODE);//REQUEST_SELECT_IMAGES_CODE为Intent调用的requestCode
    }

    private void getVideoLoader() {
        // Offers a single video without a camera button; the result arrives with code 9.
        ImagePicker.getInstance()
                .setTitle("选择视频")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(1)//设置最大选择数目
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(YPLocationDetailActivity.this, REQUEST_SELECT_VIDEO_CODE);//REQUEST_SELECT_VIDEO_CODE为Intent调用的requestCode
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first two entries; the request order makes them camera and read storage.
        if (requestCode == 1001) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getImageLoader();
            } else {
                Toast.makeText(YPLocationDetailActivity.this, " no Permission", Toast.LENGTH_SHORT).show();
            }
        }
        // Same check for the video request; when it passes, the video picker opens.
        if (requestCode == 1002) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getVideoLoader();
            } else {
                Toast.makeText(YPLocationDetailActivity.this, " no Permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //发布
        SparseArray<Parcelable> mData = new SparseArray<>();
        // A cancelled pick is ignored, so nothing opens.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_IMAGES_CODE:
                    //返回图片集合，逐张压缩
                    List<String> paths2 = data.getStringArrayListExtra("selectItems");
                    // selectList starts from PictureSelector's reading of the same Intent, and the
                    // compressed entries are added after it.
                    selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
                    // Each picked image is compressed at quality 90 off the main thread, as up to
                    // 9 large picks take long. The editor opens on the main thread when all are done.
                    new Thread(() -> {
                        for (int i = 0; i < paths2.size(); i++) {
                            Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                            options.quality = 90;
                            // Compresses each image and blocks until it is written; the entry
                            // keeps both the source path and the compressed file's path.
                            FileWithBitmapResult pathImage = Tiny.getInstance().source(paths2.get(i)).asFile().withOptions(options).compressWithReturnBitmapSync();
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(paths2.get(i));
                            localMedia.setCompressPath(pathImage.outfile);
                            selectList.add(localMedia);
                        }
                        // The editor has to be opened from the main thread, so the hand-off is
                        // posted back after every image is compressed.
                        runOnUiThread(() -> {
                            for (int i = 0; i < selectList.size(); i++) {
                                // Keys run 0 to n−1 in list order, so the editor receives the
                                // media in the order it was picked.
                                mData.put(i, selectList.get(i));
                            }
                            Intent intent = new Intent(mContext, YpReleaseEditActivity.class);
                            intent.putExtra("contentType", "Photo");
                            Bundle bundle = new Bundle();
                            bundle.putSparseParcelableArray("data", mData);
                            intent.putExtra("bundle", bundle);
                            intent.putExtra("locationName", locationName);
                            intent.putExtra("locationId", locationId);
                            startActivity(intent);
                            // The detail screen closes once the editor is started.
                            finish();
                        });
                    }).start();
                    break;
                case REQUEST_SELECT_VIDEO_CODE:
                    selectList = new ArrayList<>();
                    List<String> paths = data.getStringArrayListExtra("selectItems");
                    // The duration is in milliseconds, and 0 if it cannot be read, so an
                    // unreadable file passes the length check.
                    int localVideoDuration = getLocalVideoDuration(paths.get(0));
                    LocalMedia localMedia2 = new LocalMedia();
                    localMedia2.setDuration(localVideoDuration);
                    localMedia2.setPath(paths.get(0));
                    File file = new File(paths.get(0));
                    long length = file.length();
                    // Limits are 60,000 ms and 100 × 1024 × 1024 = 104,857,600 bytes. For example,
                    // a 45 s, 120 MB clip gets the too-large toast, and a 70 s clip gets the
                    // duration toast.
                    if (localVideoDuration < 60 * 1000) {
                        if (length > 100 * 1024 * 1024) {
                            MyToast.show("视频文件过大");
                        } else {
                            selectList.add(localMedia2);
                            for (int i = 0; i < selectList.size(); i++) {
                                mData.put(i, selectList.get(i));
                            }
                            Intent intent2 = new Intent(mContext, YpReleaseEditActivity.class);
                            intent2.putExtra("contentType", "Video");
                            Bundle bundle2 = new Bundle();
                            bundle2.putSparseParcelableArray("data", mData);
                            intent2.putExtra("bundle", bundle2);
                            intent2.putExtra("locationName", locationName);
                            intent2.putExtra("locationId", locationId);
                            startActivity(intent2);
                            finish();
                        }
                    } else {
                        MyToast.show("视频时长超过上传的限制");
                    }
                // The video case has no break, so it falls through to this break.
                default:
                    break;
            }
        }
    }

    /**
     * 获取本地视频文件时间长度，失败时返回0
     */
    public static int getLocalVideoDuration(String videoPath) {
        // Integer.parseInt throws on null metadata, and the catch below turns that into the
        // default of 0.
        int duration = 0;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoPath);
            duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setLocationRating(BaseBean bean) {
        // A non-null id is taken as success; the details are requested again so the average, the
        // count and reviewed are refreshed.
        if (bean.getId() != null) {
            MyToast.show("提交成功");
            getPresenter().getTrendLocation(locationId);
        }
        // The dialog is closed whether or not the submission succeeded.
        if (ypLocationRatingDialog != null && ypLocationRatingDialog.isShowing()) {
            ypLocationRatingDialog.dismiss();
        }
    }

    @Override
    public void setLocationRating(int rating) {
        // Sends the score from the dialog; the server's answer comes back in
        // setLocationRating(BaseBean).
        ypLocationRatingPresenter.getTrendLocationRating(locationId, rating);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the app bar is expanded and grows more negative as it collapses.
        // For example, with a range of 600, −600 shows the toolbar and −300 hides it.
        int abs = Math.abs(verticalOffset);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (abs >= totalScrollRange) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        }
    }
}
