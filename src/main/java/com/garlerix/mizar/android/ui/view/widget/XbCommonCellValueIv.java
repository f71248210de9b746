/*
 * A settings row whose value is an image that can be animated. The attribute constructor inflates
 * the image-value layout, binds its views and reads the label and two bitmaps from the
 * XbCommonCell attribute set, using the same indices as the text cell. initParams then applies
 * them to the views. startTypeValueAnimation reveals the value image and runs a caller-supplied
 * animation on it until stopTypeIvAnim clears it.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;

/**
 * 通用的设置行列信息(value为图片的)
 */
public class XbCommonCellValueIv extends XbRelativeLayout {
	private static final int DEFAULT_FONT_SIZE = 28;
	private int typeTextSizePx = DEFAULT_FONT_SIZE;
	private String typeText;
	@SuppressWarnings("unused")
	private String typeValue;
	private Bitmap typeImageBmp;
	private Bitmap typeValueImageBmp;
	@Bind(R.id.ivType)
	XbImageView ivType;
	@Bind(R.id.tvType)
	XbTextView tvType;
	@Bind(R.id.ivRight)
	XbImageView ivRight;
	@Bind(R.id.ivTypeValue)
	XbImageView ivTypeValue;
	@Bind(R.id.rlCommonInfoCell)
	XbRelativeLayout rlCommonInfoCell;

	public XbCommonCellValueIv(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public XbCommonCellValueIv(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 相关资源初始化
		LayoutInflater rlInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = rlInflater.inflate(R.layout.widget_common_cell_value_iv,
				this);
		ButterKnife.bind(this, view);
		// 相关属性初始化
		TypedArray tv = context.obtainStyledAttributes(attrs,
				R.styleable.XbCommonCell);
		typeText = tv.getString(0);
		typeValue = tv.getString(2);
		typeTextSizePx = tv.getInt(1,
				DEFAULT_FONT_SIZE);
		typeImageBmp = BitmapFactory.decodeResource(getResources(),
				tv.getResourceId(4,
						R.drawable.ic_default));
		// Index 5 supplies the value image; like the type icon at index 4, it falls back to
		// ic_default when unset.
		typeValueImageBmp = BitmapFactory.decodeResource(getResources(),
				tv.getResourceId(5,
						R.drawable.ic_default));
		tv.recycle();
	}

	public void initParams() {
		super.initParams();
		ivType.setImageBitmap(typeImageBmp);
		tvType.setText(typeText);
		ivTypeValue.setImageBitmap(typeValueImageBmp);
	}

	/**
	 * 显示ivTypeValue并开始播放动画
	 */
	public void startTypeValueAnimation(Animation animation) {
		ivTypeValue.setVisibility(View.VISIBLE);
		// reset rewinds an Animation object that may already have run, so a reused instance starts
		// from its first frame; fillAfter keeps the last frame applied after it ends, holding the
		// image in its final pose until clearAnimation.
		animation.reset();
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		ivTypeValue.startAnimation(animation);
	}

	/**
	 * 停止ivTypeValue的动画
	 */
	public void stopTypeIvAnim() {
		// Clearing drops the end state held by fillAfter but leaves the image visible.
		ivTypeValue.clearAnimation();
	}
}
