package com.garlerix.mizar.android.ui.view.community;

import android.content.Context;
import android.util.AttributeSet;

import com.garlerix.mizar.android.ui.view.mine.CouponCollapsibleTextView;

/**
 * 可展开/收起的描述文本 (tag and product introductions): two lines at first, with a button that
 * shows all of the text or folds it again. The behaviour is CouponCollapsibleTextView's.
 */
public class CollapsibleTextView extends CouponCollapsibleTextView {

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
