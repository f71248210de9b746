package com.garlerix.mizar.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * 控件字体。
 * <p>
 * Font type 0 (the default of the fontType attribute) is the Chinese text font: the system sans
 * serif face, through which Android draws Chinese with the system's CJK font, so no font file is
 * shipped. Other font types have no face of their own and leave the view's font as it is. The
 * view keeps its bold or italic style.
 */
public class CustomFont {

    /**
     * 中文字体
     */
    private static final int FONT_TYPE_CHINESE = 0;

    private static Typeface chineseTypeface;

    /**
     * 设置中文字体
     */
    public static void setChineseFont(TextView textView) {
        setCustomFont(textView, FONT_TYPE_CHINESE);
    }

    /**
     * 按字体类型设置字体
     */
    public static void setCustomFont(TextView textView, int fontType) {
        if (textView == null) {
            return;
        }
        Typeface typeface = getTypeface(fontType);
        if (typeface == null) {
            return;
        }
        Typeface current = textView.getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        textView.setTypeface(typeface, style);
    }

    private static Typeface getTypeface(int fontType) {
        if (fontType == FONT_TYPE_CHINESE) {
            if (chineseTypeface == null) {
                chineseTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
            }
            return chineseTypeface;
        }
        return null;
    }
}
