/*
 * Draws a loading spinner of two arcs that always start 180 degrees apart. While started, each
 * onDraw paints both arcs, advances their start angles by 10 degrees, moves the sweep 2.5 degrees
 * toward 160 or back toward 10, and then asks for the next frame. The animation therefore runs by
 * onDraw rescheduling itself. start and stop only flip isStart and invalidate, and a stopped view
 * draws nothing, so the chain of frames ends.
 */
package com.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * 旋转的加载圈: two opposite arcs turning round while started. Nothing is drawn while stopped.
 */
public class RotateLoading extends View {
    private static final int DEFAULT_WIDTH_DP = 4;
    private static final int DEFAULT_COLOR = Color.rgb(0x8A, 0x8A, 0x8A);
    // 每帧转过的角度
    private static final int SPEED_OF_DEGREE = 10;
    private static final float MIN_ARC = 10;
    private static final float MAX_ARC = 160;

    private Paint paint;
    private RectF loadingRect = new RectF();
    /**
     * Stroke width in pixels, also used to inset the drawing rectangle.
     */
    private int width;
    /**
     * The two start angles are 180 apart and both advance by the same step, so they stay opposite.
     */
    private float topDegree = 10;
    private float bottomDegree = 190;
    private float arc = MIN_ARC;
    private boolean changeBigger = true;
    private boolean isStart = false;

    public RotateLoading(Context context) {
        super(context);
        initView();
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RotateLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Converts 4 dp to pixels with rounding; at density 2.0 that is 8.5, which becomes 8 px.
        width = (int) (DEFAULT_WIDTH_DP * getResources().getDisplayMetrics().density + 0.5f);
        paint = new Paint();
        paint.setColor(DEFAULT_COLOR);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setLoadingColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getLoadingColor() {
        return paint.getColor();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the oval by twice the stroke width on every side, so the round-capped stroke
        // stays inside the view.
        loadingRect.set(2 * width, 2 * width, w - 2 * width, h - 2 * width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isStart) {
            return;
        }
        canvas.drawArc(loadingRect, topDegree, arc, false, paint);
        canvas.drawArc(loadingRect, bottomDegree, arc, false, paint);

        topDegree = (topDegree + SPEED_OF_DEGREE) % 360;
        bottomDegree = (bottomDegree + SPEED_OF_DEGREE) % 360;
        // 两段弧长在最小与最大之间来回变化
        if (changeBigger) {
            // The sweep grows 2.5 degrees per frame, from 10 to 160 in 60 frames, then shrinks
            // back by the same amount.
            arc += SPEED_OF_DEGREE / 4f;
            if (arc >= MAX_ARC) {
                changeBigger = false;
            }
        } else {
            arc -= SPEED_OF_DEGREE / 4f;
            if (arc <= MIN_ARC) {
                changeBigger = true;
            }
        }
        // Schedules the next frame on the next display refresh; because the early return skips
        // this line, stop ends the loop.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * 开始转动
     */
    public void start() {
        isStart = true;
        // Starts the frame loop; without the redraw nothing would call onDraw.
        invalidate();
    }

    /**
     * 停止转动, 不再绘制
     */
    public void stop() {
        isStart = false;
        // Redraws once so the arcs disappear; the angles and sweep keep their values for the next
        // start.
        invalidate();
    }

    public boolean isStart() {
        return isStart;
    }
}
