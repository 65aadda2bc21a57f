/*
 * Stand-in for LeCloud's UIVodVideoView (the LeCloud player SDK is not served): an on-demand video
 * player with a small skin, playing through android.widget.VideoView (BaseSurfaceView).
 * - setDataSource(bundle) plays the bundle's "vuid" when it is a playable uri (http, https, rtsp,
 *   file, content, android.resource). A LeCloud video id cannot be resolved without the LeCloud
 *   cloud, so the view shows that the video cannot be played and reports nothing.
 * - When the video is ready, the listener is asked onGetVideoRateList (the one source) and gets
 *   event 208 (prepared; playback starts with onStart()) and event 210 with "width"/"height" in
 *   the bundle (the video size).
 * - Unpaid (setPaid(false)), playback stops at setIfPreDuration's seconds and the view says the
 *   preview is over, with the whole length from setDurations (milliseconds).
 * - The skin: the title, a share button (LetvShareListener.OnChilkShare(true)), a fullscreen
 *   button that turns the activity to landscape and back, and a MediaController (tap the video)
 *   for pause, play and seeking. In landscape the view fills the screen.
 * - onResume / onPause / onDestroy follow the activity; the position survives a pause.
 */
package com.lecloud.skin.videoview.vod;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.lecloud.sdk.surfaceview.ISurfaceView;
import com.lecloud.sdk.surfaceview.impl.BaseSurfaceView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.skin.ui.LetvShareListener;
import com.lecloud.skin.ui.utils.ScreenUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class UIVodVideoView extends FrameLayout {

    private static final int EVENT_PREPARED = 208;
    private static final int EVENT_VIDEO_SIZE = 210;
    private static final long PREVIEW_CHECK_MS = 500;
    private static final List<String> PLAYABLE_SCHEMES =
            Arrays.asList("http", "https", "rtsp", "file", "content", "android.resource");

    private final BaseSurfaceView surfaceView;
    private final MediaController controller;
    private final TextView titleView;
    private final TextView fullscreenView;
    private final TextView messageView;

    private VideoViewListener videoViewListener;
    private LetvShareListener shareListener;
    private boolean paid = true;
    private int preDurationSeconds;
    private int durationsMs;
    private boolean preparedOnce;
    private boolean playWhenResumed;
    private int resumePosition;
    private boolean fullscreen;
    private int portraitWidth;
    private int portraitHeight;

    private final Runnable previewCheck = new Runnable() {
        @Override
        public void run() {
            if (!paid && preDurationSeconds > 0 && surfaceView.isPlaying()
                    && surfaceView.getCurrentPosition() >= preDurationSeconds * 1000) {
                surfaceView.pause();
                controller.hide();
                showMessage(String.format(Locale.CHINA, "试看结束（共 %d:%02d），购买后观看完整课程",
                        durationsMs / 60000, durationsMs / 1000 % 60));
            }
            postDelayed(this, PREVIEW_CHECK_MS);
        }
    };

    public UIVodVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);

        surfaceView = new BaseSurfaceView(context);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        controller = new MediaController(context);
        surfaceView.setMediaController(controller);
        surfaceView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        surfaceView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showMessage("视频播放出错（" + what + "）");
                return true;
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        int pad = dp(8);
        bar.setPadding(pad, pad, pad, pad);
        titleView = text(context, 16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView shareView = text(context, 14);
        shareView.setText("分享");
        shareView.setPadding(pad, 0, pad, 0);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareListener != null) {
                    shareListener.OnChilkShare(true);
                }
            }
        });
        bar.addView(shareView);
        fullscreenView = text(context, 14);
        fullscreenView.setPadding(pad, 0, 0, 0);
        fullscreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        bar.addView(fullscreenView);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        messageView = text(context, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad * 2, pad, pad * 2, pad);
        messageView.setVisibility(GONE);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateFullscreenLabel();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLetvShareListener(LetvShareListener listener) {
        shareListener = listener;
    }

    public void setVideoViewListener(VideoViewListener listener) {
        videoViewListener = listener;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The preview length in seconds an unpaid user may watch. */
    public void setIfPreDuration(int seconds) {
        preDurationSeconds = seconds;
    }

    /** The video's whole length in milliseconds. */
    public void setDurations(int durationMs) {
        durationsMs = durationMs;
    }

    public ISurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void setDataSource(Bundle bundle) {
        resetPlayer();
        String vuid = bundle != null ? bundle.getString("vuid") : null;
        Uri uri = TextUtils.isEmpty(vuid) ? null : Uri.parse(vuid);
        if (uri == null || uri.getScheme() == null
                || !PLAYABLE_SCHEMES.contains(uri.getScheme().toLowerCase(Locale.ROOT))) {
            showMessage("无法播放该视频（" + vuid + "）：乐视云点播服务不可用");
            return;
        }
        surfaceView.setVideoURI(uri);
        postDelayed(previewCheck, PREVIEW_CHECK_MS);
    }

    /** Starts playback (the app calls it on event 208). */
    public void onStart() {
        messageView.setVisibility(GONE);
        surfaceView.start();
    }

    public void onResume() {
        if (resumePosition > 0) {
            surfaceView.seekTo(resumePosition);
        }
        if (playWhenResumed) {
            surfaceView.start();
        }
    }

    public void onPause() {
        if (!preparedOnce) {
            return;
        }
        playWhenResumed = surfaceView.isPlaying();
        resumePosition = surfaceView.getCurrentPosition();
        surfaceView.pause();
        controller.hide();
    }

    public void onDestroy() {
        resetPlayer();
    }

    /** Stops the current video and forgets it. */
    public void resetPlayer() {
        removeCallbacks(previewCheck);
        controller.hide();
        surfaceView.stopPlayback();
        surfaceView.setVideoURI(null);
        preparedOnce = false;
        playWhenResumed = false;
        resumePosition = 0;
        messageView.setVisibility(GONE);
    }

    private void onVideoPrepared(int width, int height) {
        if (!preparedOnce) {
            preparedOnce = true;
            if (videoViewListener != null) {
                LinkedHashMap<String, String> rates = new LinkedHashMap<>();
                rates.put("source", "原画");
                videoViewListener.onGetVideoRateList(rates);
                videoViewListener.onStateResult(EVENT_PREPARED, new Bundle());
            }
        }
        if (videoViewListener != null && width > 0 && height > 0) {
            Bundle size = new Bundle();
            size.putInt("width", width);
            size.putInt("height", height);
            videoViewListener.onStateResult(EVENT_VIDEO_SIZE, size);
        }
    }

    private void toggleFullscreen() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (ScreenUtils.getOrientation(activity) == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateFullscreenLabel();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape == fullscreen) {
            return;
        }
        fullscreen = landscape;
        if (landscape) {
            portraitWidth = params.width;
            portraitHeight = params.height;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = metrics.heightPixels;
        } else {
            params.width = portraitWidth;
            params.height = portraitHeight;
        }
        setLayoutParams(params);
    }

    private void updateFullscreenLabel() {
        fullscreenView.setText(ScreenUtils.getOrientation(getContext()) == Configuration.ORIENTATION_LANDSCAPE
                ? "退出全屏" : "全屏");
    }

    private void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
