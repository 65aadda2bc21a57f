/*
 * Shows one user's home page: a collapsing header with avatar, name, status text, follow counts
 * and background image, above four tabbed fragment pages. initData reads the viewed id from the
 * intent and compares it with the stored login id to decide whether the background controls
 * appear. It then builds the pages and tabs and requests the profile, whose response fills the
 * header and seeds the follow state. The owner can change the background through a chain of
 * callbacks: click, popup, changeBackground, picker, onActivityResult, storage token, upload,
 * profile update. A scroll listener fades the toolbar and swaps the expanded name row for the
 * collapsed name bar.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.callback.GenericsCallback;
import com.cydaria.yaopai.callback.JsonGenericsSerializator;
import com.cydaria.yaopai.model.bean.YPQiNiuBean;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyLog;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.NetUtils;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.ScreenUtil;
import com.cydaria.yaopai.model.utils.SharedPrefsUtil;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CustomSlidingTablayout;
import com.cydaria.yaopai.view.myview.window.ChangePersonHomePopu;
import com.cydaria.yaopai.view.ui.Interface.OnChangeBgListener;
import com.cydaria.yaopai.view.ui.fragment.MineLikeFragment;
import com.cydaria.yaopai.view.ui.fragment.MineThrendFragment;
import com.cydaria.yaopai.view.ui.fragment.PersonHomeArticleFragment;
import com.cydaria.yaopai.view.ui.fragment.WoDeCourseFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页
 */
public class WoDe_PersonHomePage_Activity extends AbstractBaseActivity implements OnChangeBgListener {

