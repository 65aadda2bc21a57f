/*
 * Turns raw AppBarLayout offsets into three states and calls onStateChanged only when the state
 * changes.
 */
package com.cydaria.yaopai.listener;

import android.support.design.widget.AppBarLayout;

/**
 * 监听 AppBarLayout 的展开/折叠状态：完全展开为 EXPANDED，完全折叠为 COLLAPSED，其余为 IDLE。
 * 状态变化时回调 onStateChanged，同时带上当前的偏移量。
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * The state starts at IDLE, so the first offset of 0 or a full collapse is reported at once.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // This is checked first, so a bar whose scroll range is 0 counts as EXPANDED. With a range
        // of 300, 0 is EXPANDED, -150 is IDLE and -300 is COLLAPSED.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state, verticalOffset);
        }
    }

    /**
     * @param state  新的状态
     * @param offset AppBarLayout 当前的竖直偏移（0 到 -totalScrollRange）
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int offset);
}
