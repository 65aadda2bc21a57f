/*
 * Draws a round progress gauge: a filled circle, a wave-shaped water area clipped to the circle at
 * a height set by the progress, a border and a centred percentage. A Runnable runs while the view
 * is attached: it advances the wave phase every 30 ms and invalidates the view, so each onDraw
 * shifts the wave a little. setProgress clamps the value and uses postInvalidate, so any thread
 * can call it. The view always measures itself as a square.
 */
package com.cydaria.yaopai.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cydaria.yaopai.R;

import java.util.Locale;

/**
 * 圆形水波进度：圆里的水面高度表示进度（0–100），水面有一道不停流动的波浪，中间写百分比。
 */
public class WaveProgressView extends View {

    /**
     * Frame interval in ms. With the 0.04 step, the wave moves one full wavelength every 25
     * frames, which is about 0.75 s.
     */
    private static final long FRAME_DELAY = 30;

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mWavePath = new Path();
    private final Path mClipPath = new Path();

    /**
     * Kept within 0..100 by setProgress.
     */
    private float mProgress;
    /**
     * 波浪水平方向的相位，0..1
     */
    private float mWaveShift;

    private final Runnable mWaveRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps back into 0..1 so the phase never grows without bound. A shift of one whole
            // wavelength draws the same picture as no shift.
            mWaveShift += 0.04f;
            if (mWaveShift >= 1f) {
                mWaveShift -= 1f;
            }
            invalidate();
            // Reschedules itself, forming a loop that runs until onDetachedFromWindow removes it.
            postDelayed(this, FRAME_DELAY);
        }
    };

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(ContextCompat.getColor(context, R.color.views_wave_bg));
        mWavePaint.setColor(ContextCompat.getColor(context, R.color.views_wave));
        mBorderPaint.setColor(ContextCompat.getColor(context, R.color.views_wave));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.views_wave_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setFakeBoldText(true);
    }

    /**
     * @param progress 0–100
     */
    public void setProgress(float progress) {
        // Clamps the value: 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(100f, progress));
        // 上传进度从七牛的后台线程回调
        postInvalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Falls back to 56dp when the spec leaves the size open. Taking the smaller side keeps the
        // view square, so 200x120 px measures as 120x120.
        int defaultSize = (int) (56 * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removes any pending frame first, so repeated attaches never run two loops at once.
        removeCallbacks(mWaveRunnable);
        post(mWaveRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mWaveRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side so the circle fits in a non-square size. Nothing is drawn before
        // layout gives the view a size.
        int size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float top = cy - radius;

        canvas.drawCircle(cx, cy, radius, mCirclePaint);

        // 水面：进度 0 在底，100 在顶
        float waterY = top + size * (1 - mProgress / 100f);
        // The water is flat when empty or full, so no crests rise above the circle at 100% and no
        // wave shows at 0%.
        float amplitude = mProgress <= 0 || mProgress >= 100 ? 0 : size * 0.05f;
        float waveLength = size;
        float offset = mWaveShift * waveLength;
        mWavePath.reset();
        // Starts one wavelength left of the circle and shifts right by the phase, so the left edge
        // stays covered as the wave slides.
        float startX = cx - radius - waveLength + offset;
        mWavePath.moveTo(startX, waterY);
        // Each pass adds one crest and one trough, together one wavelength, using relative
        // quadratic curves. The loop repeats until the path passes the right edge of the circle.
        for (float x = startX; x < cx + radius; x += waveLength) {
            mWavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            mWavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // Closes the shape down to the bottom of the circle so the area under the wave is filled;
        // the clip below trims everything outside the circle.
        mWavePath.lineTo(cx + radius + waveLength, top + size);
        mWavePath.lineTo(startX, top + size);
        mWavePath.close();

        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        // save and restore keep the clip from affecting the border and text drawn afterwards.
        canvas.save();
        canvas.clipPath(mClipPath);
        canvas.drawPath(mWavePath, mWavePaint);
        canvas.restore();

        // Inset by half the stroke width so the whole border line lies inside the view.
        canvas.drawCircle(cx, cy, radius - mBorderPaint.getStrokeWidth() / 2, mBorderPaint);

        mTextPaint.setTextSize(size * 0.26f);
        // The cast truncates, so 99.9 shows as 99%.
        String text = String.format(Locale.CHINA, "%d%%", (int) mProgress);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically. ascent is negative, so subtracting the average of ascent
        // and descent puts the baseline below the centre by half the glyph height.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, cx, baseline, mTextPaint);
    }
}
