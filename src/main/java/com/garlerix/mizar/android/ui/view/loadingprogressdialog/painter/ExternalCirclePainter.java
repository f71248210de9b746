package com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter;

/**
 * 外圆画笔接口
 */
public interface ExternalCirclePainter extends Painter {
}