    @BindView(R.id.iv_gender)
    ImageView iv_gender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_avatar_bar)
    ImageView iv_avatar_bar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back_black)
    ImageView iv_back_black;
    @BindView(R.id.iv_share_black)
    ImageView ivShareBlack;
    @BindView(R.id.rl_share_white)
    RelativeLayout rl_share_white;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.vp)
    ViewPager mViewPager;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.rl_back_white)
    RelativeLayout rl_back_white;
    @BindView(R.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R.id.rl_name_bar)
    RelativeLayout rlNameBar;
    @BindView(R.id.mtoolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_attent)
    ImageView mIvAttent;
    @BindView(R.id.tv_desc1)
    TextView tvDesc1;
    @BindView(R.id.tv_descclick)
    TextView tvDescclick;
    //数量统计
    @BindView(R.id.tv_attentnum)
    TextView mTvAttentnum;
    @BindView(R.id.tv_fansnum)
    TextView mTvFansnum;
    //下滑指示器
    @BindView(R.id.recycler_view_tab_layout)
    CustomSlidingTablayout mRecyclerViewTabLayout;
    //CollapsingToolbarLayout : 实际控制title折叠显示时的一些设置，如：收缩后title显示位置，展开后title显示位置；还有一点重要的就是它可以进行转场动画。
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @BindView(R.id.rl_add_bg)
    RelativeLayout rl_add_bg;
    @BindView(R.id.rl_set_bar)
    RelativeLayout rlSetBar;

    /**
     * Screen width in pixels, read once in initView and used to size the header.
     */
    private int screenWidth;
    int marHeight;
    /**
     * Id of the user whose page is shown, taken from the "teacherId" intent extra. It is sent with
     * the profile, follow and share requests and given to the first two tabs.
     */
    private String teacherId;

    boolean selected;
    private String nickname;
    private String avatar;
    private String role;
    /**
     * Decides which follow request a click sends. It is set from the profile response and changed
     * only after a follow or unfollow call reports Success.
     */
    private boolean isFollow;
    /**
     * When true, leaving with the back key also starts MainActivity before this page finishes.
     */
    private boolean isSplash;
    private String userId;

    //上传图片
    private final int PictureConfig_IMAGE = 7;
    /**
     * A new instance is created in each Storage.Token response just before uploading, so getUpimg
     * relies on that callback having run first.
     */
    private UploadManager uploadManager;
    //登录凭证
    private String token;
    //将视图装在集合中
    private List<Fragment> fragments = new ArrayList<>();
    //要显示的标题
    private ArrayList<String> mTitleDataList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_personhomepage;
    }

    @Override
    public void initView() {
        // 沉浸式状态栏
        setImmBar();
        screenWidth = ScreenUtil.getScreenWidth(WoDe_PersonHomePage_Activity.this);
        // The first header height is 4/3 of the width, the same 3:4 shape the background crop
        // uses; a width of 1080 gives 1440 px.
        setMarginTop(screenWidth * 4 / 3);
    }

    @Override
    public void initData() {
        teacherId = getIntent().getStringExtra("teacherId");
        userId = SPUtils.getString("userId");
        // The background controls show only when the stored login id equals the viewed id. A
        // background already set on the profile hides them again in requestUserGet.
        if (userId.equals(teacherId)) {
            rl_bg.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setVisibility(View.GONE);
        }
        isSplash = getIntent().getBooleanExtra("isSplash", false);
        // The fragments must exist before initViewPagerIndicator builds the adapter, and both
        // steps run before the profile request.
        fillfragment();
        initViewPagerIndicator();
        requestUserGet();
    }

    public String getTeacherId() {
        // Reads the extra from the intent again instead of the teacherId field, so it returns a
        // value even before initData has run.
        return getIntent().getStringExtra("teacherId");
    }

    /**
     * 填充片段
     */
    private void fillfragment() {
        // Only the first two pages receive teacherId when they are created.
        fragments.add(MineThrendFragment.Companion.initStance(teacherId));//动态
        fragments.add(MineLikeFragment.Companion.initStance(teacherId));//喜欢
        fragments.add(new PersonHomeArticleFragment());//文章
        fragments.add(new WoDeCourseFragment());//课程
    }

    /**
     * 初始化下滑指示器
     */
    private void initViewPagerIndicator() {
        // The titles are listed in the same order as the fragments in fillfragment, because the
        // adapter pairs them by position.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("动态");
        mTitleDataList.add("喜欢");
        mTitleDataList.add("文章");
        mTitleDataList.add("课程");

        mViewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments, mTitleDataList));
        // The tab strip takes the titles as an array of four, one per page.
        mRecyclerViewTabLayout.setViewPager(mViewPager, mTitleDataList.toArray(new String[4]));

    }

    /**
     * 请求用户信息
     */
    private void requestUserGet() {
        // Requests only the listed fields from User.Get. The callback fills both the expanded
        // header and the collapsed bar with the same avatar and name.
        NetUtils.getPostFormBuilder().addParams("api", "User.Get")
                .addParams("id", teacherId)
                .addParams("fields", "Id,Avatar,Followed,Role,PersonalStatus,PersonalBackground,MutualFollowed,Nickname,Statistic.FollowingsCount,Statistic.FollowersCount,Gender")
                .build().execute(new GenericsCallback<UserBean>(new JsonGenericsSerializator(), appBar) {
            @Override
            public void onResponse(UserBean response, int id) {
                nickname = response.Nickname;
                avatar = response.Avatar;
                role = response.Role;
                PicassoUtils.CircleImage(WoDe_PersonHomePage_Activity.this, avatar, ivAvatar);
                PicassoUtils.CircleImage(WoDe_PersonHomePage_Activity.this, avatar, iv_avatar_bar);
                tvName.setText(nickname);
                tvNameBar.setText(nickname);

                // isFollow is seeded here, so a follow click made before this response arrives
                // sends User.Follow.
                isFollow = response.Followed;
                // The date view shows only for roles whose text contains "Photographer".
                if (response.Role.contains("Photographer")) {
                    tv_date.setVisibility(View.VISIBLE);
                } else {
                    tv_date.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(response.PersonalStatus)) {
                    tvDesc.setText("");
                    tvDescclick.setVisibility(View.GONE);
                } else {
                    // The more/less toggle appears only for statuses longer than 25 characters.
                    // Both text views get the same text, and onViewClicked switches between them.
                    if (response.PersonalStatus.length() > 25) {
                        tvDescclick.setVisibility(View.VISIBLE);
                    }
                    tvDesc.setText(response.PersonalStatus);
                    tvDesc1.setText(response.PersonalStatus);
                }
                //登陆用户不能关注自己
                if (response.Id.equals(SPUtils.getString("user_id"))) {
                    mIvAttent.setVisibility(View.INVISIBLE);
                }
                if (response.Followed) {
                    mIvAttent.setImageResource(R.mipmap.icon_att);
                } else {
                    mIvAttent.setImageResource(R.mipmap.icon_unatt);
                }
                // Any gender value other than "Female" or "Male" falls back to the female icon.
                if (response.Gender.equals("Female"))
                    iv_gender.setImageResource(R.mipmap.women_logo);
                else if (response.Gender.equals("Male")) {
                    iv_gender.setImageResource(R.mipmap.man_logo);
                } else {
                    iv_gender.setImageResource(R.mipmap.women_logo);
                }
                mTvAttentnum.setText(response.Statistic.FollowingsCount);
                mTvFansnum.setText(response.Statistic.FollowersCount);
                //设置背景图片
                if (!TextUtils.isEmpty(response.PersonalBackground)) {
                    rl_bg.setVisibility(View.GONE);
                    PicassoUtils.loadImageView(mContext, response.PersonalBackground, ivBg);
                }

            }
        });

    }

    /**
     * 动态调取大图尺寸，动态设置高度
     */
    private void getImgInfo() {
        OkHttpUtils.get()
                .url(avatar + "?imageInfo")
                .build().execute(new GenericsCallback<YPQiNiuBean>(new JsonGenericsSerializator()) {
            @Override
            public void onResponse(YPQiNiuBean response, int id) {
                int height = response.getHeight();
                int width = response.getWidth();
                marHeight = screenWidth * height / width;
                MyLog.show("screenWidth=" + screenWidth + "\n" + marHeight + "\n" + width + "\n" + height);
                setMarginTop(marHeight);
            }
        });
    }

    /**
     * 设置TOP
     */
    private void setMarginTop(int height) {
        // Both header sizes come from one height. The collapsing layout starts 50dp above the
        // bottom of the background image. For example, a height of 1440 at density 3 gives a
        // topMargin of 1440 - 150 = 1290 and a background height of 1440.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) collapsing_toolbar
                .getLayoutParams();
        lp.topMargin = height - UiUtils.dip2px(WoDe_PersonHomePage_Activity.this, 50);
        collapsing_toolbar.setLayoutParams(lp);
        RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) ivBg
                .getLayoutParams();
        lp1.height = height;
        ivBg.setLayoutParams(lp1);
    }


    @Override
    protected void initListener() {
        // Keeps the toolbar and name rows in step with the scroll offset, which is 0 when fully
        // expanded and grows more negative as the header collapses.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            @SuppressLint("Range")
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // 完全展开
                    rlNameBar.setVisibility(View.GONE);
                    rlSetBar.setVisibility(View.VISIBLE);
                    rl_name.setAlpha(255);
                    mToolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    // 完全折叠
                    rlNameBar.setVisibility(View.VISIBLE);
                    rlSetBar.setVisibility(View.GONE);
                    rl_name.setAlpha(0);
                    // Fully collapsed uses a fixed alpha of 225 on white, while the large name row
                    // is set to 0.
                    mToolbar.setBackgroundColor(Color.argb(225, 255, 255, 255));

                } else {
                    // Between the two ends, the alpha of the toolbar's white background grows with
                    // the scrolled fraction; an offset of -300 on a 600 range gives (300/600)*255
                    // = 127.
                    int mToolbarAlpha = (int) (((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) * 255);
                    rlNameBar.setVisibility(View.GONE);
                    rlSetBar.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(Color.argb(mToolbarAlpha, 255, 255, 255));
                    rl_name.setAlpha(255);
                }
            }
        });
    }


    /**
     * 网络请求关注和取消关注
     */
    private void requestUserFollow(String id, String api) {
        // A null id sends no request, so neither the follow state nor the icon changes.
        if (id == null) {
            return;
        }
        // The bearer token comes from the token field, which the click handler fills just before
        // this call.
        OkHttpUtils.post().addHeader("Authorization", "Bearer " + token)
                .url(Constants.DEV_BASE_URL)
                .addParams("api", api)
                .addParams("userId", id)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), appBar) {
            @Override
            public void onResponse(StateBean response, int id) {
                if (response.Success) {
                    // The new state comes from which API was called, not from the response body.
                    // On a failed response, isFollow and the icon stay as they were.
                    if (api.equals("User.Follow")) {
                        isFollow = true;
                        MyToast.show("关注成功");
                    } else {
                        MyToast.show("取消关注成功");
                        isFollow = false;
                    }
                    if (isFollow)
                        mIvAttent.setImageResource(R.mipmap.icon_att);
                    else
                        mIvAttent.setImageResource(R.mipmap.icon_unatt);
                }

            }
        });
    }


    @OnClick({R.id.iv_back_black, R.id.rl_back_white, R.id.rl_share_white, R.id.iv_share_black, R.id.iv_attent, R.id.rl_add_bg, R.id.tv_descclick})
    public void onViewClicked(View view) {
        // The two share buttons act alike, and so do the two back buttons; both shares pass
        // "Photographer" as the role to match.
        switch (view.getId()) {
            case R.id.iv_share_black:
                shareHomePage("Photographer");
                break;
            case R.id.rl_share_white:
                shareHomePage("Photographer");
                break;
            case R.id.iv_back_black:
                finish();
                break;
            case R.id.rl_back_white:
                finish();
                break;
            case R.id.rl_add_bg:
                // Only when the stored login id equals the viewed id does the change-background
                // popup open.
                if (userId.equals(teacherId)) {
                    showPopu();
                }
                break;
            //是否关注
            case R.id.iv_attent:
                // The token is read from preferences on every click, with an empty string when
                // none is stored.
                token = SharedPrefsUtil.getValue(WoDe_PersonHomePage_Activity.this, "token", "");
                if (!isFollow) {
                    requestUserFollow(teacherId, "User.Follow");
                } else {
                    requestUserFollow(teacherId, "User.Unfollow");
                }
                break;
            //展开或收起简介
            case R.id.tv_descclick:
                // The selected state of tvDescclick records which of the two status views is
                // showing, so each click flips the label and swaps their visibility.
                if (tvDescclick.isSelected()) {
                    tvDescclick.setSelected(false);
                    tvDescclick.setText("更多");
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc1.setVisibility(View.GONE);
                } else {
                    tvDescclick.setSelected(true);
                    tvDescclick.setText("收起");
                    tvDesc.setVisibility(View.GONE);
                    tvDesc1.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 更换背景
     */
    private void changeBg() {
        // Opens a picker limited to one image, cropped to 3:4 and compressed. The result returns
        // to onActivityResult with request code PictureConfig_IMAGE, which is 7.
        PictureSelector.create(WoDe_PersonHomePage_Activity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .previewImage(true)// 是否可预览图片
                .theme(R.style.picture_default_style)// 主题样式设置
                .imageSpanCount(3)// 每行显示个数
                .isZoomAnim(false)
                .isGif(false)// 是否显示gif图片
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形头像此值建议设为false
                .compress(true)// 是否压缩
                .cropCompressQuality(90)
                .enableCrop(true)//是否裁剪
                .withAspectRatio(3, 4)
                .minimumCompressSize(2048)// 小于该大小的图片不压缩
                .forResult(PictureConfig_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片选择结果回调
        if (resultCode == RESULT_OK && requestCode == PictureConfig_IMAGE) {
            ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            if (selectList.size() > 0) {
                // Shows the picked local file in ivBg at once as a preview, then starts the upload
                // chain by asking for a storage token.
                PicassoUtils.loadLogcalNormalImg(mContext, selectList.get(0).getCompressPath(), ivBg);
                requestStorageToken(selectList);
            }
        }
    }

    /**
     * 获取七牛的上传Token
     */
    private void requestStorageToken(ArrayList<LocalMedia> selectList1) {
        // The upload cannot start until this token response arrives, so it happens inside the
        // callback.
        NetUtils.getPostFormBuilder().addParams("api", "Storage.Token")
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_add_bg) {
            @Override
            public void onResponse(StateBean response, int id) {
                String uploadToken = response.Token;
                uploadManager = new UploadManager();
                // Uploads each selected compressed file with the same token; the picker allows one
                // image, so this normally runs once.
                for (int i = 0; i < selectList1.size(); i++) {
                    getUpimg(selectList1.get(i).getCompressPath(), uploadToken);
                }
            }
        });
    }

    //修改信息
    private void requestUserUpdateInfo(String url) {
        // Saves the uploaded image URL as the profile background. On success only a toast is
        // shown, since ivBg already holds the local preview.
        NetUtils.getPostFormBuilder().addParams("api", "User.UpdateInfo")
                .addParams("personalBackground", url)
                .build().execute(new GenericsCallback<StateBean>(new JsonGenericsSerializator(), rl_add_bg) {
            @Override
            public void onResponse(StateBean response, int id) {
                if (response.Success) {
                    MyToast.show("更换成功");
                }
            }
        });
    }


    public void getUpimg(String imgPath, String token) {
        // Uploads with a null key and no extra options; the completion handler receives the
        // server's JSON reply.
        uploadManager.put(imgPath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // A null reply ends here, so the profile is not updated and the preview stays only
                // on this screen.
                if (res == null) {
                    return;
                }
                try {
                    // Takes "url" from the upload reply and passes it to requestUserUpdateInfo. A
                    // missing field throws JSONException, which is only printed.
                    String url = res.getString("url");
                    requestUserUpdateInfo(url);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * 分享个人主页
     */
    private void shareHomePage(String photographer) {
        // avatar, nickname and role come from the profile response. Before it arrives role is
        // null, so the title without the photographer prefix is used.
        UMImage thumb = new UMImage(WoDe_PersonHomePage_Activity.this, avatar);
        UMWeb web = new UMWeb(Constants.SHARE_HOMEPAGE_URL + teacherId);
        // Roles containing the given word get a title with a photographer prefix; others get the
        // plain title.
        if (role != null && role.contains(photographer)) {
            web.setTitle(String.format("摄影师%s与你分享了Ta在邀拍的摄影故事,点击了解>>", nickname));
        } else {
            web.setTitle(String.format("%s与你分享了Ta在邀拍的摄影故事,点击了解>>", nickname));
        }
        web.setThumb(thumb);
        web.setDescription("快来关注一下吧");
        // Opens the share board limited to six platforms, with results reported to
        // UiUtils.shareListener.
        new ShareAction(WoDe_PersonHomePage_Activity.this)
                .withMedia(web)
                .withText("邀拍")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(UiUtils.shareListener)
                .open();
    }

    /**
     * 点击栈底跳转到MainActivity
     */
    private void goToMainActivity() {
        if (isSplash) {
            startActivity(new Intent(WoDe_PersonHomePage_Activity.this, MainActivity.class));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the optional MainActivity launch and then finishes. The method returns
        // false for every key.
        switch (keyCode) {
            //点击返回按钮的动作
            case KeyEvent.KEYCODE_BACK:
                goToMainActivity();
                finish();
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * 更换背景弹窗
     */
    private void showPopu() {
        // Inflates the popup from popu_trend and registers this activity as its listener, so
        // choosing to change the background calls changeBackground.
        View popuView2 = LayoutInflater.from(mContext).inflate(R.layout.popu_trend, null);
        ChangePersonHomePopu popup = new ChangePersonHomePopu(mContext, popuView2, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setOnChangeBgListener(this);
        popup.show(rl_add_bg);
    }

    @Override
    public void changeBackground() {
        // Leads from the popup to the image picker in changeBg.
        changeBg();
    }
}
