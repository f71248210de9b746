/*
 * setViewPager registers the one PageListener with the pager and calls notifyDataSetChanged, which
 * rebuilds a TextView per adapter page inside tabsContainer and styles them. While the pager
 * scrolls, PageListener stores the page and fraction in currentPosition and currentPositionOffset,
 * scrolls the strip through scrollToChild and invalidates, and onDraw then places the indicator
 * between two tabs from those values. onPageSelected moves selectedPosition, which only
 * updateTabStyles reads to pick the selected text size and colour. Setters for drawn values only
 * invalidate, while setters for tab appearance rerun updateTabStyles. setViewPager must come
 * before notifyDataSetChanged, which reads the pager's adapter.
 */
package com.garlerix.mizar.android.ui.view.scrollablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlerix.mizar.utils.interfaces.TabLayoutViewPagerEventListener;

/**
 * 与 ViewPager 联动的标签栏: one text tab per page title, an indicator line under the selected tab
 * that follows the pager while it scrolls, an underline across the whole strip and dividers
 * between the tabs. The selected tab has its own text colour and size.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Templates for new tabs: the default one wraps the title's width, and the expanded one has
     * width 0 with weight 1 so all tabs share the strip's width equally; updateTabStyles copies
     * them per tab rather than editing them.
     */
    private final LinearLayout.LayoutParams defaultTabLayoutParams;
    private final LinearLayout.LayoutParams expandedTabLayoutParams;

    /**
     * A single instance lets setViewPager remove its earlier registration before adding it again,
     * so repeated calls on the same pager do not deliver each page event twice.
     */
    private final PageListener pageListener = new PageListener();
    private TabLayoutViewPagerEventListener tabLayoutViewPagerEventListener;

    private LinearLayout tabsContainer;
    private ViewPager pager;

    /**
     * Adapter count at the last notifyDataSetChanged; a value of 0 stops onDraw, scrollToChild and
     * onPageScrolled early.
     */
    private int tabCount;
    /**
     * currentPosition is the page the pager is scrolling from and is what the indicator is drawn
     * from; selectedPosition is the page last reported by onPageSelected and decides the text
     * style, so the two can differ in the middle of a swipe.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;
    /**
     * Fraction 0..1 of the way from currentPosition toward the next page, as given by
     * onPageScrolled.
     */
    private float currentPositionOffset = 0f;

    private final Paint rectPaint;
    private final Paint dividerPaint;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;

    private boolean shouldExpand = false;

    /**
     * Gap kept to the left of the tab the strip scrolls to, so part of the previous tab stays
     * visible.
     */
    private int scrollOffset;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int tabPadding;
    private int dividerWidth;

    private int tabTextSize;
    private int tabTextColor = 0xFF666666;
    private int tabSelectTextSize;
    private int tabSelectTextColor = 0xFF666666;
    // 0 keeps the tabs as tall as the strip
    private int tabHeight = 0;
    private int marginTop = 0;
    private int marginBottom = 0;
    private int tabBackgroundColor = Color.TRANSPARENT;

    /**
     * Last target given to scrollTo, so repeated callbacks with the same target do not scroll
     * again.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches tabsContainer to the strip's width when the tabs are narrower,
        // which gives weighted tabs room; setWillNotDraw(false) is needed for onDraw, which draws
        // the indicator, underline and dividers, to run on this container view.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        // These dp and sp values become pixels once here; the setters below take pixels directly.
        scrollOffset = dp(52);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(16);
        dividerWidth = dp(1);
        tabTextSize = sp(14);
        // The selected size starts equal to the normal size, so until setTabSelectTextSize is
        // called the selected tab differs only in colour.
        tabSelectTextSize = tabTextSize;

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setStrokeWidth(dividerWidth);

        defaultTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        expandedTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates; at density 1.5, dp(52) gives 78
        // and dp(3) gives 4.5, truncated to 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * 绑定 ViewPager; the tabs are built from its adapter's page titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter is read again by notifyDataSetChanged and by each rebuild, so a pager
        // without one is refused here.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Removing first makes a repeated call on the same pager leave exactly one registration of
        // pageListener.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Tab taps and page changes are reported here. With a listener set, a tap is only reported:
     * the listener turns the page.
     */
    public void setTabLayoutViewPagerEventListener(TabLayoutViewPagerEventListener listener) {
        this.tabLayoutViewPagerEventListener = listener;
    }

    /**
     * Discards every tab and builds one per adapter page from the pager bound by setViewPager; a
     * null title becomes an empty tab text.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = pager.getAdapter().getPageTitle(i);
            addTextTab(i, title == null ? "" : title.toString());
        }
        // Both positions restart from the pager's current item, so the indicator and the selected
        // style agree after a rebuild.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        updateTabStyles();
        // Tab positions (getLeft) are only known after layout, so the scroll to the current tab
        // waits for the next global layout; the listener removes itself so it runs once per
        // rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The current item is read again here because it may have changed between the
                // rebuild and the layout pass.
                currentPosition = pager.getCurrentItem();
                scrollToChild(currentPosition, 0);
            }
        });
    }

    private void addTextTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, a tap only reports the position; the page changes only if
                // the listener calls setCurrentItem itself.
                if (tabLayoutViewPagerEventListener != null) {
                    tabLayoutViewPagerEventListener.onTabItemClick(position);
                } else {
                    pager.setCurrentItem(position);
                }
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Tabs are added in index order after the container was cleared, so the child index equals
        // the page position.
        tabsContainer.addView(tab, position, shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
    }

    private void updateTabStyles() {
        // The container's params are the scroll view's own LayoutParams, set in the constructor,
        // so the top and bottom margins move the whole row of tabs.
        LayoutParams lp = (LayoutParams) tabsContainer.getLayoutParams();
        if (lp != null) {
            lp.topMargin = marginTop;
            lp.bottomMargin = marginBottom;
            tabsContainer.setLayoutParams(lp);
        }
        for (int i = 0; i < tabCount; i++) {
            View v = tabsContainer.getChildAt(i);
            v.setBackgroundColor(tabBackgroundColor);
            // Each tab gets its own copy, so setting tabHeight on it does not change the shared
            // templates; the height is replaced only when tabHeight is above 0.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                    shouldExpand ? expandedTabLayoutParams : defaultTabLayoutParams);
            if (tabHeight > 0) {
                tabParams.height = tabHeight;
            }
            v.setLayoutParams(tabParams);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                boolean selected = i == selectedPosition;
                // Sizes are stored in pixels (sp() output or setter values), so COMPLEX_UNIT_PX
                // keeps them from being scaled a second time.
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? tabSelectTextSize : tabTextSize);
                tab.setTextColor(selected ? tabSelectTextColor : tabTextColor);
            }
        }
    }

    /**
     * offset is the number of pixels moved into the tab at position while the pager heads toward
     * the next page.
     */
    private void scrollToChild(int position, int offset) {
        if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
            return;
        }
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Only the very first tab at rest scrolls to 0; any other target is moved left by
        // scrollOffset. Example: tab left 400, offset 60, scrollOffset 78 gives scrollTo(382).
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        // Bottom edge of all lines, lifted by marginBottom; tab edges are content coordinates,
        // matching the scrolled canvas.
        final int height = getHeight() - marginBottom;

        // 指示线, between the current tab and the next one while the pager scrolls
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Linear mix of the two tabs' edges. Example: offset 0.25, current tab 0..100, next tab
        // 100..260 gives an indicator from 25 to 140.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // 底部分割线
        rectPaint.setColor(underlineColor);
        // The underline spans the container's full width, not just the visible part of the strip.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);

        // 标签之间的竖线
        dividerPaint.setColor(dividerColor);
        // One divider after each tab except the last, spanning from marginTop plus dividerPadding
        // down to dividerPadding above the bottom line.
        for (int i = 0; i < tabCount - 1; i++) {
            View tab = tabsContainer.getChildAt(i);
            canvas.drawLine(tab.getRight(), marginTop + dividerPadding, tab.getRight(), height - dividerPadding, dividerPaint);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores pager callbacks for a position that has no tab, such as when there are no
            // tabs yet.
            if (tabCount == 0 || tabsContainer.getChildAt(position) == null) {
                return;
            }
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The pixel offset is the fraction of the current tab's width, so the strip scrolls in
            // step with the pager.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            // Redraws the indicator at the new fraction.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager comes to rest, the strip snaps to the current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // While a scroll is in progress, onPageScrolled owns currentPosition; it is set here
            // only when no offset is pending, so the indicator does not jump ahead of the scroll.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            // Restyles the text so that only the newly selected tab uses the selected size and
            // colour.
            updateTabStyles();
            invalidate();
            // The listener is told after the strip has updated its own state.
            if (tabLayoutViewPagerEventListener != null) {
                tabLayoutViewPagerEventListener.onPageSelected(position);
            }
        }
    }

    /**
     * Values read only in onDraw, like this one, need just a redraw.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorLineHeightPx) {
        this.indicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        this.underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerPadding(int dividerPaddingPx) {
        this.dividerPadding = dividerPaddingPx;
        invalidate();
    }

    /**
     * 标签平分整个宽度
     */
    public void setShouldExpand(boolean shouldExpand) {
        // Swaps the params of existing tabs; tabs built later pick their template from the same
        // flag in addTextTab.
        this.shouldExpand = shouldExpand;
        updateTabStyles();
    }

    /**
     * @param textSizePx 未选中标签的字体大小 (px)
     */
    public void setTextSize(int textSizePx) {
        this.tabTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.tabTextColor = textColor;
        updateTabStyles();
    }

    /**
     * 选中标签的字体颜色
     */
    public void setTabSelctTextColor(int textColor) {
        this.tabSelectTextColor = textColor;
        updateTabStyles();
    }

    /**
     * @param textSizePx 选中标签的字体大小 (px)
     */
    public void setTabSelectTextSize(int textSizePx) {
        this.tabSelectTextSize = textSizePx;
        updateTabStyles();
    }

    /**
     * @param tabHeightPx 标签高度 (px)
     */
    public void setTabHeight(int tabHeightPx) {
        // A value of 0 or less leaves tabs at the strip's full height.
        this.tabHeight = tabHeightPx;
        updateTabStyles();
    }

    /**
     * 标签距离顶部 (px)
     */
    public void setMarginTop(int marginTopPx) {
        // Besides moving the tabs, marginTop also shifts the top end of each divider in onDraw.
        this.marginTop = marginTopPx;
        updateTabStyles();
    }

    /**
     * 标签距离底部 (px); the indicator and the underline sit above this margin
     */
    public void setMarginBottom(int marginBottomPx) {
        this.marginBottom = marginBottomPx;
        updateTabStyles();
    }

    /**
     * @param color 标签背景色
     */
    public void setTabBackground(int color) {
        this.tabBackgroundColor = color;
        updateTabStyles();
    }
}
