/*
 * Stand-in for SmartRefreshLayout (not served): a FrameLayout around one content view. Pulling
 * the content down when it is at its top shows the header and, past the header's height, calls
 * the OnRefreshListener; pulling it up when it is at its end shows the footer and, past the
 * footer's height, calls the OnLoadMoreListener. finishRefresh / finishLoadMore put the content
 * back.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library's SmartRefreshLayout, the footer here is a fixed built-in row of spinner and
 * text with no setRefreshFooter, and onFinishInflate takes only a header from the layout XML,
 * where the library also takes a footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private View headerView;
    private final LinearLayout footerView;
    private final ProgressBar footerProgress;
    private final TextView footerText;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;

    private int state = IDLE;
    private int dragging = DRAG_NONE;
    private float downX;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        int padding = dp(14);
        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerProgress = new ProgressBar(context);
        footerProgress.setIndeterminate(true);
        footerView.addView(footerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        footerText = new TextView(context);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerView.addView(footerText);
        updateFooter();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setRefreshHeader(new MaterialHeader(context));
    }

    /** A header declared in the layout XML replaces the default one. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child instanceof RefreshHeader) {
                removeView(child);
                setRefreshHeader((RefreshHeader) child);
                break;
            }
        }
    }

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header.getView();
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setOffset(offset);
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        startRefreshing();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state != IDLE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != IDLE || !isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == DRAG_NONE) {
                    startDragIfPulled(ev);
                } else {
                    drag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
            return false;
        }
        View content = content();
        if (content == null) {
            return false;
        }
        float x = downX - content.getLeft() - content.getTranslationX();
        float y = downY - content.getTop() - content.getTranslationY();
        if (dy > 0 && enableRefresh && !canScroll(content, -1, x, y)) {
            dragging = DRAG_DOWN;
            downY += touchSlop;
        } else if (dy < 0 && enableLoadMore && !canScroll(content, 1, x, y)) {
            dragging = DRAG_UP;
            downY -= touchSlop;
        } else {
            return false;
        }
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    private void drag(float dy) {
        float value = dy * DRAG_RATE;
        if (dragging == DRAG_DOWN) {
            setOffset(Math.max(0, Math.min(value, headerHeight() * 2.5f)));
        } else {
            setOffset(Math.min(0, Math.max(value, -footerHeight() * 2.5f)));
        }
    }

    private void release() {
        int pulled = dragging;
        dragging = DRAG_NONE;
        if (pulled == DRAG_DOWN && offset >= headerHeight()) {
            startRefreshing();
        } else if (pulled == DRAG_UP && !noMoreData && -offset >= footerHeight()) {
            state = LOADING;
            animateOffset(-footerHeight());
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            } else {
                finishLoadMore();
            }
        } else {
            animateOffset(0);
        }
    }

    private void startRefreshing() {
        state = REFRESHING;
        animateOffset(headerHeight());
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    /** Whether the view under (x, y), or one of its children there, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()) {
                    return canScroll(child, direction, cx, cy);
                }
            }
        }
        return false;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(offset);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void animateOffset(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    /** Moves the content by value px (down when positive), with the header or footer beside it. */
    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        if (headerView != null) {
            headerView.setTranslationY(value - headerHeight());
        }
        footerView.setTranslationY(value + footerHeight());
    }

    private int headerHeight() {
        return headerView != null && headerView.getHeight() > 0 ? headerView.getHeight() : dp(60);
    }

    private int footerHeight() {
        return footerView.getHeight() > 0 ? footerView.getHeight() : dp(50);
    }

    private void updateFooter() {
        footerProgress.setVisibility(noMoreData ? GONE : VISIBLE);
        footerText.setText(noMoreData ? "没有更多数据了" : "正在加载…");
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
