/*
 * Shows text containing `<at uid="…">name</at>` markup as a sequence of clickable spans. Each
 * mention becomes an orange, non-underlined name that opens UserDetailInfoActivity with its uid.
 * Each plain-text segment becomes a span that forwards taps to the listener given through
 * setOnClickListener. An optional publisher name, followed by a full-width colon, is placed first
 * as another mention, and the raw markup is kept in originalContent.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtTextView extends GarlerixTextView {
    private static final Pattern AT_PATTERN = Pattern.compile("<at uid=\"([^\"]+)\">([^<]+)</at>");
    private View.OnClickListener onClickListener;
    /**
     * Holds the markup string as passed in, before spans are built.
     */
    private String originalContent;

    public String getOriginalContent() {
        return originalContent;
    }

    public AtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes no publisher, so no prefix is added. The setText call below takes a
     * SpannableStringBuilder, so it resolves to TextView's CharSequence overload, not this one.
     */
    public void setText(String content) {
        setTextContent(null, null, content);
    }

    public void setTextContent(String publishUserId, String publishUserName, String content) {
        originalContent = content;
        Matcher m = AT_PATTERN.matcher(content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(publishUserId)) {
            // The prefix text passed is publishUserName plus "：", so the colon falls inside the
            // clickable range.
            setAtClickSpan(spannableString, publishUserId, publishUserName + "：");
        }

        while (m.find()) {
            StringBuffer sb = new StringBuffer();
            // The fresh buffer holds just the plain text since the previous mention, and it is
            // appended as a plain-text span ahead of the mention.
            m.appendReplacement(sb, "");
            setExternalClickSpan(spannableString, sb.toString());
            String uid = m.group(1);
            String userName = m.group(2);
            setAtClickSpan(spannableString, uid, userName);
        }
        StringBuffer sb = new StringBuffer();
        m.appendTail(sb);
        setExternalClickSpan(spannableString, sb.toString());
        setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it they would
        // not receive clicks.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setAtClickSpan(SpannableStringBuilder spannableString, String userId, String userName) {
        spannableString.append(userName );
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), UserDetailInfoActivity.class);
                // The uid is parsed only when tapped; a non-numeric uid throws
                // NumberFormatException at that point.
                intent.putExtra("userId", Integer.parseInt(userId));
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xffff6b43);
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - userName.length(), spannableString.length(), 0);
    }

    private void setExternalClickSpan(SpannableStringBuilder spannableString,String content) {
        spannableString.append(content);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (onClickListener != null) {
                    onClickListener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.report_item_text_color));
            }
        }, spannableString.length() - content.length(), spannableString.length(), 0);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
