package com.garlerix.mizar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.base.platform.android.application.BaseApplication;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.InitParamsInterface;
import com.garlerix.mizar.logic.uimodels.common.ViewParamsModel;

/**
 * 按模板（设计稿）尺寸换算当前屏幕尺寸。
 * <p>
 * Sizes in the layouts and the code are given in pixels of a template screen, by default the
 * 750 x 1334 design (iOS sizes). A size is scaled by the ratio of the current screen width to
 * the template width, so a 750 px template value fills the screen width: on a 1080 px wide
 * screen 100 becomes 144.
 */
public class LayoutParamsUtils {

    /**
     * 默认模板宽度(px)
     */
    public static final int TEMPLATE_WIDTH = 750;
    /**
     * 默认模板高度(px)
     */
    public static final int TEMPLATE_HEIGHT = 1334;

    /**
     * 模板尺寸换算为当前屏幕尺寸（默认模板）
     */
    public static int templateTransSize2Current(double templatePx) {
        return templateTransSize2Current(BaseApplication.getInstance(), templatePx, TEMPLATE_WIDTH);
    }

    /**
     * 模板尺寸换算为当前屏幕尺寸
     *
     * @param templateWidth width of the template the size refers to; 0 or less means the default
     */
    public static int templateTransSize2Current(Context context, double templatePx, int templateWidth) {
        int width = templateWidth > 0 ? templateWidth : TEMPLATE_WIDTH;
        return scale(templatePx, Common.getScreenWidth(context), width);
    }

    /**
     * Rounds half up. A positive size never comes out as 0, so a 1 or 2 px line stays visible on
     * a small screen.
     */
    static int scale(double templatePx, int currentSize, int templateSize) {
        int result = (int) Math.round(templatePx * currentSize / templateSize);
        if (result == 0 && templatePx > 0) {
            result = 1;
        }
        return result;
    }

    /**
     * 初始化当前页面中所有控件的尺寸
     */
    public static void init(Activity activity) {
        init(activity.getWindow().getDecorView());
    }

