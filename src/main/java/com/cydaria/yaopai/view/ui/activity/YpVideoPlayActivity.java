/*
 * Plays one video whose location arrives in the "vieopath" intent extra, using a GSY standard
 * player bound from the layout. initData sorts the path into local or remote, sets up the player's
 * title, back and fullscreen controls, and starts playback. The lifecycle overrides pause, resume
 * and release the player. One orientation helper is shared by the fullscreen button, the back
 * handler and onDestroy, and it handles rotation. Tapping the delete icon posts an EventBus event
 * and closes the screen.
 */
package com.cydaria.yaopai.view.ui.activity;

import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydaria.yaopai.R;
import com.cydaria.yaopai.model.eventbus.DeltetePic;
import com.cydaria.yaopai.view.base.BaseActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class YpVideoPlayActivity extends BaseActivity {

    @BindView(R.id.video_view)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private OrientationUtils mOrientationUtils;
    private String path;
    private Uri mVideoUri;
    private int type;
    private Pattern compile;
    private Matcher matcher;

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_yp_video_play;
    }

    @Override
    public void initData() {
        path = getIntent().getStringExtra("vieopath");
        compile = Pattern.compile("http");
        matcher = compile.matcher(path);
        // A path with "http" anywhere in it counts as remote. Every other path is treated as a
        // local file, and only local files show the delete icon.
        if (!matcher.find()) {
            ivDelete.setVisibility(View.VISIBLE);
            // From API 24, a local file is wrapped in a FileProvider content Uri whose authority
            // is the package name plus ".fileprovider", so a provider with that authority must be
            // declared. Older versions parse the path directly.
            if (Build.VERSION.SDK_INT >= 24) {
                mVideoUri = FileProvider.getUriForFile(YpVideoPlayActivity.this, mContext.getPackageName() + ".fileprovider", new File(path));
            } else {
                mVideoUri = Uri.parse(path);
            }
        } else {
            mVideoUri = Uri.parse(path);
        }
        // The player is given the raw path, not mVideoUri, and the same path is passed as the
        // title text.
        videoPlayer.setUp(path, true, path);

        ImageView imageView = new ImageView(YpVideoPlayActivity.this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);

        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);

        //设置旋转
        mOrientationUtils = new OrientationUtils(YpVideoPlayActivity.this, videoPlayer);

        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOrientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps playback in step with the activity: it pauses when the activity leaves the
        // foreground and resumes when it returns.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSY manager. The null check covers the case
        // where initData never created the orientation helper.
        GSYVideoManager.releaseAllVideos();
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }

    //返回键监听
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (mOrientationUtils.getScreenType() == 0) {
            // When the helper reports screen type 0, the press only clicks the fullscreen button,
            // which rotates through resolveByClick, and the activity stays open.
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player callbacks before leaving so that none of them reach the finishing
        // activity.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        // The activity deletes nothing itself; it only posts DeltetePic(0) for subscribers and
        // then closes.
        EventBus.getDefault().post(new DeltetePic(0));
        finish();
    }
}
