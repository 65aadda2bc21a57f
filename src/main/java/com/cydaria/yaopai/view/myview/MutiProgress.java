/*
 * A custom View that draws five equally spaced circles joined by a horizontal line across its
 * width. Nodes up to currentNodeNo, and the segments leading into them, are orange; the rest are
 * grey. setCurrentNodeNo stores the value and invalidates, so onDraw picks it up on the next
 * frame. The height defaults to 24 dp and the width follows the parent.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 等级进度条：一条横线上等距排 5 个节点，当前节点及之前的节点和连线为橙色，之后的为灰色。
 * 节点从 1 数起。
 */
public class MutiProgress extends View {

    private static final int NODES = 5;
    private static final int DONE = 0xFFFF7A2F;
    private static final int TODO = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    /**
     * Count of filled nodes. 0 leaves every node grey, and 5 or more fills them all.
     */
    private int currentNodeNo = 1;

    public MutiProgress(Context context) {
        this(context, null);
    }

    public MutiProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public void setCurrentNodeNo(int currentNodeNo) {
        this.currentNodeNo = currentNodeNo;
        invalidate();
    }

    public int getCurrentNodeNo() {
        return currentNodeNo;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 24 dp is only a request; resolveSize lets an EXACTLY or a smaller AT_MOST height win.
        int height = resolveSize((int) (24 * dp), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 6 * dp;
        float y = getHeight() / 2f;
        // A margin of 2r is left at each end so the end circles are not clipped. For example,
        // width 1000 with r = 18 (density 3) gives (1000 − 72) / 4 = 232 px between centers.
        float step = (getWidth() - 4 * r) / (NODES - 1);
        paint.setStrokeWidth(2 * dp);
        for (int i = 0; i < NODES; i++) {
            float x = 2 * r + i * step;
            paint.setColor(i < currentNodeNo ? DONE : TODO);
            // The segment into node i uses node i's color. With currentNodeNo 3, the segments into
            // nodes 1 and 2 are orange and the one into node 3 is grey.
            if (i > 0) {
                canvas.drawLine(x - step, y, x, y, paint);
            }
            // The circle is drawn after its segment, so it covers the line end. Paint keeps its
            // default FILL style, so the circles are solid.
            canvas.drawCircle(x, y, r, paint);
        }
    }
}