    /**
     * 初始化view及其所有子控件的尺寸：每个实现了InitParamsInterface的控件都调用一次initParams。
     * The view itself comes first, then its children in order. Running it again gives the same
     * result, since the sizes are set from the templates and not from the current values.
     */
    public static void init(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof InitParamsInterface) {
            ((InitParamsInterface) view).initParams();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                init(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 从xml属性中读取控件的模板尺寸（R.styleable.ViewParamsModel），使用application的context
     */
    public static ViewParamsModel getLayoutParams(AttributeSet attrs) {
        return getLayoutParams(BaseApplication.getInstance(), attrs);
    }

    /**
     * 从xml属性中读取控件的模板尺寸。Never null: without attributes every value stays unset.
     */
    public static ViewParamsModel getLayoutParams(Context context, AttributeSet attrs) {
        ViewParamsModel viewParamsModel = new ViewParamsModel();
        if (attrs == null) {
            return viewParamsModel;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewParamsModel);
        int unset = ViewParamsModel.UNSET;
        viewParamsModel.setWidthPx(a.getInt(R.styleable.ViewParamsModel_widthPx, unset))
                .setHeightPx(a.getInt(R.styleable.ViewParamsModel_heightPx, unset))
                .setLeftMarginPx(a.getInt(R.styleable.ViewParamsModel_leftMarginPx, unset))
                .setTopMarginPx(a.getInt(R.styleable.ViewParamsModel_topMarginPx, unset))
                .setRightMarginPx(a.getInt(R.styleable.ViewParamsModel_rightMarginPx, unset))
                .setBottomMarginPx(a.getInt(R.styleable.ViewParamsModel_bottomMarginPx, unset))
                .setPaddingLeftPx(a.getInt(R.styleable.ViewParamsModel_paddingLeftPx, unset))
                .setPaddingTopPx(a.getInt(R.styleable.ViewParamsModel_paddingTopPx, unset))
                .setPaddingRightPx(a.getInt(R.styleable.ViewParamsModel_paddingRightPx, unset))
                .setPaddingBottomPx(a.getInt(R.styleable.ViewParamsModel_paddingBottomPx, unset))
                .setTemplateWidth(a.getInt(R.styleable.ViewParamsModel_templateWidth, 0))
                .setTemplateHeight(a.getInt(R.styleable.ViewParamsModel_templateHeight, 0));
        a.recycle();
        return viewParamsModel;
    }

    /**
     * 按模板尺寸设置控件的宽高、外边距和内边距，使用view自己的context
     */
    public static void genTemplateLayoutParams(View view, ViewParamsModel viewParamsModel) {
        if (view == null) {
            return;
        }
        genTemplateLayoutParams(view.getContext(), view, viewParamsModel);
    }

    /**
     * 按模板尺寸设置控件的宽高、外边距和内边距。
     * <p>
     * Only the values set in the model are changed; each is scaled against the model's template
     * width. A null model does nothing. Without layout params yet (a view not added to a parent),
     * only the padding is set.
     */
    public static void genTemplateLayoutParams(Context context, View view, ViewParamsModel viewParamsModel) {
        if (view == null || viewParamsModel == null) {
            return;
        }
        int templateWidth = viewParamsModel.getTemplateWidth() > 0 ? viewParamsModel.getTemplateWidth() : TEMPLATE_WIDTH;
        int screenWidth = Common.getScreenWidth(context);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            boolean changed = false;
            if (viewParamsModel.getWidthPx() != ViewParamsModel.UNSET) {
                params.width = scale(viewParamsModel.getWidthPx(), screenWidth, templateWidth);
                changed = true;
            }
            if (viewParamsModel.getHeightPx() != ViewParamsModel.UNSET) {
                params.height = scale(viewParamsModel.getHeightPx(), screenWidth, templateWidth);
                changed = true;
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                if (viewParamsModel.getLeftMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.leftMargin = scale(viewParamsModel.getLeftMarginPx(), screenWidth, templateWidth);
                    changed = true;
                }
                if (viewParamsModel.getTopMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.topMargin = scale(viewParamsModel.getTopMarginPx(), screenWidth, templateWidth);
                    changed = true;
                }
                if (viewParamsModel.getRightMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.rightMargin = scale(viewParamsModel.getRightMarginPx(), screenWidth, templateWidth);
                    changed = true;
                }
                if (viewParamsModel.getBottomMarginPx() != ViewParamsModel.UNSET) {
                    marginParams.bottomMargin = scale(viewParamsModel.getBottomMarginPx(), screenWidth, templateWidth);
                    changed = true;
                }
            }
            if (changed) {
                view.setLayoutParams(params);
            }
        }

        if (viewParamsModel.getPaddingLeftPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingTopPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingRightPx() != ViewParamsModel.UNSET
                || viewParamsModel.getPaddingBottomPx() != ViewParamsModel.UNSET) {
            int left = viewParamsModel.getPaddingLeftPx() != ViewParamsModel.UNSET
                    ? scale(viewParamsModel.getPaddingLeftPx(), screenWidth, templateWidth) : view.getPaddingLeft();
            int top = viewParamsModel.getPaddingTopPx() != ViewParamsModel.UNSET
                    ? scale(viewParamsModel.getPaddingTopPx(), screenWidth, templateWidth) : view.getPaddingTop();
            int right = viewParamsModel.getPaddingRightPx() != ViewParamsModel.UNSET
                    ? scale(viewParamsModel.getPaddingRightPx(), screenWidth, templateWidth) : view.getPaddingRight();
            int bottom = viewParamsModel.getPaddingBottomPx() != ViewParamsModel.UNSET
                    ? scale(viewParamsModel.getPaddingBottomPx(), screenWidth, templateWidth) : view.getPaddingBottom();
            view.setPadding(left, top, right, bottom);
        }
    }
}
