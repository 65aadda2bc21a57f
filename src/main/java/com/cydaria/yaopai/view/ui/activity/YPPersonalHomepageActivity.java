/*
 * Shows one user's profile page. The id from the launch intent drives a profile request through
 * YPPersonalHomepagePresenter, and the result arrives in setDataFromNet, which fills the header;
 * below it a ViewPager of four fragments is tied to a tab bar. Follow and unfollow go through a
 * separate YPUserFollowPresenter: the api field records which call was sent, so userFollow can set
 * isFollow to match and ask for the profile again. Profile values cached by setDataFromNet feed
 * the share sheet. The isSplash extra decides whether leaving reopens MainActivity, and an
 * AppBarLayout offset listener hides the toolbar only while the header is fully expanded.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.bean.StateBean;
import com.cydaria.yaopai.model.bean.UserBean;
import com.cydaria.yaopai.model.utils.Constants;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.model.utils.UiUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.YPPersonalHomepagePresenter;
import com.cydaria.yaopai.mvp.presenter.YPUserFollowPresenter;
import com.cydaria.yaopai.mvp.views.YPPersonalHomepageView;
import com.cydaria.yaopai.mvp.views.YPUserFollowView;
import com.cydaria.yaopai.view.adapter.MyFragmentAdapter;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.EnhanceTabLayout;
import com.cydaria.yaopai.view.ui.fragment.YPMyArticleFragment;
import com.cydaria.yaopai.view.ui.fragment.YPMyCourseFragment;
import com.cydaria.yaopai.view.ui.fragment.YPMyLikeFragment;
import com.cydaria.yaopai.view.ui.fragment.YPMyWorksFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

/**
 * Acts as the view for both presenters and as the listener for the custom toolbar buttons and the
 * app bar's scroll offset, so each of these callbacks runs on this one activity.
 */
