/*
 * Builds STAR_COUNT ImageViews once in init, and each one's click listener turns its child index
 * into a rating through setStar. setStar clamps the value, stores it in star and gives every star
 * either the fill or the empty drawable. The drawable setters call setStar(star) again, so
 * drawables and rating can be set in either order. starImageSize only resizes existing stars when
 * setInnerParams rebuilds their layout params.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级评分控件: a row of star images, the first `star` of them filled. Tapping a star sets the
 * rating while it is clickable.
 */
public class GarlerixRatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;

    private boolean mClickable = true;
    /**
     * Pixels, because LayoutParams take pixels. init reads it before any setter can run, so the
     * stars start at 20×20 px.
     */
    private int starImageSize = 20;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    /**
     * The last clamped rating; 0 until set.
     */
    private int star;

    public GarlerixRatingBar(Context context) {
        super(context);
        init(context);
    }

    public GarlerixRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView starView = new ImageView(context);
            starView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            starView.setLayoutParams(new LayoutParams(starImageSize, starImageSize));
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        // The rating comes from the star's position among the children; tapping
                        // the third star gives indexOfChild 2, so the rating is 3.
                        setStar(indexOfChild(v) + 1);
                    }
                }
            });
            addView(starView);
        }
    }

    /**
     * Only gates taps; setStar called from code still works when this is false.
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * 星星大小 (px); applied to the stars by setInnerParams
     */
    public void setStarImageSize(int starImageSize) {
        // Stars already built keep their old size until setInnerParams is called.
        this.starImageSize = starImageSize;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
        // Re-applies the current rating so the new drawable shows at once.
        setStar(star);
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        setStar(star);
    }

    /**
     * 设置每颗星星的大小与间距
     */
    public void setInnerParams(int innerMarginLeft, int innerMarginTop, int innerMarginRight, int innerMarginBottom) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each star gets fresh params at the current starImageSize, so call setStarImageSize
            // before this.
            LayoutParams params = new LayoutParams(starImageSize, starImageSize);
            params.setMargins(innerMarginLeft, innerMarginTop, innerMarginRight, innerMarginBottom);
            getChildAt(i).setLayoutParams(params);
        }
    }

    /**
     * 设置星级, clamped to 0 .. number of stars
     */
    public void setStar(int starValue) {
        // Clamped to 0..getChildCount(): setStar(7) with five stars stores 5, and setStar(-1)
        // stores 0.
        if (starValue < 0) {
            starValue = 0;
        }
        if (starValue > getChildCount()) {
            starValue = getChildCount();
        }
        star = starValue;
        // Stars at indexes below starValue get starFillDrawable and the rest get
        // starEmptyDrawable; before a drawable is set, null is passed and the image stays empty.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i < starValue ? starFillDrawable : starEmptyDrawable);
        }
    }

    public int getStar() {
        return star;
    }
}
