/*
 * Divides the screen width reported by Common by 375, so a 750-pixel width gives a factor of 2.0.
 */
package com.garlerix.mizar.utils.tools;

import android.content.Context;

import com.garlerix.mizar.utils.Common;

public class ScreenCellMeasure {

    /**
     * 计算视图尺寸比例
     * @param context
     * @return
     */
    public static float calculateCellMeasureOfScreen(Context context)
    {
        return Common.getScreenWidth()*1.0f/375f;
    }
}
