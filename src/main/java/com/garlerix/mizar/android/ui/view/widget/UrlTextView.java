/*
 * Splits text into URL runs and non-URL runs with URL_PATTERN, appends each run to a
 * SpannableStringBuilder with its own ClickableSpan, and installs XbMovementMethod so the spans
 * receive taps. URL runs pass the matched string to OnUrlClickListener. Other runs call the
 * listener stored by the overridden setOnClickListener, which is kept for the spans instead of
 * being registered on the view.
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

/**
 * @Description 识别链接文字，并提供点击事件。
 */
public class UrlTextView extends XbTextView {

    private OnUrlClickListener onUrlClickListener;
    private View.OnClickListener onClickListener;
    public UrlTextView(Context context) {
        super(context);
    }

    public UrlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Content that is empty, becomes empty after trimming and emoji filtering, or contains no
     * match is shown unchanged as plain text. When matches exist, the spans are built from the
     * trimmed, filtered text instead.
     */
    public void setTextContent(final String content) {
        if (TextUtils.isEmpty(content)) {
            super.setText(content);
            return;
        }
        String filterContent = StringHelper.filterEmoji(content.trim());
        if (TextUtils.isEmpty(filterContent)) {
            super.setText(content);
            return;
        }
        Matcher m = URL_PATTERN.matcher(filterContent);
        StringBuffer sb = null;
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");
        boolean isFind = false;
        while (m.find()) {
            if (!isFind)
                isFind = true;

            /*不是link部分处理*/
            sb = new StringBuffer();
            m.appendReplacement(sb, "");
            setExternalClickSpan(spannableString, sb.toString());

            /*link部分处理*/
            final String url = m.group();
            setUrlClickSpan(spannableString, url);
            sb = new StringBuffer();
            m.appendTail(sb);
        }
        if (isFind) {
            /*最后一段不含匹配项*/
            setExternalClickSpan(spannableString, sb.toString());
            setText(spannableString);
            setMovementMethod(XbMovementMethod.getInstance());
        } else {
            setText(content);
        }
    }

    /**
     * Appends the URL and then spans exactly the range just appended, from the length minus the
     * URL length up to the length, so earlier runs keep their own spans. The default link styling
     * is kept and only the color is replaced.
     */
    private void setUrlClickSpan(SpannableStringBuilder spannableString, final String url) {
        spannableString.append(url);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onUrlClickListener != null)
                    onUrlClickListener.onUrlClick(widget, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.col_047bff));
            }
        }, spannableString.length() - url.length(), spannableString.length(), 0);
    }

    /**
     * Uses the same range logic as setUrlClickSpan, but switches the underline off and uses the
     * regular text color, so these runs look like plain text while still responding to taps.
     */
    private void setExternalClickSpan(SpannableStringBuilder spannableString, final String content) {
        spannableString.append(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(onClickListener != null){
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

    /**
     * super is not called, so the view gets no click listener of its own, and this listener fires
     * only from the plain-text spans.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.onUrlClickListener = onUrlClickListener;
    }

    public interface OnUrlClickListener {
        void onUrlClick(View widget, String url);
    }

    /**
     * Matches http or https followed by :// and then every character up to whitespace, ')', '|' or
     * a full-width '）'.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(http|https)://[^\\s\\)|）]+");

}
