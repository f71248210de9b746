/*
 * Turns an HTML string into styled text for display, returning null instead of parsing when the
 * input is null or empty.
 */
package com.garlerix.mizar.utils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class HtmlUtils {

    public static Spanned fromHtml(String resString) {
        return TextUtils.isEmpty(resString)?null:Html.fromHtml(resString);
    }

}
