/*
 * Shows text containing mention markup as coloured, clickable names. Each tag is dropped and only
 * its display name is kept, under a span that passes the uid to OnAtClickListener. Each run of
 * text between tags gets its own span that calls the listener given to setOnClickListener. An
 * optional publisher prefix "name：" can be placed in front. For example, "hi <at uid="7">@Bo</at>
 * ok" shows as "hi @Bo ok", with "@Bo" reporting uid 7.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.StringHelper;
import com.garlerix.mizar.utils.interfaces.XbMovementMethod;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtTextView extends XbTextView{

	private static final Pattern AT_PATTERN = Pattern.compile("<at uid=\"([^\"]+)\">([^<]+)</at>");
	private static final Pattern URL_PATTERN = Pattern.compile("（http:([^\"])）");
	
	/**
	 * Holds the trimmed, emoji-filtered input before parsing; it is only set when that result is
	 * non-empty, so otherwise it keeps the earlier value.
	 */
	private String originalContent;
	
	public String getOriginalContent() {
		return originalContent;
	}

	public AtTextView(Context context) {
		super(context);
	}

	public AtTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setText(String content) {
		setTextContent(null, null, content);
	}
	
	public void setTextContent(String publishUserId, String publishUserName, String content) {
	    // Null or empty content is passed to the view as is, with no spans and no movement method.
	    if (TextUtils.isEmpty(content)) {
	        super.setText(content);
        }else {
            String trimmedContent = content.trim();
            String filterContent = StringHelper.filterEmoji(trimmedContent);
            // If trimming and emoji filtering leave nothing, the raw content is shown rather than
            // the filtered one.
            if (TextUtils.isEmpty(filterContent)) {
                super.setText(content);
            } else {
                originalContent = filterContent;
                Matcher m = AT_PATTERN.matcher(filterContent);
                SpannableStringBuilder spannableString = new SpannableStringBuilder("");
                if (!TextUtils.isEmpty(publishUserId)) {
                    // The publisher name ends in a full-width colon and uses the same clickable
                    // style as a mention.
                    setAtClickSpan(spannableString, publishUserId, publishUserName+"：");
                }
                while (m.find()) {
                    StringBuffer sb = new StringBuffer();
                    // An empty replacement makes sb hold only the text before this tag, which
                    // becomes a plain-text span.
                    m.appendReplacement(sb, "");
                    setExternalClickSpan(spannableString, sb.toString());
                    // 返回：例如 <at uid="1">@测试人员</at>
                    // group(1) 组1： 1 ; group(2) 组2： @测试人员
                    String uid = m.group(1);
                    String userName = m.group(2);
                    setAtClickSpan(spannableString, uid, userName);
                    m.appendTail(sb);
                }
                // Text after the last tag, or all of it when there are no tags, becomes the final
                // plain-text span.
                StringBuffer sb = new StringBuffer();
                m.appendTail(sb);
                setExternalClickSpan(spannableString, sb.toString());
                
                // The argument is a SpannableStringBuilder, so this resolves to TextView's
                // CharSequence overload and not back to setText(String).
                setText(spannableString);
                // ClickableSpans only get taps when a movement method dispatches them, so it is
                // set after each non-empty update.
                setMovementMethod(XbMovementMethod.getInstance());
            }
		}
	}

	private void setAtClickSpan(SpannableStringBuilder spannableString, final String userId, final String userName) {
		// Appending first lets the span cover exactly the last userName.length() characters.
		spannableString.append(userName);
		spannableString.setSpan(new ClickableSpan(){
			@Override
			public void onClick(View widget) {
				if(null != onAtClickListener){
					onAtClickListener.onAtClick(userId);
				}
			}
			
			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(getResources().getColor(R.color.main));
				ds.setUnderlineText(false);
			}
		}, spannableString.length()-userName.length(), spannableString.length(), 0);
	}
	
	/**
	 * Empty text still gets a span, but a zero-length one.
	 */
	private void setExternalClickSpan(SpannableStringBuilder spannableString, final String content) {
		spannableString.append(content);
		spannableString.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (null != onClickListener) {
					onClickListener.onClick(widget);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
				ds.setColor(getResources().getColor(R.color.col_262525));
			}
		}, spannableString.length() - content.length(), spannableString.length(), 0);
	}
	
	private OnClickListener onClickListener;
	
	/**
	 * The listener is stored, not registered with View, so only taps on the plain-text spans reach
	 * it.
	 */
	@Override
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	private OnAtClickListener onAtClickListener;

	public void setOnAtClickListener(OnAtClickListener onAtClickListener) {
		this.onAtClickListener = onAtClickListener;
	}

	public interface OnAtClickListener{
		void onAtClick(String userId);
	}
}
