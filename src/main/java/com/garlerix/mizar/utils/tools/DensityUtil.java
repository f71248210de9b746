/*
 * Converts dp values to whole pixels for the current screen density.
 */
package com.garlerix.mizar.utils.tools;

import android.content.Context;

/**
 * dp与px的换算
 */
public class DensityUtil {

    /**
     * dp换算px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 is 4.5, which
        // becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
