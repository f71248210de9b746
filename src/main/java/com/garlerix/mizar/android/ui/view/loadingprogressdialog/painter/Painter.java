package com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter;

import android.graphics.Canvas;

/**
 * 画笔接口
 */
public interface Painter {

    /**
     * 更新画笔大小。
     *
     * @param measureWidth   width
     * @param measureHeight  height
     */
    void onSizeChanged(int measureWidth, int measureHeight);

    /**
     * 设置颜色。
     *
     * @param color color
     */
    void setColor(int color);

    /**
     * 得到颜色。
     *
     * @return color
     */
    int getColor();

    /**
     * 画图。
     *
     * @param canvas 画布
     */
    void draw(Canvas canvas);
}
