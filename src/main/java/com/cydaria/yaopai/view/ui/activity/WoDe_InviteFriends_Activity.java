/*
 * Shows a user's invitation cards in a swipeable pager and lets them share or save the page
 * currently on screen. When a tutorial id was passed in, initData asks the presenter for the
 * cards, and getInviteCard fills the pager from the returned image URLs. Sharing and saving both
 * capture the pager's drawing cache, which initData turns on. A share waits 100 ms and then opens
 * the share panel. A long press on a card opens a save dialog, which checks storage permissions
 * before writing the capture to the gallery. The cache is destroyed after each save and after each
 * share outcome.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.api.SPUtils;
import com.cydaria.yaopai.model.utils.ImgUtils;
import com.cydaria.yaopai.model.utils.MyToast;
import com.cydaria.yaopai.model.utils.PicassoUtils;
import com.cydaria.yaopai.mvp.base.AbstractBaseActivity;
import com.cydaria.yaopai.mvp.presenter.InviteFriendsPresenter;
import com.cydaria.yaopai.mvp.views.InviteFriendsView;
import com.cydaria.yaopai.view.myview.CustomToolBar;
import com.cydaria.yaopai.view.myview.ZoomOutPageTransformer;
import com.cydaria.yaopai.view.ypdialog.RateDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own MVP view, so the presenter delivers cards through getInviteCard, and it receives
 * the EasyPermissions grant and deny callbacks.
 */
