/*
 * Provides an editor in which each @-mention is stored in the text itself as an `<at
 * uid="…">name</at>` markup string. A TextViewSpan, built from the display name and maxWidth,
 * covers each mention. atSomeBody inserts a mention at the caret, and recovery rebuilds the editor
 * contents from saved markup. Only the two-argument constructor sets maxWidth, the text watcher
 * and the click handler.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.garlerix.mizar.utils.tools.DensityUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtEditText extends EditText {
    private static final Pattern AT_PATTERN = Pattern.compile("<at uid=\"([^\"]+)\">([^<]+)</at>");
    private int maxWidth;
    public AtEditText(Context context) {
        super(context);
    }

    public AtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // maxWidth is 400 dp converted to pixels and is passed to every TextViewSpan this view
        // creates.
        maxWidth = DensityUtil.dip2px(context, 400);
        addTextChangedListener(watcher);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = getSelectionStart();
                // Needs a character on both sides of the caret, so the caret must sit strictly
                // inside the text.
                if (index > 0 && index < length()) {
                    String s = getEditableText().toString();
                    // Example: in "hi <at …" a tap leaving the caret at 3 sees ' ' at 2 and '<' at
                    // 3, so the caret moves to 2, before the space that precedes the markup.
                    if (" ".equals(String.valueOf(s.charAt(index - 1)))
                            && "<".equals(String.valueOf(s.charAt(index)))) {
                        setSelection(index - 1);
                    }
                }
            }
        });
    }

    public AtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void atSomeBody(int userId, String userName) {
        SpannableString spannableString = createSpan(String.valueOf(userId), userName);
        int index = getSelectionStart();
        // Puts a space before the mention, then inserts the span right after it, at index + 1.
        getEditableText().insert(index, " " );
        getEditableText().insert(index + 1, spannableString);
    }

    public void recovery(String content) {
        Editable editableText = getEditableText();
        editableText.clear();
        Matcher m = AT_PATTERN.matcher(content);
        while (m.find()) {
            // A fresh buffer on each match means appendReplacement(sb, "") leaves only the plain
            // text since the previous match. That text is appended before the mention span.
            StringBuffer sb = new StringBuffer();
            m.appendReplacement(sb, "");
            Log.d("test", "text" + sb.toString());
            editableText.append(sb.toString());
            String uid = m.group(1);
            Log.d("test", "uid:" + uid);
            String userName = m.group(2);
            Log.d("test", "userName:" + userName);
            SpannableString span = createSpan(uid, userName);
            editableText.append(span);
        }
        StringBuffer sb = new StringBuffer();
        // appendTail adds whatever follows the last match, or the whole string if nothing matched.
        m.appendTail(sb);
        editableText.append(sb.toString());
    }

    private SpannableString createSpan(String userId, String userName) {
        // userName must be non-empty, because its first character is read. A name like "Ann"
        // becomes "@Ann".
        if ('@' != userName.charAt(0)) {
            userName = "@" + userName;
        }
        TextViewSpan span = new TextViewSpan(getContext(), userName  + " " , maxWidth);
        SpannableString spannableString = new SpannableString("<at uid=\"" + userId + "\">" + userName + "</at>");
        // The span covers the full markup, so the tags are hidden behind the span's drawing. With
        // INCLUSIVE_EXCLUSIVE, text typed at the span's start joins it but text typed at its end
        // does not.
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Only logs the caret position before each change; the text is not altered.
            int index = getSelectionStart();
            Log.d("test", "index " + index);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };
}
