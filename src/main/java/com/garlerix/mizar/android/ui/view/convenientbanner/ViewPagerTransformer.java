package com.garlerix.mizar.android.ui.view.convenientbanner;

/**
 * 轮播图翻页效果; the same transformer as loadingprogressdialog.utils.ViewPagerTransformer.
 */
public class ViewPagerTransformer extends com.garlerix.mizar.android.ui.view.loadingprogressdialog.utils.ViewPagerTransformer {
}
