/*
 * Applies the app's colors, sizes and margins to a PagerSlidingTabStrip. Each constructor injects
 * the annotated resource values first, so init can read them. The attribute-taking constructors
 * then override the top and bottom margins from XML before init pushes everything into the strip.
 * With the context-only constructor, the top margin stays 0 and the bottom margin keeps the
 * injected resource value.
 */
package com.garlerix.mizar.android.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.ResType;
import com.lidroid.xutils.view.annotation.ResInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.scrollablelayout.PagerSlidingTabStrip;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.ParamsTransUtils;

public class TabLayout extends PagerSlidingTabStrip {

    @ResInject(id = R.color.background_color, type = ResType.Color)
    int dividerColor;

    @ResInject(id = R.color.black, type = ResType.Color)
    int blackColor;

    @ResInject(id = R.color.white, type = ResType.Color)
    int whiteColor;

    @ResInject(id = R.color.main, type = ResType.Color)
    int mainColor;

    @ResInject(id = R.integer.size_module_title, type = ResType.Integer)
    private int textSize;

    @ResInject(id = R.integer.tab_divider_padding, type = ResType.Integer)
    private int tabDividerPadding;

    @ResInject(id = R.integer.tab_underline_height, type = ResType.Integer)
    private int tabUnderlineHeight;

    @ResInject(id = R.integer.tab_indicator_height, type = ResType.Integer)
    private int tabIndicatorHeight;

    @ResInject(id = R.integer.tab_margin_height, type = ResType.Integer)
    private int tabMarginBottom;

    private int tabMarginTop;

    private Context context;

    public TabLayout(Context context) {
        super(context);
        ViewUtils.inject(this);
        this.context = context;
        init();
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewUtils.inject(this);
        this.context = context;
        getTabAttrs(attrs);
        init();
    }


    public TabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewUtils.inject(this);
        this.context = context;
        getTabAttrs(attrs);
        init();
    }

    /**
     * Each margin has an on/off flag. A disabled flag forces that margin to 0, and an enabled one
     * reads its value. The top flag defaults to off; the bottom flag defaults to on with a value
     * of 20.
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
        // The TypedArray is recycled once both margins are read, because it must not be used
        // afterward.
        typedArray.recycle();
    }

    /**
     * 初始化Tab内容
     */
    private void init() {
        setUnderlineColor(dividerColor);
        setUnderlineHeight(tabUnderlineHeight);
        setShouldExpand(true);
        setIndicatorColor(mainColor);
        setIndicatorHeight(tabIndicatorHeight);
        setDividerColor(dividerColor);
        setDividerPadding(tabDividerPadding);
        // The resource integer is converted for the current screen, and the same converted size is
        // used for both selected and unselected tabs.
        int textSizeXp = ParamsTransUtils.templateTransHeightCurrent(context, textSize);
        //未选中的tab文字颜色，字体大小
        setTextColor(blackColor);
        setTextSize(textSizeXp);
        //选中的tab文字颜色，字体大小
        setTabSelctTextColor(mainColor);
        setTabSelectTextSize(textSizeXp);
        //设置tab的高度
        int screenHeight = Common.getScreenHeight(getContext());
        // The tab height is 7% of the screen height, truncated. For example, 1920 gives 134.4,
        // which becomes 134.
        int tabHeight = (int) (screenHeight * 0.07);
        setMarginTop(tabMarginTop);    //Tab距离顶部
        setMarginBottom(tabMarginBottom); //Tab距离底部
        setTabHeight(tabHeight);
    }
}
