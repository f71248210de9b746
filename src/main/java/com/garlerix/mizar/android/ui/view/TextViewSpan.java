package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import com.garlerix.mizar.R;

/**
 * 显示为一段文本的 Span: the spanned characters (e.g. the markup of an @mention) are drawn as the
 * given text in the main colour, cut with an ellipsis at maxWidth pixels, and are edited as one
 * unit.
 */
public class TextViewSpan extends ReplacementSpan {
    private final String text;
    private final int maxWidth;
    private final int textColor;

    @SuppressWarnings("deprecation")
    public TextViewSpan(Context context, String text, int maxWidth) {
        this.text = text;
        this.maxWidth = maxWidth;
        this.textColor = context.getResources().getColor(R.color.main);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return (int) Math.ceil(Math.min(paint.measureText(text), maxWidth));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setColor(textColor);
        CharSequence shown = TextUtils.ellipsize(text, textPaint, maxWidth, TextUtils.TruncateAt.END);
        canvas.drawText(shown, 0, shown.length(), x, y, textPaint);
    }
}
