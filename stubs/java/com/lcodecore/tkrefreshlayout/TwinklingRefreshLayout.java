/*
 * Stand-in for TwinklingRefreshLayout (not served): a FrameLayout around one content view that
 * hands refresh and load-more to its RefreshListenerAdapter. Pulling the content down when it is
 * at its top shows a header and, past the header's height, starts a refresh; pulling it up when
 * it is at its end shows the footer (an IBottomView) and, past its height, starts loading more.
 * finishRefreshing / finishLoadmore put the content back. In pure scroll mode a pull only
 * bounces back.
 */
package com.lcodecore.tkrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    /** The content moves half as far as the finger, and at most this many header heights. */
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_PULL = 2.5f;

    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pureScrollMode;

    private final int touchSlop;
    private final View headerView;
    private final IBottomView bottomView;
    private int dragging = DRAG_NONE;
    private float downX;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new ProgressView(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // The header and footer are always these ProgressViews. The library lets an app replace
        // them through setHeaderView and setBottomView.
        bottomView = new ProgressView(context);
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /**
     * 只剩回弹效果，不再刷新和加载。
     */
    public void setPureScrollModeOn() {
        pureScrollMode = true;
        headerView.setVisibility(INVISIBLE);
        bottomView.getView().setVisibility(INVISIBLE);
    }

    public void startRefresh() {
        if (listener != null && !pureScrollMode && !refreshing) {
            refreshing = true;
            animateOffset(headerHeight(), null);
            listener.onRefresh(this);
        }
    }

    public void startLoadMore() {
        if (listener != null && !pureScrollMode && !loadingMore) {
            loadingMore = true;
            animateOffset(-footerHeight(), null);
            bottomView.startAnim(footerHeight() * MAX_PULL, footerHeight());
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (dragging == DRAG_NONE && offset > 0) {
            animateOffset(0, null);
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        bottomView.onFinish();
        if (dragging == DRAG_NONE && offset < 0) {
            animateOffset(0, bottomView::reset);
        } else {
            bottomView.reset();
        }
    }

    /**
     * Only a finger drag moves the content here. By default the library also overscrolls and
     * bounces back when a fling reaches the content's top or end.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loadingMore || !isEnabled()) {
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
        if (refreshing || loadingMore || !isEnabled()) {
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
        if (dy > 0 && !canScroll(content, -1, x, y)) {
            dragging = DRAG_DOWN;
            downY += touchSlop;
        } else if (dy < 0 && !canScroll(content, 1, x, y)) {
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
            setOffset(Math.max(0, Math.min(value, headerHeight() * MAX_PULL)));
        } else {
            int height = footerHeight();
            setOffset(Math.min(0, Math.max(value, -height * MAX_PULL)));
            bottomView.onPullingUp(-offset / height, height * MAX_PULL, height);
        }
    }

    private void release() {
        int pulled = dragging;
        dragging = DRAG_NONE;
        boolean active = listener != null && !pureScrollMode;
        if (pulled == DRAG_DOWN && active && offset >= headerHeight()) {
            startRefresh();
        } else if (pulled == DRAG_UP && active && -offset >= footerHeight()) {
            startLoadMore();
        } else if (pulled == DRAG_UP) {
            int height = footerHeight();
            bottomView.onPullReleasing(-offset / height, height * MAX_PULL, height);
            animateOffset(0, bottomView::reset);
        } else {
            animateOffset(0, null);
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
            if (child != headerView && child != bottomView.getView()) {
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

    private void animateOffset(float to, final Runnable whenDone) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        if (whenDone != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    whenDone.run();
                }
            });
        }
        animator.start();
    }

    /** Moves the content by value px (down when positive), with the header or footer beside it. */
    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        headerView.setTranslationY(value - headerHeight());
        bottomView.getView().setTranslationY(value + footerHeight());
    }

    private int headerHeight() {
        return headerView.getHeight() > 0 ? headerView.getHeight() : dp(60);
    }

    private int footerHeight() {
        View footer = bottomView.getView();
        return footer.getHeight() > 0 ? footer.getHeight() : dp(60);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The header, and the default footer: a progress circle that spins while visible. */
    private static class ProgressView extends FrameLayout implements IBottomView {

        ProgressView(Context context) {
            super(context);
            float density = getResources().getDisplayMetrics().density;
            int padding = (int) (14 * density);
            setPadding(0, padding, 0, padding);
            ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            int size = (int) (32 * density);
            addView(progress, new LayoutParams(size, size, Gravity.CENTER));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        }

        @Override
        public void startAnim(float maxBottomHeight, float bottomHeight) {
        }

        @Override
        public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void reset() {
        }
    }
}
