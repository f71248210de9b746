/*
 * Draws a badge that shows a count over a target view. The two-argument constructor only stores
 * the target and hides the badge. Styling and placement wait until the first show(), which runs
 * init() once. init() applies the colors, a scaled text size, layout params based on gravity and a
 * rounded background, then wraps the target in a new FrameLayout and adds the badge on top of it.
 * Color, size and position setters therefore take effect only if called before the first show().
 * show() hides the badge whenever the count is zero or less.
 */
package com.garlerix.mizar.android.ui.view.common;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class RedPointView extends XbTextView {

    private static final int DEFAULT_MARGIN_PX = 2;

    private int count = 0;

    private int colBg = 0xFFFF0000; // #FF0000
    private int colCount = 0xFFFFFFFF; // #FFFFFF

    private int gravityHorizontal = Gravity.END;
    private int gravityVertical = Gravity.TOP;

    private int countPx = 15;
    /**
     * The background size is 1.5 times the text size, truncated: 15 gives 22.
     */
    private int countBgPx = (int) (countPx * 1.5);

    private View orginView;
    private Context context;
    private boolean init;
    private boolean show;

    /**
     * This constructor leaves context and orginView null, so init() skips reparenting and the
     * badge must be placed by the caller.
     */
    public RedPointView(Context context) {
        super(context);
    }

    public RedPointView(Context context, View target) {
        super(context);
        setGravity(Gravity.CENTER);
        this.context = context;
        this.orginView = target;
        setVisibility(View.GONE);
    }

    private void init() {
        // text color
        setTextColor(colCount);
        // text size
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                LayoutParamsUtils.templateTransSize2Current(countPx));
        // position
        setPositionParams(gravityHorizontal, gravityVertical);
        // background color
        setBackgroundDrawable(getDefaultBackground());

        // Records the current visibility before the badge is attached to the target.
        show = getVisibility() == View.VISIBLE;
        if (orginView != null) {
            restartDraw(orginView);
        }

        init = true;
    }

    /**
     * The new FrameLayout takes the target's index, layout params and id, so parent rules and
     * lookups that refer to that id still resolve. The target's id is cleared to avoid a
     * duplicate. The badge is added after the target so it draws on top. The parent is cast to
     * ViewGroup, so the target must already be attached to one.
     */
    private void restartDraw(View target) {
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        ViewParent parent = target.getParent();
        FrameLayout framLayout = new FrameLayout(context);
        ViewGroup viewGroup = (ViewGroup) parent;
        int index = viewGroup.indexOfChild(target);
        viewGroup.removeView(target);
        viewGroup.addView(framLayout, index, lp);
        framLayout.setId(target.getId());
        target.setId(0);
        framLayout.addView(target);
        framLayout.addView(this);
        viewGroup.invalidate();
    }

    /**
     * A count of zero or less keeps the old text. show() then hides the badge because of the count
     * check.
     */
    public void setCount(int count) {
        // allow zero
        if (count > 0) {
            setText(String.valueOf(count));
        }
        this.count = count;
    }

    public void setColCount(int colCount) {
        this.colCount = colCount;
    }

    public void setColBg(int colBg) {
        this.colBg = colBg;
    }

    public void setPosition(int gravityHorizontal, int gravityVertical) {
        this.gravityHorizontal = gravityHorizontal;
        this.gravityVertical = gravityVertical;
    }

    /**
     * Recomputes the background size too, for example 20 gives 30. This only matters before the
     * first show().
     */
    public void setCountPx(int countPx) {
        this.countPx = countPx;
        this.countBgPx = (int) (countPx * 1.5);
    }

    /**
     * show
     */
    public void show() {
        // init() reparents the target view, so it must run only once.
        if (!init) {
            init();
        }
        if (count <= 0) {
            hide();
            return;
        }
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
            show = true;
        }
    }

    /**
     * hide
     */
    public void hide() {
        if (getVisibility() != View.GONE) {
            setVisibility(View.GONE);
            show = false;
        }
    }

    private ShapeDrawable getDefaultBackground() {
        // Overwrites countBgPx with its scaled value. This runs only from init(), so the scaling
        // is applied once.
        countBgPx = LayoutParamsUtils.templateTransSize2Current(countBgPx);

        // crate newDrawable
        float[] outerRadian = new float[] { countBgPx, countBgPx, countBgPx,
                countBgPx, countBgPx, countBgPx, countBgPx, countBgPx };
        // Every corner radius equals the intrinsic width and height, so a short count draws as a
        // round dot and a longer text as a pill.
        RoundRectShape roundRect = new RoundRectShape(outerRadian, null, null);
        ShapeDrawable shap = new ShapeDrawable(roundRect);
        shap.setIntrinsicWidth(countBgPx);
        shap.setIntrinsicHeight(countBgPx);

        // Color
        shap.getPaint().setColor(colBg);
        return shap;
    }

    private void setPositionParams(int gravityHorizontal, int gravityVertical) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = gravityHorizontal | gravityVertical;
        int pointMarginPx = LayoutParamsUtils
                .templateTransSize2Current(DEFAULT_MARGIN_PX);
        // Margins are set only for END or START combined with TOP or BOTTOM. Other gravities,
        // including LEFT and RIGHT, keep the gravity but get no margins.
        switch (gravityHorizontal) {
            case Gravity.END:
                switch (gravityVertical) {
                    case Gravity.TOP:
                        lp.setMargins(0, pointMarginPx, pointMarginPx, 0);
                        break;
                    case Gravity.BOTTOM:
                        lp.setMargins(0, 0, pointMarginPx, pointMarginPx);
                        break;
                }
                break;
            case Gravity.START:
                switch (gravityVertical) {
                    case Gravity.TOP:
                        lp.setMargins(pointMarginPx, pointMarginPx, 0, 0);
                        break;
                    case Gravity.BOTTOM:
                        lp.setMargins(pointMarginPx, 0, 0, pointMarginPx);
                        break;
                }
                break;
        }
        setLayoutParams(lp);
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Changes only the flag. Visibility is not touched.
     */
    public void setShow(boolean show) {
        this.show = show;
    }
}