public class YPPersonalHomepageActivity extends AbstractBaseActivity<YPPersonalHomepagePresenter, YPPersonalHomepageView> implements YPPersonalHomepageView, CustomToolBar.OnRightClickListener, YPUserFollowView, CustomToolBar.OnLeftClickListener, AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.ctb_bar)
    CustomToolBar ctbBar;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.rl_follow)
    RelativeLayout rlFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.rl_fans)
    RelativeLayout rlFans;
    @BindView(R.id.tv_yb)
    TextView tvYb;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.iv_attention)
    ImageView ivAttention;
    @BindView(R.id.rl_yb)
    RelativeLayout rlYb;
    @BindView(R.id.etl_layout)
    EnhanceTabLayout etlLayout;
    @BindView(R.id.tv_desc_more)
    TextView tvDescMore;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.iv_bar_back)
    ImageView ivBarBack;
    @BindView(R.id.tv_bar_name)
    TextView tvBarName;
    @BindView(R.id.iv_bar_share)
    ImageView ivBarShare;
    @BindView(R.id.iv_bar_attention)
    ImageView ivBarAttention;
    @BindView(R.id.rl_name_bar)
    RelativeLayout rlNameBar;
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Built in initView and kept for the activity's life, apart from the profile presenter, so
     * follow requests report back through userFollow.
     */
    private YPUserFollowPresenter ypUserFollowPresenter;
    /**
     * Read from the "isSplash" extra, which defaults to false; start() never sets it, so pages
     * opened through start() never reopen MainActivity when left.
     */
    private boolean isSplash;
    private String nickname;
    private String role;
    private String avatar;
    /**
     * Starts from the profile's Followed flag and is flipped only by a successful userFollow; the
     * click handler reads it to choose between the follow and unfollow calls.
     */
    private boolean isFollow;
    private String teacherId;
    /**
     * Name of the last follow call sent; userFollow compares it to "User.Follow", so it must be
     * set before the request goes out.
     */
    String api = "";
    private String points;

    @Override
    protected int getLayoutId() {
        return R.layout.yp_activity_personal_homepage;
    }

    /**
     * setTotal(4) comes before the four addTab calls, and the tab order must match the fragment
     * order built in initData.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    protected void initView() {
        ctbBar.setOnRightClickListener(this);
        ctbBar.setOnLeftClickListener(this);
        ypUserFollowPresenter = new YPUserFollowPresenter(this);
        etlLayout.setTotal(4);
        etlLayout.addTab("作品");
        etlLayout.addTab("喜欢");
        etlLayout.addTab("文章");
        etlLayout.addTab("课程");
    }

    @Override
    protected void initData() {
        appBar.addOnOffsetChangedListener(this);
        // The "teacherId" extra must be present, because equals is called on it directly; only
        // when it matches the stored "user_id" (the viewer's own page) is the points row shown.
        teacherId = getIntent().getStringExtra("teacherId");
        if (teacherId.equals(SPUtils.getString("user_id"))) {
            rlYb.setVisibility(View.VISIBLE);
            points = getIntent().getStringExtra("points");
            tvYb.setText(points);
        } else {
            rlYb.setVisibility(View.GONE);
        }
        isSplash = getIntent().getBooleanExtra("isSplash", false);
        // Starts the profile request; the reply arrives later in setDataFromNet, so share and the
        // header stay empty until then.
        getPresenter().getDataFromNet(teacherId);
        // List order is page order and must match the tab labels added in initView; only the first
        // two fragments get the user id, the last two get just an item layout.
        ArrayList fragments = new ArrayList<>();
        fragments.add(YPMyWorksFragment.getInstance(teacherId));
        fragments.add(YPMyLikeFragment.getInstance(teacherId));
        fragments.add(YPMyArticleFragment.getInstance(R.layout.yp_recycle_item_my_article));
        fragments.add(YPMyCourseFragment.getInstance(R.layout.yp_recycle_item_course_collection));
        MyFragmentAdapter myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        vpView.setAdapter(myFragmentAdapter);
        // The page listener moves the tab indicator on swipes, and setupWithViewPager makes tab
        // clicks change pages.
        vpView.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(etlLayout.getTabLayout()));
        etlLayout.setupWithViewPager(vpView);

    }

    /**
     * Returns a new presenter on every call, so the requests from initData and userFollow each go
     * through a separate instance.
     */
    @Override
    public YPPersonalHomepagePresenter getPresenter() {
        return new YPPersonalHomepagePresenter(this);
    }

    @Override
    public void setDataFromNet(UserBean userInfo) {
        // Cached so shareHomePage can build its title and thumbnail later.
        nickname = userInfo.Nickname;
        role = userInfo.Role;
        avatar = userInfo.Avatar;
        isFollow = userInfo.Followed;
        PicassoUtils.CircleImage(this, avatar, ivAvatar);
        tvAuthor.setText(nickname);
        // Role must be non-null here; the medal shows only when it contains "Photographer".
        if (role.contains("Photographer")) {
            tvMedal.setVisibility(View.VISIBLE);
        } else {
            tvMedal.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(userInfo.PersonalStatus)) {
            tvDesc.setText("");
            ivMore.setVisibility(View.GONE);
        } else {
            // Both text views get the full status, and the arrow toggles which one is shown; for
            // example, a 20-character status shows the arrow, while a 10-character one hides it.
            if (userInfo.PersonalStatus.length() > 15) {
                ivMore.setVisibility(View.VISIBLE);
            } else {
                ivMore.setVisibility(View.GONE);
            }
            tvDesc.setText(userInfo.PersonalStatus);
            tvDescMore.setText(userInfo.PersonalStatus);
        }
        // On the viewer's own page both follow buttons are hidden; for other users their
        // visibility is left as the layout set it.
        if (userInfo.Id.equals(SPUtils.getString("user_id"))) {
            ivAttention.setVisibility(View.GONE);
            ivBarAttention.setVisibility(View.GONE);
        }
        // Both follow icons, in the header and in the collapsed bar, are set from the same flag so
        // they stay in step.
        if (isFollow) {
            ivAttention.setImageResource(R.mipmap.yp_icon_new_followed);
            ivBarAttention.setImageResource(R.mipmap.yp_user_icon_bar_follow);
        } else {
            ivAttention.setImageResource(R.mipmap.yp_icon_new_follow);
            ivBarAttention.setImageResource(R.mipmap.yp_user_icon_bar_unfollow);
        }
        tvFollow.setText(userInfo.Statistic.FollowingsCount);
        tvFans.setText(userInfo.Statistic.FollowersCount);
        tvBarName.setText(nickname);
    }

    @OnClick({R.id.iv_bar_back, R.id.iv_bar_share, R.id.iv_more, R.id.rl_follow, R.id.rl_fans, R.id.iv_attention, R.id.iv_bar_attention, R.id.rl_yb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bar_back:
                // Leaving by the bar's back arrow reopens MainActivity only for a splash launch,
                // then closes this page.
                goToMainActivity();
                finish();
                break;
            case R.id.iv_bar_share:
                shareHomePage("Photographer");
                break;
            case R.id.iv_attention:
            case R.id.iv_bar_attention:
                // isFollow is not changed here; it flips only when userFollow gets a successful
                // reply, so a failed request leaves the icons and the next choice as they were.
                if (!isFollow) {
                    api = "User.Follow";
                    ypUserFollowPresenter.getUserFollow(api, teacherId);

                } else {
                    api = "User.Unfollow";
                    ypUserFollowPresenter.getUserFollow(api, teacherId);

                }
                break;
            case R.id.iv_more:
                // The arrow's selected state stores whether the status is expanded; each tap swaps
                // the image and which text view is visible.
                if (!ivMore.isSelected()) {
                    ivMore.setSelected(true);
                    ivMore.setImageResource(R.mipmap.icon_desc_up);
                    tvDesc.setVisibility(View.GONE);
                    tvDescMore.setVisibility(View.VISIBLE);
                } else {
                    ivMore.setSelected(false);
                    ivMore.setImageResource(R.mipmap.icon_desc_more);
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDescMore.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_follow:
                YPFansActivity.start(this, teacherId, "guanzhu");
                break;
            case R.id.rl_fans:
                YPFansActivity.start(this, teacherId, "fans");
                break;
            case R.id.rl_yb:
                YPMineYBActivity.start(this,teacherId);
                break;
        }
    }

    /**
     * keyword is matched against the cached role; when it matches, the title gains a photographer
     * prefix before the nickname.
     */
    private void shareHomePage(String keyword) {
        // Uses avatar, role and nickname from setDataFromNet. If sharing happens before the
        // profile loads, role is null and nothing is shared.
        if (role == null) {
            return;
        }
        UMImage image = new UMImage(this, avatar);
        // The shared link is the homepage base URL with the profile id appended.
        UMWeb web = new UMWeb(Constants.SHARE_HOMEPAGE_URL + teacherId);
        if (role.contains(keyword)) {
            web.setTitle(String.format("摄影师%s分享了 TA 在邀拍的摄影故事，点击查看更多", nickname));
        } else {
            web.setTitle(String.format("%s分享了 TA 在邀拍的摄影故事，点击查看更多", nickname));
        }
        web.setThumb(image);
        web.setDescription("喜欢加个关注呀");
        // Opens the share panel limited to six platforms, and the share outcome is reported to
        // UiUtils.shareListener.
        new ShareAction(this).withMedia(web).withText("邀拍")
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(UiUtils.shareListener).open();
    }

    /**
     * Passes only the profile id and points; no "isSplash" extra is set.
     */
    public static void start(Context context, String teacherId, String points) {
        Intent intent = new Intent(context, YPPersonalHomepageActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("points", points);
        context.startActivity(intent);
    }

    @Override
    public void onRight() {
        shareHomePage("Photographer");
    }

    /**
     * Only starts MainActivity; closing this page is left to the callers.
     */
    private void goToMainActivity() {
        if (isSplash) {
            startActivity(new Intent(this, MainActivity.class));

        }
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity first, and MainActivity is then started for a
        // splash launch.
        super.onBackPressed();
        goToMainActivity();
    }

    @Override
    public void userFollow(StateBean stateBean) {
        // A failed reply changes nothing. A successful one re-requests the profile so the icons
        // and counts redraw, and sets isFollow from the call that was sent.
        if (stateBean.Success) {
            getPresenter().getDataFromNet(teacherId);
            if (api.equals("User.Follow")) {
                isFollow = true;
                MyToast.show("关注成功");
            } else {
                MyToast.show("取消关注成功");
                isFollow = false;
            }
        }
    }

    @Override
    public void onTitleLeft() {
        goToMainActivity();
        finish();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset is 0 when the header is fully expanded, and the toolbar hides only then. For
        // example, with a scroll range of 300, an offset of -120 and an offset of -300 both show
        // it.
        if (offset == 0) {
            if (mToolBar != null) {
                mToolBar.setVisibility(View.GONE);
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            if (mToolBar != null) {
                int sum = appBarLayout.getTotalScrollRange();
                int dif = Math.abs(offset);
                mToolBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
