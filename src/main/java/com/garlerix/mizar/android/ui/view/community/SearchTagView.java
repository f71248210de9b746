/*
 * A RelativeLayout that inflates the search-tag layout into itself and binds its container and
 * text view through ButterKnife. initParams must then be called to apply the scaled parameters,
 * set the tag text and give the label a scaled minimum size.
 */
package com.garlerix.mizar.android.ui.view.community;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.utils.LayoutParamsUtils;

public class SearchTagView extends RelativeLayout {

    /**
     * 列数
     */
    private int columnCount = 4;
    @Bind(R.id.rlCheckTag)
    XbRelativeLayout rlCheckTag;
    @Bind(R.id.tvCheckTag)
    XbTextView tvCheckTag;

    public SearchTagView(Context context) {
        super(context);
        init(context);
    }

    public SearchTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater factory = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly to this layout, so the
        // returned view is this layout and binding searches it.
        View view = factory.inflate(R.layout.include_search_tag, this);
        ButterKnife.bind(this, view);

    }


    /**
     * Depends on the bindings done in init(), so it must only be called after construction.
     */
    public void initParams(String tagName) {
        /**
         * 初始化父布局
         */
        rlCheckTag.initParams();

        tvCheckTag.initParams();
        tvCheckTag.setText(tagName);

        // The minimum size is 165 by 76 template units, scaled to the current screen.
        int minWidth = LayoutParamsUtils.templateTransSize2Current(165);
        int minHeight = LayoutParamsUtils.templateTransSize2Current(76);
        tvCheckTag.setMinWidth(minWidth);
        tvCheckTag.setMinHeight(minHeight);

    }


}
