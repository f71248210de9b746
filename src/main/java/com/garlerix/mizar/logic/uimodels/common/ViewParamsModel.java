/*
 * Collects ten optional view sizes, all starting at the UNSET marker, plus a template width and
 * height. Callers chain the setters to fill only the values they want applied, then hand the
 * object to one of the two layout helpers.
 */
package com.garlerix.mizar.logic.uimodels.common;

/**
 * 控件的尺寸参数：宽高、外边距、内边距，以及这些值所依据的模板尺寸。
 * <p>
 * LayoutParamsUtils.genTemplateLayoutParams reads the values as template pixels and scales them to
 * the current screen; ParamsTransUtils.genLayoutParams applies them as they are. A value left at
 * UNSET is not touched on the view. A template size of 0 means the default template.
 */
public class ViewParamsModel {

    /**
     * Because 0 is a legitimate width, margin or padding, the marker is Integer.MIN_VALUE rather
     * than 0; to undo a value already set, set it back to UNSET.
     */
    public static final int UNSET = Integer.MIN_VALUE;

    /**
     * Test these against UNSET, not with a zero or sign check: a value such as -4 or 0 is a set
     * value and differs from UNSET.
     */
    private int widthPx = UNSET;
    private int heightPx = UNSET;
    private int leftMarginPx = UNSET;
    private int topMarginPx = UNSET;
    private int rightMarginPx = UNSET;
    private int bottomMarginPx = UNSET;
    private int paddingLeftPx = UNSET;
    private int paddingTopPx = UNSET;
    private int paddingRightPx = UNSET;
    private int paddingBottomPx = UNSET;
    /**
     * Unlike the size fields, these two have no initializer, so they start at 0 rather than UNSET.
     */
    private int templateWidth;//模板宽度，0为默认模板
    private int templateHeight;//模板高度，0为默认模板

    public int getWidthPx() {
        return widthPx;
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public ViewParamsModel setWidthPx(int widthPx) {
        this.widthPx = widthPx;
        // Returning this lets a caller write new
        // ViewParamsModel().setWidthPx(200).setHeightPx(100), which leaves the other eight sizes
        // at UNSET.
        return this;
    }

    public int getHeightPx() {
        return heightPx;
    }

    public ViewParamsModel setHeightPx(int heightPx) {
        this.heightPx = heightPx;
        return this;
    }

    public int getLeftMarginPx() {
        return leftMarginPx;
    }

    public ViewParamsModel setLeftMarginPx(int leftMarginPx) {
        this.leftMarginPx = leftMarginPx;
        return this;
    }

    public int getTopMarginPx() {
        return topMarginPx;
    }

    public ViewParamsModel setTopMarginPx(int topMarginPx) {
        this.topMarginPx = topMarginPx;
        return this;
    }

    public int getRightMarginPx() {
        return rightMarginPx;
    }

    public ViewParamsModel setRightMarginPx(int rightMarginPx) {
        this.rightMarginPx = rightMarginPx;
        return this;
    }

    public int getBottomMarginPx() {
        return bottomMarginPx;
    }

    public ViewParamsModel setBottomMarginPx(int bottomMarginPx) {
        this.bottomMarginPx = bottomMarginPx;
        return this;
    }

    public int getPaddingLeftPx() {
        return paddingLeftPx;
    }

    public ViewParamsModel setPaddingLeftPx(int paddingLeftPx) {
        this.paddingLeftPx = paddingLeftPx;
        return this;
    }

    public int getPaddingTopPx() {
        return paddingTopPx;
    }

    public ViewParamsModel setPaddingTopPx(int paddingTopPx) {
        this.paddingTopPx = paddingTopPx;
        return this;
    }

    public int getPaddingRightPx() {
        return paddingRightPx;
    }

    public ViewParamsModel setPaddingRightPx(int paddingRightPx) {
        this.paddingRightPx = paddingRightPx;
        return this;
    }

    public int getPaddingBottomPx() {
        return paddingBottomPx;
    }

    public ViewParamsModel setPaddingBottomPx(int paddingBottomPx) {
        this.paddingBottomPx = paddingBottomPx;
        return this;
    }

    public int getTemplateWidth() {
        return templateWidth;
    }

    /**
     * No check rejects a negative template size; only 0 has a stated meaning.
     */
    public ViewParamsModel setTemplateWidth(int templateWidth) {
        this.templateWidth = templateWidth;
        return this;
    }

    public int getTemplateHeight() {
        return templateHeight;
    }

    public ViewParamsModel setTemplateHeight(int templateHeight) {
        this.templateHeight = templateHeight;
        return this;
    }
}
