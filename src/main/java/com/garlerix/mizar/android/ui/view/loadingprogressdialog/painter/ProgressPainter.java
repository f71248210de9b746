package com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter;

/**
 * A painter that also takes a min, max and current value to draw progress.
 */
public interface ProgressPainter extends Painter {
    /**
     * 设置最大值。
     *
     * @param max 值
     */
    void setMax(float max);

    /**
     * 设置最小值。
     *
     * @param min 值
     */
    void setMin(float min);

    /**
     * 设置当前值。
     *
     * @param value 值
     */
    void setValue(float value);
}
