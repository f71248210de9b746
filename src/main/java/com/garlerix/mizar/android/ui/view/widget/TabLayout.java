/*
 * Configures a PagerSlidingTabStrip with fixed colors, sizes and margins. Each constructor binds
 * resource values into fields through ButterKnife, may override the margins from XML attributes,
 * and then calls init to push the final field values into the strip's setters. The one-argument
 * constructor skips the attribute step, so tabMarginTop stays 0 and tabMarginBottom keeps the
 * bound resource value.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.BindInt;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.scrollablelayout.PagerSlidingTabStrip;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class TabLayout extends PagerSlidingTabStrip {

    @BindColor(R.color.main)
    int mainColor;

    @BindColor(R.color.black)
    int blackColor;

    @BindColor(R.color.white)
    int whiteColor;

    @BindColor(R.color.col_background_f6f7f8)
    int dividerColor;

    @BindInt(R.integer.tab_underline_height)
    int tabUnderlineHeight;

    @BindInt(R.integer.tab_margin_height)
    int tabMarginBottom;

    /**
     * Has no resource binding; only getTabAttrs sets it, so it is 0 otherwise.
     */
    int tabMarginTop;

    @BindInt(R.integer.tab_divider_padding)
    int tabDividerPadding;


    int tabIndicatorHeight = 4;

    private Context context;

    private int textSize = 27;

    private int tabHeight = 72;

    public TabLayout(Context context) {
        super(context);
        this.context = context;
        ButterKnife.bind(this);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ButterKnife.bind(this);
        getTabAttrs(attrs);
        init();
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ButterKnife.bind(this);
        this.context = context;
        getTabAttrs(attrs);
        init();
    }

    /**
     * Reads the margin flags and values by index from the TabLayout styleable, and a false flag
     * forces that margin to 0. The top flag defaults to off and the bottom flag to on, with a
     * fallback of 20. A layout that sets none of these attributes therefore gets a bottom margin
     * of 20, which replaces the bound tab_margin_height value.
     */
    private void getTabAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabLayout);
        boolean hasMarginTop = typedArray.getBoolean(16, false);
        boolean hasMarginBottom = typedArray.getBoolean(17, true);

        if (hasMarginTop) {
            tabMarginTop = typedArray.getInt(18, 0);
        } else {
            tabMarginTop = 0;
        }

        if (hasMarginBottom) {
            tabMarginBottom = typedArray.getInt(19, 20);
        } else {
            tabMarginBottom = 0;
        }
        typedArray.recycle();
    }

    private void init() {
        setUnderlineColor(dividerColor);
        setUnderlineHeight(tabUnderlineHeight);
        setShouldExpand(true);
        setIndicatorColor(mainColor);
        // The converted results are written back into the fields, so running init a second time
        // would convert the indicator height and divider padding again.
        tabIndicatorHeight = LayoutParamsUtils.templateTransSize2Current(tabIndicatorHeight);
        setIndicatorHeight(tabIndicatorHeight);
        setDividerColor(dividerColor);
        tabDividerPadding = LayoutParamsUtils.templateTransSize2Current(tabDividerPadding);
        setDividerPadding(tabDividerPadding);

        // The same converted size is used for normal and selected text, so selection changes only
        // the color.
        int textSizeXp = LayoutParamsUtils.templateTransSize2Current(textSize);
        setTextColor(blackColor);
        setTextSize(textSizeXp);
        setTabSelctTextColor(mainColor);
        setTabSelectTextSize(textSizeXp);

        // The tab height is the literal 80, passed without conversion, unlike the sizes above.
        setTabHeight(80);
        setMarginTop(tabMarginTop);
        setMarginBottom(tabMarginBottom);
        setTabBackground(whiteColor);

    }
}
