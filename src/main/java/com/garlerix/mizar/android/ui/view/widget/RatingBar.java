/*
 * Horizontal row of StarView children whose values show a rating. The constructor reads star size
 * and count from the styleable attributes and adds one star per count. Tapping a star sets the
 * rating to that star's position + 1, but only while the clickable flag is set. setStar(int) fills
 * whole stars and records the value. setStar(float) clamps its input and can fill the next star
 * partly, but it leaves the recorded value unchanged.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.StarView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

/**
 * 评估控件
 * 
 * 
 */
public class RatingBar extends XbLinearLayout implements InitParamsInterface {

	/**
	 * Every loop treats children 0 to starCount - 1 as the stars, in order.
	 */
	private int starCount;

	private float starImageSizePx;

	private boolean clickable;

	private OnRatingChangeListener onRatingChangeListener;

	/**
	 * Only setStar(int) updates this.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	private static final int DEFAULT_SIZE = 26;

	public interface OnRatingChangeListener {
		public void onRatingChange(int ratingCount);
	}

	public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
		this.onRatingChangeListener = onRatingChangeListener;
	}

	/**
	 * Only the flag that the star click handlers check is stored; View's own clickable state is
	 * left as it was.
	 */
	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setStarImageSize(float imageSize) {
		this.starImageSizePx = imageSize;
	}

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

		// Slot 0 is the star size, default 26, converted by templateTransSize2Current; slot 1 is
		// the count, default 5.
		int starSize = typedArray.getInteger(0, DEFAULT_SIZE);
		starImageSizePx = LayoutParamsUtils.templateTransSize2Current(starSize);
		starCount = typedArray.getInteger(1, 5);
		// The styleable has no clickable slot; View has already applied android:clickable.
		clickable = isClickable();
		typedArray.recycle();

		for (int i = 0; i < starCount; i++) {
			StarView starView = getStarImageView(context, i);
			starView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (clickable) {
						// Index plus one is the rating, so tapping the third star gives 3.
						setStar(indexOfChild(v) + 1);
						if (onRatingChangeListener != null) {
							onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
						}
					}
				}
			});
			addView(starView);
		}

		// This default listener just calls setStar again; setOnRatingChangeListener replaces it.
		onRatingChangeListener = new OnRatingChangeListener() {

			@Override
			public void onRatingChange(int ratingCount) {
				setStar(ratingCount);
			}
		};
	}

	@Override
	public void initParams() {
		super.initParams();
	}

	/**
	 * 设置星星图标的margin
	 * 
	 * @param innerMarginLeft
	 * @param innerMarginTop
	 * @param innerMarginRight
	 * @param innerMarginBottom
	 */
	public void setInnerParams(int innerMarginLeft, int innerMarginTop, int innerMarginRight,
			int innerMarginBottom) {
		for (int i = 0; i < starCount; i++) {
			// These fresh params replace the right-hand gap set in getStarImageView with the four
			// margins given.
			LayoutParams innerParams = new LayoutParams((int) starImageSizePx, (int) starImageSizePx);
			innerParams.setMargins(innerMarginLeft, innerMarginTop, innerMarginRight,
					innerMarginBottom);

			getChildAt(i).setLayoutParams(innerParams);
		}
	}

	private StarView getStarImageView(Context context, int position) {
		StarView starView = new StarView(context);
		LayoutParams para = new LayoutParams((int) starImageSizePx, (int) starImageSizePx);
		// Positions 0 to 3 get a right gap of 10 template units; from the fifth star on there is
		// none, so in the default row of 5 the last star has no gap.
		if (position < 4) {
			int lineDivider = LayoutParamsUtils.templateTransSize2Current(10.0);
			para.setMargins(0, 0, lineDivider, 0);
		}

		starView.setLayoutParams(para);
		return starView;
	}

	/**
	 * 设置评级
	 * 
	 * @param starValue
	 */
	public void setStar(int starValue) {
		// 清空
		for (int i = 0; i < starCount; i++) {
			((StarView) getChildAt(i)).setValue(0);
		}

		// 赋值
		for (int i = 0; i < starValue; i++) {
			((StarView) getChildAt(i)).setValue(1);
		}
		// Stores the requested count as given, so getValue returns it.
		value = starValue;
	}

	/**
	 * Clamps to the range 0 to starCount. For 3.5 of 5, fullCount is 3, stars 0 to 2 get 1 and
	 * star 3 gets 0.5.
	 */
	public void setStar(float starValue) {
		if (starValue > starCount) {
			starValue = starCount;
		}
		if (starValue < 0) {
			starValue = 0;
		}

		int fullCount = (int) starValue;

		// 清空
		for (int i = 0; i < starCount; i++) {
			((StarView) getChildAt(i)).setValue(0);
		}

		// 赋值
		for (int i = 0; i < fullCount; i++) {
			((StarView) getChildAt(i)).setValue(1);
		}

		// At starCount no star is partial, and index fullCount would be past the last child.
		if (starValue >= starCount) {
			return;
		} else {
			((StarView) getChildAt(fullCount)).setValue(starValue - fullCount);
		}
	}
}
