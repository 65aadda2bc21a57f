/*
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): a FrameLayout that plays one
 * video (URL or file path) in an android.widget.VideoView, with the library's usual controls
 * drawn in code: a top bar (back button, title), a start/pause button in the middle, a bottom bar
 * (time, seek bar, fullscreen button), a loading spinner and a thumbnail shown until the video
 * runs. A tap shows or hides the controls; with setIsTouchWiget(true) a horizontal drag seeks.
 * No caching (setUp's cacheWithPlay is ignored), no gesture volume or brightness, no floating
 * window. The fullscreen button turns the activity to landscape unless the app sets its own
 * click listener.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

/**
 * Unlike the library's player, the back and fullscreen controls here are TextViews showing words,
 * so getBackButton() and getFullscreenButton() return TextView where the library returns
 * ImageView.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;
    private static final int STATE_COMPLETE = 4;
    private static final int STATE_ERROR = 5;

    private static final int HIDE_DELAY = 3000;
    private static final int PROGRESS_INTERVAL = 500;

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ProgressBar loading;
    private final TextView startButton;
    private TextView seekHint;
    private final LinearLayout topBar;
    private final TextView backButton;
    private final TextView titleView;
    private final LinearLayout bottomBar;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView totalTime;
    private final TextView fullscreenButton;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControls = () -> showControls(false);
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                showPosition(videoView.getCurrentPosition(), videoView.getDuration());
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private String url;
    private boolean looping;
    private boolean touchWidget = true;
    private VideoAllCallBack videoAllCallBack;
    private int state = STATE_IDLE;
    /** Paused by onVideoPause while playing, so onVideoResume plays on. */
    private boolean pausedByLifecycle;
    private int pausedPosition;
    private boolean controlsShown = true;
    /** While dragging to seek: where the drag began and where it would seek to (-1 when not dragging). */
    private int dragStart;
    private int dragTarget = -1;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View touchLayer = new View(context);
        addView(touchLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                showControls(!controlsShown);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!touchWidget || e1 == null || (state != STATE_PLAYING && state != STATE_PAUSED)) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                if (dragTarget < 0 && Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                int duration = videoView.getDuration();
                if (duration <= 0 || getWidth() <= 0) {
                    return false;
                }
                // 拖过整个宽度相当于 90 秒，不超出视频长度
                int start = dragTarget < 0 ? videoView.getCurrentPosition() : dragStart;
                if (dragTarget < 0) {
                    dragStart = start;
                }
                dragTarget = Math.max(0, Math.min(duration, start + (int) (dx / getWidth() * 90000)));
                seekHint.setText(formatTime(dragTarget) + " / " + formatTime(duration));
                seekHint.setVisibility(VISIBLE);
                return true;
            }
        });
        touchLayer.setOnTouchListener((v, event) -> {
            boolean handled = detector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragTarget >= 0) {
                videoView.seekTo(dragTarget);
                showPosition(dragTarget, videoView.getDuration());
                dragTarget = -1;
                seekHint.setVisibility(GONE);
            }
            return handled;
        });

        loading = new ProgressBar(context);
        loading.setIndeterminate(true);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        startButton = controlText(context, "播放", 16);
        startButton.setPadding(dp(18), dp(10), dp(18), dp(10));
        startButton.setBackgroundColor(0x88000000);
        startButton.setOnClickListener(v -> clickStart());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        seekHint = controlText(context, "", 16);
        seekHint.setBackgroundColor(0x88000000);
        seekHint.setPadding(dp(12), dp(6), dp(12), dp(6));
        seekHint.setVisibility(GONE);
        LayoutParams hintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        hintParams.topMargin = dp(60);
        addView(seekHint, hintParams);

        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        topBar.setPadding(dp(8), 0, dp(8), 0);
        backButton = controlText(context, "返回", 14);
        backButton.setPadding(dp(8), dp(8), dp(12), dp(8));
        backButton.setVisibility(GONE);
        topBar.addView(backButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        titleView = controlText(context, "", 15);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setPadding(dp(8), 0, dp(8), 0);
        currentTime = controlText(context, "00:00", 12);
        bottomBar.addView(currentTime);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    currentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETE) {
                    videoView.seekTo(bar.getProgress());
                }
                scheduleHide();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        totalTime = controlText(context, "00:00", 12);
        bottomBar.addView(totalTime);
        fullscreenButton = controlText(context, "全屏", 14);
        fullscreenButton.setPadding(dp(12), dp(8), dp(4), dp(8));
        fullscreenButton.setOnClickListener(v -> toggleOrientation());
        bottomBar.addView(fullscreenButton);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44), Gravity.BOTTOM));

        videoView.setOnPreparedListener(this::onPrepared);
        videoView.setOnCompletionListener(mp -> onCompletion());
        videoView.setOnErrorListener((mp, what, extra) -> {
            onError();
            return true;
        });
    }

    /**
     * Sets the video and its title; playback begins with startPlayLogic().
     *
     * @param cacheWithPlay ignored: the stand-in does not cache
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleView.setText(title == null ? "" : title);
        return !TextUtils.isEmpty(url);
    }

    /** Starts playing the video given to setUp from its start. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) {
            onError();
            return;
        }
        GSYVideoManager.onPlayerStart(this);
        pausedByLifecycle = false;
        state = STATE_PREPARING;
        thumbContainer.setVisibility(VISIBLE);
        loading.setVisibility(VISIBLE);
        startButton.setVisibility(GONE);
        showPosition(0, 0);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Pauses while the screen is away (onPause); onVideoResume plays on from there. */
    public void onVideoPause() {
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            pausedPosition = videoView.getCurrentPosition();
            videoView.pause();
            pausedByLifecycle = true;
            if (state == STATE_PLAYING) {
                setState(STATE_PAUSED);
            }
        }
    }

    /** Plays on after onVideoPause (onResume); does nothing when the user had paused. */
    public void onVideoResume() {
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            if (pausedPosition > 0) {
                videoView.seekTo(pausedPosition);
            }
            videoView.start();
            if (state == STATE_PAUSED) {
                setState(STATE_PLAYING);
            }
        }
    }

    /** Stops and frees the video; startPlayLogic() plays it again from the start. */
    public void release() {
        handler.removeCallbacks(updateProgress);
        handler.removeCallbacks(hideControls);
        videoView.stopPlayback();
        pausedByLifecycle = false;
        pausedPosition = 0;
        state = STATE_IDLE;
        loading.setVisibility(GONE);
        thumbContainer.setVisibility(VISIBLE);
        startButton.setText("播放");
        startButton.setVisibility(VISIBLE);
        showPosition(0, 0);
        GSYVideoManager.onPlayerRelease(this);
    }

    /** Plays the video again and again instead of stopping at its end. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** The picture shown until the video runs, e.g. an ImageView with the cover. */
    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether a horizontal drag over the video seeks. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    /** The back button in the top bar; hidden until the app shows it. */
    public TextView getBackButton() {
        return backButton;
    }

    /** The fullscreen button in the bottom bar. */
    public TextView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /** Shows whether the player is in landscape fullscreen on the fullscreen button. */
    public void setFullscreen(boolean fullscreen) {
        fullscreenButton.setText(fullscreen ? "退出全屏" : "全屏");
    }

    private void toggleOrientation() {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        boolean toLandscape = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(toLandscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setFullscreen(toLandscape);
    }

    private void clickStart() {
        switch (state) {
            case STATE_PLAYING:
                videoView.pause();
                setState(STATE_PAUSED);
                break;
            case STATE_PAUSED:
                videoView.start();
                setState(STATE_PLAYING);
                break;
            case STATE_COMPLETE:
                videoView.seekTo(0);
                videoView.start();
                setState(STATE_PLAYING);
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    private void onPrepared(MediaPlayer mp) {
        mp.setLooping(looping);
        loading.setVisibility(GONE);
        thumbContainer.setVisibility(GONE);
        if (pausedByLifecycle) {
            // 准备好时页面已经不在前台，等 onVideoResume 再播
            videoView.pause();
            setState(STATE_PAUSED);
        } else {
            setState(STATE_PLAYING);
            showControls(false);
        }
        showPosition(videoView.getCurrentPosition(), videoView.getDuration());
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url);
        }
    }

    private void onCompletion() {
        if (looping) {
            return;
        }
        setState(STATE_COMPLETE);
        showPosition(videoView.getDuration(), videoView.getDuration());
        showControls(true);
        if (videoAllCallBack != null) {
            videoAllCallBack.onAutoComplete(url);
        }
    }

    private void onError() {
        handler.removeCallbacks(updateProgress);
        state = STATE_ERROR;
        loading.setVisibility(GONE);
        thumbContainer.setVisibility(VISIBLE);
        startButton.setText("播放失败，点击重试");
        startButton.setVisibility(VISIBLE);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPlayError(url);
        }
    }

    private void setState(int newState) {
        state = newState;
        handler.removeCallbacks(updateProgress);
        if (newState == STATE_PLAYING) {
            startButton.setText("暂停");
            startButton.setVisibility(controlsShown ? VISIBLE : GONE);
            handler.post(updateProgress);
            scheduleHide();
        } else {
            startButton.setText(newState == STATE_COMPLETE ? "重播" : "播放");
            startButton.setVisibility(VISIBLE);
            handler.removeCallbacks(hideControls);
        }
    }

    private void showControls(boolean show) {
        controlsShown = show;
        topBar.setVisibility(show ? VISIBLE : GONE);
        bottomBar.setVisibility(show ? VISIBLE : GONE);
        if (state == STATE_PLAYING) {
            startButton.setVisibility(show ? VISIBLE : GONE);
        }
        if (show) {
            scheduleHide();
        } else {
            handler.removeCallbacks(hideControls);
        }
    }

    private void scheduleHide() {
        handler.removeCallbacks(hideControls);
        if (state == STATE_PLAYING && controlsShown) {
            handler.postDelayed(hideControls, HIDE_DELAY);
        }
    }

    private void showPosition(int position, int duration) {
        if (duration < 0) {
            duration = 0;
        }
        seekBar.setMax(Math.max(duration, 1));
        seekBar.setProgress(Math.max(0, Math.min(position, duration)));
        currentTime.setText(formatTime(position));
        totalTime.setText(formatTime(duration));
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(updateProgress);
        handler.removeCallbacks(hideControls);
        super.onDetachedFromWindow();
    }

    private TextView controlText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static String formatTime(int millis) {
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