public class WoDe_InviteFriends_Activity extends AbstractBaseActivity<InviteFriendsPresenter, InviteFriendsView> implements InviteFriendsView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    @BindView(R.id.toolbar)
    CustomToolBar mCustomToolBar;

    /**
     * 教程id
     */
    private String tutorialId;
    /**
     * Holds only the save dialog, so saveImage can dismiss it once the permission flow ends;
     * showDialog uses a local dialog of the same name and leaves this field untouched.
     */
    private RateDialog mDialog;
    /**
     * Passed to EasyPermissions when asking for storage access; neither permission callback checks
     * it.
     */
    private static final int REQUEST_CODE_SAVE_IMG = 10;
    /**
     * Created in initData on the UI thread; the share click posts its delayed capture through it,
     * so it must exist before the share icon is tapped.
     */
    private Handler mHandler;
    /**
     * Comes from the intent and is inserted between two string resources in the tips dialog text.
     */
    private String WeChatPromotionCount;

    @Override
    public void initView() {
        mCustomToolBar.setTitle("邀请好友");
        Intent intent = getIntent();
        // Stays null when the caller sends no id, and then no card request is made.
        tutorialId = intent.getStringExtra("tutorialId");
        WeChatPromotionCount = intent.getStringExtra("WeChatPromotionCount");
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(this,"invitation_card");
        // The first argument makes the pager draw its pages in reverse order, so the zoom-out
        // transformer can overlap them.
        vp_pager.setPageTransformer(true, new ZoomOutPageTransformer());

        // With caching enabled, getDrawingCache builds a bitmap of what the pager shows, and it
        // rebuilds that bitmap after each destroyDrawingCache.
        vp_pager.setDrawingCacheEnabled(true);
        vp_pager.buildDrawingCache();
        // Without a tutorial id the pager never gets an adapter and stays empty.
        if (tutorialId != null) {
            requestTutorialWeChatPromotionQrCodeGet();
        }
        mHandler = new Handler();
        // The tips dialog opens every time the screen starts, and again from the toolbar's right
        // text.
        showDialog();
    }

    @Override
    protected void initListener() {

        mCustomToolBar.setOnRightTvAndIvClickListener(new CustomToolBar.OnRightTvAndIvClickListener() {
            @Override
            public void onRightIv() { //点击分享
                // The capture runs 100 ms after the tap, on the thread that owns the handler.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = vp_pager.getDrawingCache();
                        // If no cache bitmap can be built, the tap does nothing.
                        if (bitmap != null) {
                            UMImage image = new UMImage(WoDe_InviteFriends_Activity.this, bitmap);//bitmap文件

                            // The same bitmap serves as both the image and its thumbnail.
                            UMImage thumb = new UMImage(WoDe_InviteFriends_Activity.this, bitmap);
                            image.setThumb(thumb);
                            image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
                            new ShareAction(WoDe_InviteFriends_Activity.this)
                                    .withMedia(image)
                                    .withText("邀拍")
                                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                    .setCallback(shareListener)
                                    .open();
                        }

                    }
                }, 100);


            }

            @Override
            public void onRightTv() { //点击右侧

                showDialog();
            }
        });
    }

    @Override
    public InviteFriendsPresenter getPresenter() {
        // Each call builds a new presenter bound to the current MVP view, so the card request uses
        // a new instance.
        return new InviteFriendsPresenter(getMvpView());
    }

    private void showDialog() {
        // A local final dialog, so the OK button's listener can dismiss it.
        final RateDialog mDialog = new RateDialog(this);
        RelativeLayout rl_common = (RelativeLayout) mDialog.findViewById(R.id.rl_common);
        RelativeLayout rl_invite_tips = (RelativeLayout) mDialog.findViewById(R.id.rl_invite_tips);
        // The shared dialog layout has several sections; only the invite tips section is shown.
        rl_common.setVisibility(View.GONE);
        rl_invite_tips.setVisibility(View.VISIBLE);
        TextView tv_tips1 = (TextView) rl_invite_tips.findViewById(R.id.tv_tips1);
        TextView tv_tips2 = (TextView) rl_invite_tips.findViewById(R.id.tv_tips2);
        ImageView iv_ok = (ImageView) rl_invite_tips.findViewById(R.id.iv_ok);
        // The first line is resource 1 + the promotion count + resource 2, e.g. "...5..." when the
        // count is "5".
        tv_tips1.setText(getResources().getString(R.string.invite_friends_1) + WeChatPromotionCount + getResources().getString(R.string.invite_friends_2));
        SpannableString spStr = new SpannableString(getResources().getString(R.string.invite_friends_3));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.yp_blue));
        // Colors characters 2 to 5 (end index 6 is exclusive) of the third string; that string
        // must be at least 6 characters long, or setSpan throws.
        spStr.setSpan(colorSpan, 2, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tips2.setText(spStr);
        iv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });


        mDialog.show();
    }


    /**
     * 显示保存图片的dialog
     */
    private void showSaveDialog() {
        // Kept in the field so saveImage can dismiss it after the user answers the permission
        // request.
        mDialog = new RateDialog(this);
        final TextView tip_cancle_left = (TextView) mDialog.findViewById(R.id.tip_cancle);
        final RelativeLayout rl_normal = (RelativeLayout) mDialog.findViewById(R.id.rl_normal);
        final RelativeLayout positiveButton = (RelativeLayout) mDialog.findViewById(R.id.positiveButton);
        final TextView tip_content = (TextView) mDialog.findViewById(R.id.tv_tips);
        final TextView tip_title = (TextView) mDialog.findViewById(R.id.tip_title);
        final TextView tip_ok = (TextView) mDialog.findViewById(R.id.tip_ok);
        // Shows the confirm button that the dialog layout keeps hidden by default.
        positiveButton.setVisibility(View.VISIBLE);
        tip_cancle_left.setText("取消");
        tip_ok.setText("确认保存");
        tip_title.setText("是否保存图片");

        mDialog.setMyClickListener(new RateDialog.onClickRateDialog() {
            @Override
            public void onClickLeft() {
                mDialog.dismiss();
            }

            @Override
            public void onClickRight() {
                // Confirm starts the permission check, and the save follows from it; cancel only
                // closes the dialog.
                requestPermission();
            }
        });

        mDialog.show();
    }

    /**
     * 获取邀请好友的卡片
     */
    private void requestTutorialWeChatPromotionQrCodeGet() {
        HashMap<String, Object> map = new HashMap<>();
        // The API name, tutorial id and stored user id go to the presenter as form parameters.
        map.put("api", "Tutorial.GenerateWeChatPromotionCard");
        map.put("tutorialId", tutorialId);
        map.put("userId", SPUtils.getString("user_id"));
        getPresenter().getCard(map);
    }

    /**
     * 获取到邀请好友的卡片回调
     *
     * @param images
     */
    @Override
    public void getInviteCard(String[] images) {
        // Guards against the callback arriving after the bound views are gone.
        if (vp_pager != null) {
            vp_pager.setAdapter(new MyPagerAdapter(images));
        }
    }

    /**
     * 申请权限
     */
    private void requestPermission() {
        // Runtime permissions exist only from Android M on; older versions save directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                // Already have permission, do the thing
                saveImage();
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(this, "保存图片需要读取sd卡的权限",
                        REQUEST_CODE_SAVE_IMG, perms);
            }
        } else {
            saveImage();
        }
    }

    private void saveImage() {
        // Saves whatever page the pager currently shows. The dialog is closed and a toast shown
        // both on success and on failure.
        if (ImgUtils.saveImageToGallery(this, vp_pager.getDrawingCache())) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            MyToast.show("保存图片成功");
        } else {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            MyToast.show("保存图片失败，请稍后重试");
        }
        // Drops the cached bitmap; the next capture builds a new one from the current page.
        vp_pager.destroyDrawingCache();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Any grant, whatever the request code, goes straight to the save.
        saveImage();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Sends the user to the system settings only when a permission is permanently denied; a
        // plain denial does nothing more.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the app settings screen tries the save again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            saveImage();
        }
    }

    /**
     * One page per card image URL, each showing a single image that opens the save dialog on long
     * press.
     */
    private class MyPagerAdapter extends PagerAdapter {

        String[] pics;

        public MyPagerAdapter(String[] pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and its image loads from the URL at the same position.
            View view = View.inflate(WoDe_InviteFriends_Activity.this, R.layout.item_invitefriend, null);
            ImageView iv_card = (ImageView) view.findViewById(R.id.iv_card);
            PicassoUtils.loadImageView(WoDe_InviteFriends_Activity.this, pics[position], iv_card);
            container.addView(view);
            iv_card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showSaveDialog();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the page view that instantiateItem returned, so removing it undoes the
            // add.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Every share outcome destroys the drawing cache and shows a toast; only onResult also logs
     * the success event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            vp_pager.destroyDrawingCache();
            MyToast.show("分享成功");
            MobclickAgent.onEvent(WoDe_InviteFriends_Activity.this, "card_share_success");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            vp_pager.destroyDrawingCache();
            MyToast.show("分享成功");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            vp_pager.destroyDrawingCache();
            MyToast.show("分享成功");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wode_invitefriends;
    }
}
