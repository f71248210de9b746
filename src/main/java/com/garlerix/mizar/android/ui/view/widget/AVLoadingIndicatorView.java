/*
 * Animation is driven by elapsed time rather than an animator: onDraw turns the time since
 * startTime into a fraction of a one-second cycle, draws the frame chosen by indicatorId and,
 * while visible and attached, schedules the next frame itself. All three drawers share one fill
 * paint, and any drawer that changes its style or alpha restores it before returning.
 * setIndicatorId restarts the cycle and setIndicatorColor changes the paint for every animation.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载指示动画 (the progress shown by the refresh header and the load-more footer). The indicator
 * id picks the animation: 2 (BallClipRotate) a ring with a gap turning and pulsing, 22
 * (BallSpinFadeLoader) eight dots round a circle fading in turn; any other id shows three dots
 * pulsing (BallPulse).
 */
public class AVLoadingIndicatorView extends View {
    public static final int BallPulse = 0;
    public static final int BallClipRotate = 2;
    public static final int BallSpinFadeLoader = 22;

    /**
     * Preferred edge length; onMeasure converts it to pixels and lets the parent's specs override
     * it.
     */
    private static final int DEFAULT_SIZE_DP = 30;
    private static final long CYCLE_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int indicatorId = BallPulse;
    /**
     * Start of the current cycle; setIndicatorId resets it so a new animation begins at fraction
     * 0.
     */
    private long startTime = SystemClock.uptimeMillis();

    public AVLoadingIndicatorView(Context context) {
        super(context);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorId(int indicatorId) {
        this.indicatorId = indicatorId;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the size is 60 px; resolveSize keeps 60 under UNSPECIFIED or a large enough
        // AT_MOST, takes the given size under EXACTLY, and shrinks to a smaller AT_MOST limit.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Elapsed time modulo the cycle: 2350 ms since startTime gives 350 / 1000 = 0.35.
        float fraction = ((SystemClock.uptimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS;
        switch (indicatorId) {
            case BallClipRotate:
                drawBallClipRotate(canvas, fraction);
                break;
            case BallSpinFadeLoader:
                drawBallSpinFadeLoader(canvas, fraction);
                break;
            default:
                drawBallPulse(canvas, fraction);
                break;
        }
        // 可见时持续刷新
        if (getVisibility() == VISIBLE && getWindowToken() != null) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void drawBallClipRotate(Canvas canvas, float fraction) {
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        // The ring shrinks from 1 to 0.8 at mid-cycle and grows back to 1 at the end, which makes
        // it pulse.
        float scale = fraction < 0.5f ? 1 - 0.4f * fraction : 0.6f + 0.4f * fraction;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = (Math.min(getWidth(), getHeight()) / 2f - stroke) * scale;
        // Stroke style is needed for the open arc and is set back to FILL afterwards, because the
        // other animations draw filled circles with the same paint.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // A 270-degree arc leaves a 90-degree gap, and its start advances 360 degrees per cycle,
        // so it turns once a second.
        canvas.drawArc(rect, 360 * fraction - 45, 270, false, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawBallSpinFadeLoader(Canvas canvas, float fraction) {
        int count = 8;
        float size = Math.min(getWidth(), getHeight());
        float dotRadius = size / 10f;
        float circleRadius = size / 2f - dotRadius;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < count; i++) {
            double angle = 2 * Math.PI * i / count;
            // Each dot is brightest when the cycle passes it and fades after.
            float phase = (fraction - i / (float) count + 1) % 1;
            float factor = 1 - phase;
            // Alpha runs from 30% to 100% of the colour's own alpha; the loop then puts the base
            // alpha back.
            paint.setAlpha((int) (baseAlpha * (0.3f + 0.7f * factor)));
            canvas.drawCircle(cx + (float) (circleRadius * Math.cos(angle)),
                    cy + (float) (circleRadius * Math.sin(angle)),
                    dotRadius * (0.6f + 0.4f * factor), paint);
        }
        paint.setAlpha(baseAlpha);
    }

    private void drawBallPulse(Canvas canvas, float fraction) {
        float spacing = getWidth() / 24f;
        // Three dots with two gaps fit the shorter side. Example: a 60 px square gives spacing
        // 2.5, radius about 9.17 and centres at about 9.17, 30 and 50.83.
        float radius = (Math.min(getWidth(), getHeight()) - spacing * 2) / 6f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            float phase = (fraction + i / 6f) % 1;
            // Each dot lags the previous one by a sixth of the cycle; scale is 1 at phase 0 and 1,
            // and 0.4 at phase 0.5.
            float scale = 0.4f + 0.6f * Math.abs(1 - 2 * phase);
            float cx = radius + (radius * 2 + spacing) * i;
            canvas.drawCircle(cx, cy, radius * scale, paint);
        }
    }
}
