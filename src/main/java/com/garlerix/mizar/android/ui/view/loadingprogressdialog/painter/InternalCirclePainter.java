package com.garlerix.mizar.android.ui.view.loadingprogressdialog.painter;

/**
 * 内圆画笔接口
 */
public interface InternalCirclePainter extends Painter {
}
