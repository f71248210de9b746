/*
 * An input field built on MaterialEditText that scales its text size from layout attributes,
 * applies a Chinese font and a custom cursor, and validates its content by a type code read from
 * XML. The attribute constructors read the template layout model, then init reads the edit and
 * text attributes and sets size, style and cursor. Text changes flow through one internal watcher
 * to at most one TextChangeListener. Callers read content with getInputContent or check it with
 * isValid, which combines emptiness, the maxLength limit and the type rule.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;
import com.garlerix.mizar.utils.CustomFont;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.StringHelper;

import java.lang.reflect.Field;

/**
 * 自定义edittext
 */

public class XbEdittext extends MaterialEditText implements InitParamsInterface {

	private TextChangeListener textWatcherListener;
	/**
	 * Stays Integer.MAX_VALUE when built without attributes; XML construction sets 20 unless the
	 * attribute overrides it, and setMaxCharacters keeps it in step.
	 */
	private int maxLength = Integer.MAX_VALUE;
	/**
	 * Selects the rule in checkLegal; -1, the default when unset, falls through to the non-empty
	 * check only.
	 */
	private int edittextType; // 标记当前edittext的输入类型
	private boolean isCanEdit = true;

	private boolean showBackGround = true;

	private Context context;

	private ViewParamsModel viewParamsModel;

	public XbEdittext(Context context) {
		super(context);
		this.context = context;
		addTextChangedListener(watcher);
		CustomFont.setChineseFont(this);
	}

	public XbEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
		init(attrs);
		CustomFont.setChineseFont(this);
	}

	public XbEdittext(Context context, AttributeSet attrs, int style) {
		super(context, attrs, style);
		this.context = context;
		this.viewParamsModel = LayoutParamsUtils.getLayoutParams(attrs);
		init(attrs);
		CustomFont.setChineseFont(this);
	}

	private void init(AttributeSet attrs) {
		// watcher is a field initializer, which runs after the super constructor returns and
		// before this constructor body, so it is already set when init registers it.
		addTextChangedListener(watcher);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.XbEdittext);
		edittextType = ta.getInt(0, -1);
		maxLength = ta.getInt(2, 20);
		isCanEdit = ta.getBoolean(3, true);
		showBackGround = ta.getBoolean(
				4, false);
		ta.recycle();

		TypedArray tv = context.obtainStyledAttributes(attrs,
				R.styleable.XbTextView);
		// Text size comes from the XbTextView attributes: index 0, default 30, scaled by
		// initTextSize according to the flag at index 1.
		int textSizePx = tv.getInt(0, 30);
		boolean isIosSize = tv.getBoolean(1,
				true);
		initTextSize(textSizePx, isIosSize);
		setIncludeFontPadding(false);
		tv.recycle();
		setHideUnderline(true);

		updateStyle();

		setCursor();
	}

	/**
	 * 指定光标的样式
	 */
	private void setCursor() {
		Field f;
		try {
			// Reflection on a private TextView field; any failure, such as the field not existing,
			// is swallowed and the default cursor stays.
			f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			// @drawable/drawable_edit_cursor为光标的样式
			f.set(this, R.drawable.drawable_edit_cursor);
		} catch (Exception ignored) {
		}
	}

	public void initTextSize(int textSizePx, boolean isIosSize) {
		// The size is passed in pixels, already converted by LayoutParamsUtils; the non-iOS branch
		// also needs the template width from viewParamsModel, which only the attribute
		// constructors set.
		setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				isIosSize ? LayoutParamsUtils
						.templateTransSize2Current(textSizePx)
						: LayoutParamsUtils.templateTransSize2Current(context,
								textSizePx,
								viewParamsModel.getTemplateWidth()));
	}

	@Override
	public void initParams() {
		LayoutParamsUtils.genTemplateLayoutParams(this, viewParamsModel);
	}

	public void setIsCanEdit(boolean isCanEdit) {
		this.isCanEdit = isCanEdit;
		updateStyle();
	}

	@Override
	public void setMaxCharacters(int maxCharacters) {
		super.setMaxCharacters(maxCharacters);
		maxLength = maxCharacters;
	}

	/**
	 * 更新样式
	 */
	private void updateStyle() {
		setFocusable(isCanEdit);
		setFocusableInTouchMode(isCanEdit);
		// The background is only ever added here, so setIsCanEdit(false) leaves an existing
		// background in place.
		if (showBackGround) {
			setBackgroundResource(R.drawable.bg_edittext_input);
		}
	}

	/**
	 * 获取输入框中的内容
	 * 
	 * @return 将输入的内容的所有空格去掉并返回
	 */
	public String getInputContent() {
		// Example: "  12 3 " trims to "12 3" and returns "123"; "   " returns null. Only the plain
		// space character is removed, not tabs or other whitespace inside.
		String inputStr = (getText().toString()).trim();
		if (TextUtils.isEmpty(inputStr)) {
			inputStr = null;
		} else {
			inputStr = inputStr.replaceAll(" ", "");
		}
		return inputStr;
	}

	/**
	 * 清空输入框
	 */
	public void clearInputContent() {
		setText(null);
	}

	final TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (textWatcherListener != null) {
				textWatcherListener.onTextChanged(s, start, before, count);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (textWatcherListener != null) {
				textWatcherListener.beforeTextChanged(s, start, count, after);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (textWatcherListener != null) {
				textWatcherListener.afterTextChanged(s);
			}
		}
	};

	/**
	 * 输入框输入内容合法性检测:内容不能为空,不能超过最大长度,
	 * 并且要符合当前输入类型的规则
	 */
	public boolean isValid() {
		// Example with maxLength 20: a 21-character trimmed string fails compareLength, and
		// checkLegal is then not evaluated.
		String textStr = (getText().toString()).trim();
		return !TextUtils.isEmpty(textStr) && compareLength(textStr)
				&& checkLegal(textStr);
	}

	/**
	 * 比较输入框中的输入的内容是否超过长度
	 */
	private boolean compareLength(String editTextStr) {
		return maxLength >= editTextStr.length();
	}

	/**
	 * 根据edittexttype查看当前输入的有效性
	 */
	private boolean checkLegal(String editTextStr) {
		boolean legal = true;
		switch (edittextType) {
		case 0: // 用户名
			legal = StringHelper.isLegalUserName(editTextStr);
			break;
		case 1: // 密码
			legal = StringHelper.isLegalPassWord(editTextStr);
			break;
		case 2: // 检查输入的内容是否有特殊字符
			legal = !StringHelper.isIllegalStr(editTextStr);
			break;
		case 3: // 手机号码
			legal = StringHelper.isMobileNO(editTextStr);
			break;
		case 4: // 验证输入的年龄是否合法
			legal = StringHelper.isVaildAge(editTextStr);
			break;
		case 5: // 验证输入身份证号是否合法
			legal = StringHelper.isIdCard(editTextStr);
			break;
		default:
			legal = !TextUtils.isEmpty(editTextStr);
			break;
		}
		return legal;
	}

	/**
	 * No-op base class, so callers override only the callbacks they need.
	 */
	public static class TextChangeListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	public void addTextWatcherListener(final TextChangeListener textListener) {
		// Replaces any earlier listener; passing null stops forwarding.
		textWatcherListener = textListener;
	}

	@Override
	public void setVisibility(int visibility) {
		if (getVisibility() != visibility) {
			super.setVisibility(visibility);
		}
	}
}
