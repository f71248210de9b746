/*
 * dispatchTouchEvent records the touch point on down and shows the pressed cover if hover is
 * enabled. On up it clears the cover and starts an animator that grows radius from 0 to the
 * distance from the touch point to the farthest corner, invalidating on each step. drawRipple
 * paints the cover and the circle with the same colour and alpha. rippleOverlay decides where it
 * is called: from onDraw, under the children, or from dispatchDraw, over them. RippleBuilder
 * copies its settings into a new layout and moves the view into it, and detaching cancels any
 * running animator.
 */
package com.garlerix.mizar.android.ui.view.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 水波纹点击效果的外层布局. It wraps one view (built with MaterialRippleLayout.on(view)...create()),
 * shows a tinted cover while pressed (hover) and a circle that spreads from the touch point when
 * the finger is lifted. Touches and clicks go on to the wrapped view and to this layout as usual.
 */
public class MaterialRippleLayout extends FrameLayout {
    /**
     * Ripple growth time in milliseconds.
     */
    private static final int DEFAULT_DURATION = 350;
    /**
     * Fraction of full opacity; 0.2 becomes (int) (255 * 0.2) = 51 in drawRipple.
     */
    private static final float DEFAULT_ALPHA = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.BLACK;
    private float rippleAlpha = DEFAULT_ALPHA;
    private boolean rippleOverlay = false;
    private boolean rippleHover = false;

    /**
     * The touch point is in this layout's coordinates, taken on ACTION_DOWN; the ripple circle is
     * centred here.
     */
    private float touchX;
    private float touchY;
    /**
     * 0 means no circle is drawn.
     */
    private float radius;
    /**
     * True while a pressed finger should tint the whole layout; set on down only when rippleHover
     * is on.
     */
    private boolean pressedCover;
    private ValueAnimator rippleAnimator;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; without this the under-children ripple path would
        // never be drawn.
        setWillNotDraw(false);
    }

    /**
     * 为 view 构建水波纹外层布局
     */
    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
        invalidate();
    }

    public void setRippleAlpha(float rippleAlpha) {
        this.rippleAlpha = rippleAlpha;
        invalidate();
    }

    public void setRippleOverlay(boolean rippleOverlay) {
        // No invalidate here; the change shows on the next redraw.
        this.rippleOverlay = rippleOverlay;
    }

    public void setRippleHover(boolean rippleHover) {
        this.rippleHover = rippleHover;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                pressedCover = rippleHover;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                pressedCover = false;
                // Only a lift starts the ripple; ACTION_CANCEL just removes the cover.
                startRipple();
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedCover = false;
                invalidate();
                break;
        }
        // The event is always passed on, so the wrapped view still receives its touches and
        // clicks.
        return super.dispatchTouchEvent(event);
    }

    private void startRipple() {
        // Cancelling a running animator runs its end listener, which sets radius to 0 before the
        // new ripple starts.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // The radius reaches the farthest corner so the circle covers the whole layout at the end.
        // For example, in a 200×100 layout touched at (50, 20), hypot(max(50, 150), max(20, 80)) =
        // hypot(150, 80) = 170.
        float endRadius = (float) Math.hypot(Math.max(touchX, getWidth() - touchX),
                Math.max(touchY, getHeight() - touchY));
        rippleAnimator = ValueAnimator.ofFloat(0, endRadius);
        rippleAnimator.setDuration(DEFAULT_DURATION);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the circle disappears and the finished animator is released.
                radius = 0;
                rippleAnimator = null;
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rippleOverlay) {
            drawRipple(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (rippleOverlay) {
            drawRipple(canvas);
        }
    }

    private void drawRipple(Canvas canvas) {
        paint.setColor(rippleColor);
        // Set after setColor, because setColor also replaces the paint's alpha with the colour's
        // own.
        paint.setAlpha((int) (255 * rippleAlpha));
        if (pressedCover) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
        if (radius > 0) {
            canvas.save();
            // The clip keeps the growing circle inside this layout's bounds.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            canvas.drawCircle(touchX, touchY, radius, paint);
            canvas.restore();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ripple so its listeners do not keep invalidating a detached view.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public static class RippleBuilder {
        private final Context context;
        private final View child;
        private int rippleColor = Color.BLACK;
        private float rippleAlpha = DEFAULT_ALPHA;
        private boolean rippleOverlay = false;
        private boolean rippleHover = false;

        RippleBuilder(View child) {
            this.child = child;
            this.context = child.getContext();
        }

        @SuppressWarnings("deprecation")
        public RippleBuilder rippleColorResId(int colorResId) {
            // The colour resource is resolved at once, with the wrapped view's context.
            this.rippleColor = context.getResources().getColor(colorResId);
            return this;
        }

        /**
         * @param alpha 0..1, applied to the ripple colour
         */
        public RippleBuilder rippleAlpha(float alpha) {
            this.rippleAlpha = alpha;
            return this;
        }

        /**
         * true draws the ripple over the wrapped view, false under it
         */
        public RippleBuilder rippleOverlay(boolean overlay) {
            this.rippleOverlay = overlay;
            return this;
        }

        /**
         * true tints the view while it is pressed
         */
        public RippleBuilder rippleHover(boolean hover) {
            this.rippleHover = hover;
            return this;
        }

        /**
         * Wraps the view; the wrapper takes the view's place (and layout params) in its parent, if
         * it has one.
         */
        public MaterialRippleLayout create() {
            MaterialRippleLayout layout = new MaterialRippleLayout(context);
            layout.setRippleColor(rippleColor);
            layout.setRippleAlpha(rippleAlpha);
            layout.setRippleOverlay(rippleOverlay);
            layout.setRippleHover(rippleHover);

            ViewGroup.LayoutParams params = child.getLayoutParams();
            ViewGroup parent = (ViewGroup) child.getParent();
            int index = 0;
            // A view already wrapped is refused, before anything is moved.
            if (parent instanceof MaterialRippleLayout) {
                throw new IllegalStateException("MaterialRippleLayout could not be created: parent of the view already is a MaterialRippleLayout");
            }
            if (parent != null) {
                // The child's position is remembered so the wrapper can take the same slot.
                index = parent.indexOfChild(child);
                parent.removeView(child);
            }
            // The child fills the wrapper's width and keeps its own height, or WRAP_CONTENT if it
            // had no params.
            int childHeight = params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            layout.addView(child, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, childHeight));
            if (parent != null) {
                // The wrapper goes in at the child's old index and with the child's old params, so
                // the parent's layout is kept.
                parent.addView(layout, index, params);
            } else if (params != null) {
                // With no parent, the wrapper carries the params so the caller can add it
                // somewhere.
                layout.setLayoutParams(params);
            }
            return layout;
        }
    }
}
