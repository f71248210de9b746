/*
 * Shows a horizontal row of StarView children whose count and size come from XML attributes, with
 * each star's fill set to 0, 1 or a fraction. When clicking is enabled, tapping a star fills the
 * stars up to it and tells the change listener. By default that listener just applies the same
 * rating again. value holds the whole-star count last applied.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garlerix.mizar.R;

/**
 * 星星评价控件.
 */
public class RatingBar extends LinearLayout {

	/** 星星大小，单位会转换为像素 ,默认为20 */
	private float   starImageSize;
	/** 星星数量并生成之 */
	private int    starCount;
	/** 是否可以点击 */
	private boolean mClickable;
	/** 星星的值 */
	private int     value;
	/** 值改变监听事件 */
	private OnRatingChangeListener onRatingChangeListener;

	public int getValue() {
		return value;
	}

	/**
	 * 值改变监听接口
	 */
	public interface OnRatingChangeListener {

		/**
		 * 值改变监听事件
		 * 
		 * @param ratingCount 值
		 */
		void onRatingChange(int ratingCount);
	}

	public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
		this.onRatingChangeListener = onRatingChangeListener;
	}

	public void setmClickable(boolean clickable) {
		this.mClickable = clickable;
	}

	/**
	 * 设置星星大小
	 * 
	 * @param starImageSize 星星大小
	 */
	public void setStarImageSize(float starImageSize) {
		this.starImageSize = starImageSize;
	}

	public RatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
		// Index 0 is read as the star size (default 20) and index 1 as the count (default 5). The
		// count is fixed here because the children are created only in this loop.
		starImageSize = mTypedArray.getDimension(0, 20);
		starCount = mTypedArray.getInteger(1, 5);
		// The styleable has no clickable slot; View has already applied android:clickable.
		mClickable = isClickable();
		mTypedArray.recycle();
		for (int i = 0; i < starCount; i++) {
			StarView starView = getStarImageView(context);
			starView.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mClickable) {
						// The star's position among the children plus one is the rating, so
						// tapping the third star gives 3.
						setStar(indexOfChild(v) + 1);
						if (onRatingChangeListener != null) {
							onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
						}
					}
				}
			});
			this.addView(starView);
		}
		// This default is installed after the loop, and any listener passed later to
		// setOnRatingChangeListener replaces it.
		onRatingChangeListener = new OnRatingChangeListener() {
			@Override
			public void onRatingChange(int ratingCount) {
				RatingBar.this.setStar(ratingCount);
			}
		// 默认点击scoreBar自己
		};
	}

	/**
	 * 设置内部子view布局参数
	 */
	public void setInnerParams(int innerMarginLeft, int innerMarginTop, int innerMarginRight, int innerMarginBottom) {
		// Uses the size at the time of the call, so a new setStarImageSize reaches existing stars
		// only through this call.
		for (int i = 0; i < starCount; i++) {
			LayoutParams innerParams = new LayoutParams((int) starImageSize, (int) starImageSize);
			innerParams.setMargins(innerMarginLeft, innerMarginTop, innerMarginRight, innerMarginBottom);
			this.getChildAt(i).setLayoutParams(innerParams);
		}
	}

	/**
	 * 产生星形view
	 */
	private StarView getStarImageView(Context context) {
		StarView starView = new StarView(context);
		ViewGroup.LayoutParams para = new ViewGroup.LayoutParams((int) starImageSize, (int) starImageSize);
		starView.setLayoutParams(para);
		return starView;
	}

	/**
	 * 设置score
	 * 
	 * @param starValue 星星的值
	 */
	public void setStar(int starValue) {
		for (int i = 0; i < starCount; i++) {
			((StarView) this.getChildAt(i)).setValue(0F);
		}
		for (int i = 0; i < starValue; i++) {
			((StarView) this.getChildAt(i)).setValue(1F);
		}
		this.value = starValue;
	}

	/**
	 * @param starValue 若是半星1/2则显示半星
	 */
	public void setStar(float starValue) {
		// The value is clamped to 0..starCount. For 3.5 with five stars, stars 0–2 are full, star
		// 3 gets 0.5 and value becomes 3. At starCount there is no next star, so the partial step
		// is skipped.
		if (starValue > starCount) {
			starValue = starCount;
		}
		if (starValue < 0) {
			starValue = 0;
		}
		int fullCount = (int) starValue;
		this.value = fullCount;
		for (int i = 0; i < starCount; i++) {
			((StarView) this.getChildAt(i)).setValue(0F);
		}
		for (int i = 0; i < fullCount; i++) {
			((StarView) this.getChildAt(i)).setValue(1F);
		}

		if (!(starValue >= starCount)) {
			((StarView) this.getChildAt(fullCount)).setValue(starValue - fullCount);
		}
	}

}
