/*
 * Converts sizes between template pixels, density-independent units and this screen's pixels, and
 * applies pixel values to a view. The template conversions each scale one axis through
 * LayoutParamsUtils.scale, width against the screen width and height against the screen height.
 * genLayoutParams applies the model's values with no scaling, so callers must convert them first.
 */
package com.garlerix.mizar.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;

/**
 * 尺寸换算：模板宽度/高度换算为当前屏幕的px，dp换算px，px换算字体sp；以及按px直接设置控件尺寸。
 * <p>
 * Widths scale by the screen width over the template width, heights by the screen height over
 * the template height (default template 750 x 1334, see LayoutParamsUtils).
 */
public class ParamsTransUtils {

    /**
     * 按px设置控件的宽高、外边距和内边距。
     * <p>
     * The values are used as they are (already pixels of this screen); only the values set in
     * the model are changed. A view without layout params gets only its padding.
     */
    public static void genLayoutParams(View view, ViewParamsModel viewParamsModel) {
        if (view == null || viewParamsModel == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so its size and margins cannot be
        // set here.
        if (params != null) {
            boolean changed = false;
            // Each field is applied only when it differs from ViewParamsModel.UNSET, so a partly
            // filled model leaves the view's other values untouched.
            if (viewParamsModel.getWidthPx() != ViewParamsModel.UNSET) {
                params.width = viewParamsModel.getWidthPx();
                changed = true;
            }
            if (viewParamsModel.getHeightPx() != ViewParamsModel.UNSET) {
                params.height = viewParamsModel.getHeightPx();
                changed = true;
            }
            // Margins only exist on MarginLayoutParams; with plain LayoutParams the margin values
            // are ignored.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                if (viewParamsModel.getLeftMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.leftMargin = viewParamsModel.getLeftMarginPx();
                    changed = true;
                }
                if (viewParamsModel.getTopMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.topMargin = viewParamsModel.getTopMarginPx();
                    changed = true;
                }
                if (viewParamsModel.getRightMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.rightMargin = viewParamsModel.getRightMarginPx();
                    changed = true;
                }
                if (viewParamsModel.getBottomMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.bottomMargin = viewParamsModel.getBottomMarginPx();
                    changed = true;
                }
            }
            // setLayoutParams asks for a new layout, so it is called once and only when something
            // changed.
            if (changed) {
                view.setLayoutParams(params);
            }
        }

        if (viewParamsModel.getPaddingLeftPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingTopPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingRightPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingBottomPx() != ViewParamsModel.UNSET) {
            // Sides left unset keep the view's current padding, because setPadding always takes
            // all four sides.
            view.setPadding(
                    viewParamsModel.getPaddingLeftPx() != ViewParamsModel.UNSET ? viewParamsModel.getPaddingLeftPx() : view.getPaddingLeft(),
                    viewParamsModel.getPaddingTopPx() != ViewParamsModel.UNSET ? viewParamsModel.getPaddingTopPx() : view.getPaddingTop(),
                    viewParamsModel.getPaddingRightPx() != ViewParamsModel.UNSET ? viewParamsModel.getPaddingRightPx() : view.getPaddingRight(),
                    viewParamsModel.getPaddingBottomPx() != ViewParamsModel.UNSET ? viewParamsModel.getPaddingBottomPx() : view.getPaddingBottom());
        }
    }

    /**
     * 模板宽度方向的尺寸换算为当前屏幕px（默认模板）
     */
    public static int templateTransWidthCurrent(Context context, int templatePx) {
        return templateTransWidthCurrent(context, templatePx, LayoutParamsUtils.TEMPLATE_WIDTH);
    }

    /**
     * 模板宽度方向的尺寸换算为当前屏幕px；templateWidth为0或负数时使用默认模板
     */
    public static int templateTransWidthCurrent(Context context, int templatePx, int templateWidth) {
        int width = templateWidth > 0 ? templateWidth : LayoutParamsUtils.TEMPLATE_WIDTH;
        // Example: on a 1080 px wide screen, 100 template px gives round(100 * 1080 / 750) = 144.
        return LayoutParamsUtils.scale(templatePx, Common.getScreenWidth(context), width);
    }

    /**
     * 模板高度方向的尺寸换算为当前屏幕px（默认模板）
     */
    public static int templateTransHeightCurrent(Context context, int templatePx) {
        return templateTransHeightCurrent(context, templatePx, LayoutParamsUtils.TEMPLATE_HEIGHT);
    }

    /**
     * 模板高度方向的尺寸换算为当前屏幕px；templateHeight为0或负数时使用默认模板
     */
    public static int templateTransHeightCurrent(Context context, int templatePx, int templateHeight) {
        int height = templateHeight > 0 ? templateHeight : LayoutParamsUtils.TEMPLATE_HEIGHT;
        // Example: on a 1920 px high screen, 100 template px gives round(100 * 1920 / 1334) =
        // round(143.93) = 144.
        return LayoutParamsUtils.scale(templatePx, Common.getScreenHeight(context), height);
    }

    /**
     * dp换算px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for non-negative values: at density 2.75,
        // 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px换算为字体大小(sp)，给TextView.setTextSize(float)使用
     */
    public static float genTextSize(Context context, int px) {
        // scaledDensity includes the user's font scale, so setTextSize with the result draws the
        // text at the given px: 36 px at scaledDensity 3 gives 12 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
