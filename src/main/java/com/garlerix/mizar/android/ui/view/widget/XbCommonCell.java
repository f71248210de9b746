/*
 * A settings row widget that inflates a fixed layout into itself, reads its label, value text and
 * icon from the XbCommonCell XML attributes, and shows them once initParams runs. The attribute
 * constructor only stores these values in fields; initParams calls the parent's initParams first,
 * then pushes the values into the bound views. setTvTypeValue changes the value text afterwards
 * and keeps the stored copy in step.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;

/**
 * 通用的设置行列信息,列表样式
 *
 */
public class XbCommonCell extends XbRelativeLayout {
	private static final int DEFAULT_FONT_SIZE = 28;

	private int typeTextSizePx = DEFAULT_FONT_SIZE;
	@SuppressWarnings("unused")
	private int typeValueSizePx = DEFAULT_FONT_SIZE;
	private String typeText;
	private String typeValue;
	private Bitmap typeImageBmp;
	@Bind(R.id.ivType)
	XbImageView ivType;
	@Bind(R.id.tvType)
	XbTextView tvType;
	@Bind(R.id.ivRight)
	XbImageView ivRight;
	@Bind(R.id.tvTypeValue)
	XbTextView tvTypeValue;
	@Bind(R.id.rlCommonInfoCell)
	XbRelativeLayout rlCommonInfoCell;

	public XbCommonCell(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	public XbCommonCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 相关资源初始化
		LayoutInflater rlInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = rlInflater
				.inflate(R.layout.widget_common_cell_value_tv, this);
		// Binding must follow inflate, because the bound ids live in the layout just attached to
		// this view; the one-argument constructor does neither, so initParams needs an instance
		// built from XML.
		ButterKnife.bind(this, view);
		// 相关属性初始化
		TypedArray tv = context.obtainStyledAttributes(attrs,
				R.styleable.XbCommonCell);
		typeText = tv.getString(0);
		typeValue = tv.getString(2);
		typeTextSizePx = tv.getInt(1,
				DEFAULT_FONT_SIZE);
		typeValueSizePx = tv
				.getInt(3,
						DEFAULT_FONT_SIZE);
		// Falls back to ic_default when attribute index 4 is unset; the bitmap is decoded once
		// here and reused by initParams.
		typeImageBmp = BitmapFactory.decodeResource(getResources(),
				tv.getResourceId(4,
						R.drawable.ic_default));
		// recycle returns the TypedArray to the system, so every attribute read must happen before
		// this line.
		tv.recycle();
	}

	public void initParams() {
		super.initParams();
		ivType.setImageBitmap(typeImageBmp);
		tvType.setText(typeText);
		tvTypeValue.setText(typeValue);
	}

	/**
	 * 设置value的文本
	 */
	public void setTvTypeValue(String typeValue) {
		this.tvTypeValue.setText(typeValue);
		this.typeValue = typeValue;
	}
}
