/*
 * Three painters get the view size from onSizeChanged and are drawn in order (outer ring, inner
 * circle, progress arc), so the arc is on top. setValue clamps the target and animates from the
 * value reached so far. Each update stores the value, passes it to progressPainter, invalidates
 * and notifies the listener. Only one animator is live: cancelAnimation clears the field and drops
 * its listeners before cancelling, and updates from any animator that is no longer current are
 * ignored. reset, closeLoading and detaching all stop the animation.
 */
package com.garlerix.mizar.android.ui.view.loadingprogressdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter.ExternalCirclePainter;
import com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter.InternalCirclePainter;
import com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter.ProgressPainter;

/**
 * 加载进度圈: an outer ring, a filled inner circle and a progress arc. setValue animates the
 * progress from its current value to the new one (with the interpolator) and reports every step
 * to the OnValueChangeListener.
 */
public class LoadingProgressDialog extends View {
    /**
     * Milliseconds per setValue animation, whatever the distance travelled.
     */
    private static final int ANIMATION_DURATION = 1200;

    private ExternalCirclePainter externalCirclePainter;
    private InternalCirclePainter internalCirclePainter;
    private ProgressPainter progressPainter;

    private Interpolator interpolator = new LinearInterpolator();
    private OnValueChangeListener onValueChangeListener;
    private ValueAnimator valueAnimator;

    /**
     * init copies the range into progressPainter, and setValue clamps to it.
     */
    private float min = 0;
    private float max = 100;
    private float value = 0;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public LoadingProgressDialog(Context context) {
        super(context);
        init();
    }

    public LoadingProgressDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingProgressDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 3 dp in pixels; at density 2 the stroke is 6 px.
        float strokeWidth = 3 * getResources().getDisplayMetrics().density;
        // Inset by half the stroke so the ring's outer edge touches the view's square; with a 6 px
        // stroke the inset is 3 px.
        externalCirclePainter = new CirclePainterImp(Color.rgb(0xDD, 0xDD, 0xDD), Paint.Style.STROKE, strokeWidth, strokeWidth / 2);
        // Filled and inset by three strokes (18 px at density 2), which leaves a gap inside the
        // ring.
        internalCirclePainter = new CirclePainterImp(Color.rgb(0xF4, 0xF4, 0xF4), Paint.Style.FILL, 0, strokeWidth * 3);
        // Same stroke width as the ring; ProgressPainterImp insets by half a stroke, so the arc
        // lies over the ring.
        progressPainter = new ProgressPainterImp(Color.rgb(0x1E, 0x88, 0xE5), strokeWidth);
        progressPainter.setMin(min);
        progressPainter.setMax(max);
    }

    public void setInterpolator(Interpolator interpolator) {
        // Used only by animators started by later setValue calls.
        this.interpolator = interpolator;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }

    public float getValue() {
        return value;
    }

    /**
     * 动画到 value (clamped to min .. max)
     */
    public void setValue(float value) {
        // For example, setValue(150) animates to 100 and setValue(-5) to 0.
        if (value > max) {
            value = max;
        }
        if (value < min) {
            value = min;
        }
        // Stopping the old animator first keeps two animators from fighting over value; the new
        // one starts from wherever the old one stopped, so a change mid-way does not jump.
        cancelAnimation();
        valueAnimator = ValueAnimator.ofFloat(this.value, value);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Ignores steps from an animator that has been replaced or cancelled.
                if (animation != valueAnimator) {
                    return;
                }
                LoadingProgressDialog.this.value = (Float) animation.getAnimatedValue();
                progressPainter.setValue(LoadingProgressDialog.this.value);
                invalidate();
                if (onValueChangeListener != null) {
                    // The listener gets every step of the animation, not just the final target.
                    onValueChangeListener.onValueChange(LoadingProgressDialog.this.value);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 进度回到最小值
     */
    public void reset() {
        cancelAnimation();
        // Jumps to min at once without animating and without calling the listener.
        value = min;
        progressPainter.setValue(value);
        invalidate();
    }

    /**
     * 停止加载动画 (when the dialog is dismissed)
     */
    public void closeLoading() {
        cancelAnimation();
        // Dropping the listener means later setValue calls still animate but report to no one.
        onValueChangeListener = null;
    }

    private void cancelAnimation() {
        if (valueAnimator != null) {
            // The field is cleared and listeners removed before cancel, so cancelling cannot
            // deliver one more update.
            ValueAnimator animator = valueAnimator;
            valueAnimator = null;
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each painter builds its rectangle from the smaller side, so a non-square view draws in
        // its top-left square.
        externalCirclePainter.onSizeChanged(w, h);
        internalCirclePainter.onSizeChanged(w, h);
        progressPainter.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw order matters: the inner circle covers the inside of the ring, and the arc is
        // painted last.
        externalCirclePainter.draw(canvas);
        internalCirclePainter.draw(canvas);
        progressPainter.draw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 外圆 (a ring along the edge, stroked) or 内圆 (a filled circle inside the ring): a circle
     * inset from the view's square
     */
    private static class CirclePainterImp implements ExternalCirclePainter, InternalCirclePainter {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final float inset;

        CirclePainterImp(int color, Paint.Style style, float strokeWidth, float inset) {
            this.inset = inset;
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }

        @Override
        public void onSizeChanged(int measureWidth, int measureHeight) {
            // For a 100×120 view with a 3 px inset, size is 100 and the oval spans 3..97 on both
            // axes.
            float size = Math.min(measureWidth, measureHeight);
            rect.set(inset, inset, size - inset, size - inset);
        }

        @Override
        public void setColor(int color) {
            paint.setColor(color);
        }

        @Override
        public int getColor() {
            return paint.getColor();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawOval(rect, paint);
        }
    }

    /**
     * 进度: an arc over the ring, from the top, as long as the value's share of min .. max
     */
    private static class ProgressPainterImp implements ProgressPainter {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final float strokeWidth;
        private float min;
        private float max;
        private float value;

        ProgressPainterImp(int color, float strokeWidth) {
            this.strokeWidth = strokeWidth;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(color);
        }

        @Override
        public void setMax(float max) {
            this.max = max;
        }

        @Override
        public void setMin(float min) {
            this.min = min;
        }

        @Override
        public void setValue(float value) {
            this.value = value;
        }

        @Override
        public void onSizeChanged(int measureWidth, int measureHeight) {
            // Half-stroke inset keeps the arc's stroke inside the square.
            float half = strokeWidth / 2;
            float size = Math.min(measureWidth, measureHeight);
            rect.set(half, half, size - half, size - half);
        }

        @Override
        public void setColor(int color) {
            paint.setColor(color);
        }

        @Override
        public int getColor() {
            return paint.getColor();
        }

        @Override
        public void draw(Canvas canvas) {
            // The sweep is the value's share of the range: 25 in 0..100 gives 90°. If max is not
            // above min the sweep is 0, which avoids dividing by zero.
            float sweep = max > min ? 360f * (value - min) / (max - min) : 0;
            // -90° starts the arc at twelve o'clock, and a positive sweep runs clockwise.
            canvas.drawArc(rect, -90, sweep, false, paint);
        }
    }
}
