/*
 * Edit box for user mentions, where each mention is stored as the markup text <at
 * uid="...">@name</at> and a TextViewSpan over that markup draws it, so the editable's raw string
 * already carries the tags. atSomeBody inserts one mention after a space at the cursor. recovery
 * clears the box and rebuilds it from a markup string, turning each tag back into a span. A click
 * listener keeps the cursor out of the gap between that space and a tag's "<".
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.garlerix.mizar.android.ui.view.TextViewSpan;
import com.garlerix.mizar.utils.tools.DensityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtEditText extends XbEdittext {
	
	/**
	 * Group 1 is the uid (no quotes allowed) and group 2 is the display name (no "<" allowed), so
	 * neither can be empty.
	 */
	private static final Pattern AT_PATTERN = Pattern.compile("<at uid=\"([^\"]+)\">([^<]+)</at>");
	
	private int maxWidth;
	
	public AtEditText(Context context) {
		super(context);
	}

	public AtEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor sets the span width cap and registers the watcher and click
		// listener; the other two leave maxWidth at 0.
		maxWidth = DensityUtil.dip2px(context, 400);
		this.addTextChangedListener(watcher);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = getSelectionStart();
				// The bounds check keeps both index - 1 and index inside the string before the two
				// characters are read.
				if(index > 0 && index < length()){
					String str = getEditableText().toString();
					// 如果光标落在span前的空格与span之间
					// 则将光标移动到空格之前
					if (" ".equals(String.valueOf(str.charAt(index - 1)))
							&& "<".equals(String.valueOf(str.charAt(index)))) {
						setSelection(index - 1);
					}
				}
			}
		});
	}

	public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public void atSomeBody(int userId, String userName){
		SpannableString spannableString = createSpan("" + userId, userName);
		int index = getSelectionStart();
		// The space goes in first at index, so the span inserted at index + 1 lands right after
		// it.
		getEditableText().insert(index, " ");
		getEditableText().insert(index+1, spannableString);
	}
	
	public void recovery(String content){
		Editable editableText = getEditableText();
		editableText.clear();

		Matcher m = AT_PATTERN.matcher(content);
		while (m.find()) {
			StringBuffer sb = new StringBuffer();
			// An empty replacement makes sb hold only the plain text between the previous tag and
			// this one, so each pass appends that text and then the rebuilt span.
			m.appendReplacement(sb, "");
			Log.d("test", "text" + sb.toString());
			editableText.append(sb.toString());
			// 返回：例如 <at uid="1">@测试人员</at>
			// group(1) 分组1： 1
			String uid = m.group(1);
			Log.d("test", "uid:" + uid);
			String userName = m.group(2);
			Log.d("test", "userName:" + userName);
			SpannableString span = createSpan(uid, userName);
			editableText.append(span);
		}
		
		// appendTail adds the text after the last tag; with no tags it adds the whole content.
		StringBuffer sb = new StringBuffer();
		m.appendTail(sb);
		editableText.append(sb.toString());
	}
	
	private SpannableString createSpan(String userId, String userName) {
		String span1 = userName;
		// A leading "@" is added only when missing, so "Ann" and "@Ann" both show as "@Ann".
		if('@' != userName.charAt(0)){
			span1 = "@" + userName;
		}
		// The drawn label gets a trailing space and is capped at maxWidth.
		TextViewSpan textViewSpan = new TextViewSpan(getContext(), span1 + " ", maxWidth);
		SpannableString spannableString = new SpannableString("<at uid=\"" + userId + "\">" + span1 + "</at>");
		spannableString.setSpan(textViewSpan, 0, spannableString.length(),
				Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
	/**
	 * Only beforeTextChanged does anything, and that is just logging the cursor position.
	 */
	TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			int index = getSelectionStart();
			Log.d("test", "index " + index);
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
}
