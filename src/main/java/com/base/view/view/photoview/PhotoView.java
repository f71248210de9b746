/*
 * Draws its picture through an image matrix built from two parts: baseMatrix fits the picture
 * whole and centred in the padded area, and suppMatrix holds the user's zoom and drag on top of
 * it. Pinch, double-tap and drag events change suppMatrix, then checkAndApplyMatrix pulls the
 * picture back against the view edges and installs the product as the image matrix. Separately,
 * animateFrom and animateTo move the whole view through its scale and translation properties,
 * pivoted at its top left, so the picture lines up with a place recorded by getInfo. A pending
 * animateFrom waits until both a layout and a drawable exist.
 */
package com.base.view.view.photoview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

/**
 * 可缩放的图片控件
 * An ImageView that, once touchEnable(true) is set, can be zoomed with two fingers or a double tap
 * and dragged while zoomed (a single tap still clicks). getInfo() tells where the picture is on
 * screen; animateFrom/animateTo move the picture from/to such a place, so a preview can grow out
 * of a thumbnail and shrink back into it.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3.0f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final int ANIMA_DURING = 300;

    private boolean isTouchEnable;
    // 开启缩放前的 scaleType, 关闭缩放时恢复
    private ScaleType originalScaleType;

    // 图片居中完整显示的矩阵
    private final Matrix baseMatrix = new Matrix();
    // 用户缩放/拖动的矩阵
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    // animateFrom 在布局或图片就绪前调用时, 等就绪后再执行
    private ImageInfo pendingFromInfo;
    private ValueAnimator animator;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getSuppScale();
                // 缩放范围 1 ~ MAX_SCALE
                if (scale * factor > MAX_SCALE) {
                    // Example: at scale 2.8, a factor of 1.2 would give 3.36, so the factor
                    // becomes 3 / 2.8, about 1.07, and the scale ends at exactly 3.
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1.0f) {
                    factor = 1.0f / scale;
                }
                // Scaling about the pinch focus keeps the point between the fingers in place.
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                checkAndApplyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves the picture while it is zoomed in; at scale 1 it is already
                // fitted, and checkAndApplyMatrix would centre it again anyway.
                if (getSuppScale() > 1.0f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    checkAndApplyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击在原始大小和放大之间切换
                if (getSuppScale() > 1.0f) {
                    suppMatrix.reset();
                } else {
                    suppMatrix.setScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                checkAndApplyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // does not also click.
                performClick();
                return true;
            }
        });
    }

    /**
     * 开启或关闭手势缩放. While enabled the picture is shown whole and centred (scale type MATRIX);
     * disabling restores the previous scale type.
     */
    public void touchEnable(boolean isEnable) {
        isTouchEnable = isEnable;
        if (isEnable) {
            if (getScaleType() != ScaleType.MATRIX) {
                originalScaleType = getScaleType();
                super.setScaleType(ScaleType.MATRIX);
            }
            suppMatrix.reset();
            updateBaseMatrix();
        } else {
            suppMatrix.reset();
            if (originalScaleType != null) {
                super.setScaleType(originalScaleType);
                originalScaleType = null;
            }
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isTouchEnable) {
            suppMatrix.reset();
            updateBaseMatrix();
        }
        // A pending animateFrom may have been waiting only for the picture.
        runPendingAnimateFrom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isTouchEnable) {
            // The fit depends on the view size, so it is rebuilt on each size change.
            updateBaseMatrix();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout gives the view its width and screen place, which a pending animateFrom needs.
        runPendingAnimateFrom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees every event, but the gesture detector is left out while a pinch
        // is running, so a pinch is not also read as a drag.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /**
     * 获取当前 View 与图片在屏幕上的位置
     */
    public ImageInfo getInfo() {
        RectF rect = new RectF();
        RectF imgRect = new RectF();
        RectF widgetRect = new RectF(0, 0, getWidth(), getHeight());
        int[] location = new int[2];
        getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        if (!getImageRectOnScreen(imgRect)) {
            // Without a drawable, the picture's place falls back to the view's own place.
            imgRect.set(rect);
        }
        // While zoom is on, the real scale type is MATRIX, so the saved one is reported instead.
        ScaleType scaleType = originalScaleType != null ? originalScaleType : getScaleType();
        return new ImageInfo(rect, imgRect, widgetRect, scaleType);
    }

    /**
     * 从 info 所在的位置动画到当前位置. Waits for the layout and the picture when either is not
     * there yet.
     */
    public void animateFrom(ImageInfo info) {
        if (info == null) {
            return;
        }
        pendingFromInfo = info;
        runPendingAnimateFrom();
    }

    /**
     * 从当前位置动画回 info 所在的位置, then runs completeCallBack. Without a place to go to, the
     * callback runs at once.
     */
    public void animateTo(ImageInfo info, final Runnable completeCallBack) {
        // A pending animateFrom is dropped so it cannot start after this move back.
        pendingFromInfo = null;
        // Cancelling first also resets scale and translation, so the screen positions measured
        // below are those of the view's own place.
        cancelAnimation();
        RectF current = new RectF();
        // With no target, no layout, no picture or an empty picture rect there is nothing to
        // animate, and the callback runs at once.
        if (info == null || getWidth() == 0 || !getImageRectOnScreen(current) || current.width() <= 0) {
            if (completeCallBack != null) {
                completeCallBack.run();
            }
            return;
        }
        float[] target = transformFor(info.mImgRect, current);
        startAnimation(new float[]{1f, 0f, 0f}, target, completeCallBack);
    }

    private void runPendingAnimateFrom() {
        // Stays pending until the view has a width and a drawable; each later layout or
        // setImageDrawable calls this again.
        if (pendingFromInfo == null || getWidth() == 0 || getDrawable() == null) {
            return;
        }
        cancelAnimation();
        RectF current = new RectF();
        if (!getImageRectOnScreen(current) || current.width() <= 0) {
            return;
        }
        float[] start = transformFor(pendingFromInfo.mImgRect, current);
        // Cleared only once the start is known, so a failed measurement leaves it pending.
        pendingFromInfo = null;
        // The start transform is applied before the animator runs, so the first drawn frame
        // already shows the picture at the source place.
        applyTransform(start);
        startAnimation(start, new float[]{1f, 0f, 0f}, null);
    }

    /**
     * The view scale and translation (pivot at the top left) that put the picture shown at
     * `current` onto `target`: {scale, translationX, translationY}.
     */
    private float[] transformFor(RectF target, RectF current) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: a 400-pixel-wide picture going to a 100-pixel thumbnail gives scale 0.25.
        float scale = target.width() / current.width();
        // Scaling about the view's top left at location moves a point x to location + scale * (x -
        // location), and tx must then land current.left on target.left. With location 0,
        // current.left 40 and target.left 10, tx = 10 - 0.25 * 40 = 0.
        float tx = target.left - location[0] - scale * (current.left - location[0]);
        float ty = target.top - location[1] - scale * (current.top - location[1]);
        return new float[]{scale, tx, ty};
    }

    private void startAnimation(final float[] from, final float[] to, final Runnable endAction) {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(ANIMA_DURING);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each property moves linearly from start to end by the eased fraction: scale 0.25
                // to 1 at f = 0.5 gives 0.625.
                float f = (Float) animation.getAnimatedValue();
                applyTransform(new float[]{
                        from[0] + (to[0] - from[0]) * f,
                        from[1] + (to[1] - from[1]) * f,
                        from[2] + (to[2] - from[2]) * f});
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                applyTransform(to);
                animator = null;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        animator.start();
    }

    private void applyTransform(float[] transform) {
        setPivotX(0);
        setPivotY(0);
        setScaleX(transform[0]);
        setScaleY(transform[0]);
        setTranslationX(transform[1]);
        setTranslationY(transform[2]);
    }

    /**
     * Stops a running move and puts the view back to its own place.
     */
    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel, since cancel would otherwise run onAnimationEnd
            // and its end action.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        applyTransform(new float[]{1f, 0f, 0f});
    }

    /**
     * 图片在屏幕上的区域 (without the view's own scale and translation). False without a picture.
     */
    private boolean getImageRectOnScreen(RectF out) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        // Bounds are in drawable space; the image matrix maps them into the view's content area,
        // and the padding offset below moves them into view space.
        out.set(drawable.getBounds());
        getImageMatrix().mapRect(out);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // getLocationOnScreen includes the view's translation; the picture's own place is wanted
        out.offset(location[0] - getTranslationX() + getPaddingLeft(),
                location[1] - getTranslationY() + getPaddingTop());
        return true;
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a picture or a laid-out content area, baseMatrix stays the identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            if (drawableWidth <= 0 || drawableHeight <= 0) {
                // A drawable without intrinsic size is fitted as if it were content-sized, which
                // gives scale 1.
                drawableWidth = viewWidth;
                drawableHeight = viewHeight;
            }
            // 居中完整显示 (fit center)
            float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
            // Example: a 400 x 400 picture in a 1000 x 500 area gets scale min(2.5, 1.25) = 1.25,
            // becomes 500 x 500 and is moved right by (1000 - 500) / 2 = 250.
            baseMatrix.setScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2f,
                    (viewHeight - drawableHeight * scale) / 2f);
        }
        checkAndApplyMatrix();
    }

    private float getSuppScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture over the view: a side smaller than the view is centred, a larger one
     * may not leave a gap at its edges.
     */
    private void checkAndApplyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // A picture without its own size (e.g. a colour) is taken as view-sized
            float drawableWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : viewWidth;
            float drawableHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : viewHeight;
            RectF rect = new RectF(0, 0, drawableWidth, drawableHeight);
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            if (rect.height() <= viewHeight) {
                // This also re-centres a rect that is off centre: a 400-high picture at top 20 in
                // a 500-high view moves by (500 - 400) / 2 - 20 = 30.
                dy = (viewHeight - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                // A taller picture whose top edge has come down into the view is pulled up; for
                // example, top 50 gives dy = -50.
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction is stored in suppMatrix itself, so the next gesture starts from the
            // corrected place.
            suppMatrix.postTranslate(dx, dy);
        }
        // The matrix is only installed while zoom is on; otherwise the view keeps drawing with its
        // own scale type.
        if (isTouchEnable) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            setImageMatrix(drawMatrix);
        }
    }
}
