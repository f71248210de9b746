/*
 * A custom title bar that inflates its own layout into itself, binds its child views, and exposes
 * setters for the title and the comment count. Taps on the back, right and comment areas go to a
 * single WelfareSocietyTitleBarEvent listener. Each tap is ignored while no listener is set.
 */
package com.garlerix.mizar.android.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.WelfareSocietyTitleBarEvent;

public class WelfareSocietyTitleBar extends XbRelativeLayout {

    @Bind(R.id.ivBack)
    XbImageView ivBack;
    @Bind(R.id.rlBack)
    XbRelativeLayout rlBack;
    @Bind(R.id.tvTitleName)
    XbTextView tvTitleName;
    @Bind(R.id.ivComment)
    XbImageView ivComment;
    @Bind(R.id.tvCommentCount)
    XbTextView tvCommentCount;
    @Bind(R.id.ivRight)
    XbImageView ivRight;
    @Bind(R.id.rlRight)
    XbRelativeLayout rlRight;
    @Bind(R.id.rlTitleBar)
    XbRelativeLayout rlTitleBar;
    /**
     * Receives the three click callbacks; it is null until setTitleBarClickEvent is called.
     */
    private WelfareSocietyTitleBarEvent titleBarClickEvent;

    public WelfareSocietyTitleBar(Context context) {
        super(context);
        init(context);
    }

    public WelfareSocietyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * init
     *
     * @param context context
     */
    private void init(Context context) {
        // Clears the skip-draw flag so this layout's own drawing pass runs.
        this.setWillNotDraw(false);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to the bar, and the
        // returned view is that root. Binding against it therefore finds ivBack and the other
        // children.
        View view = inflater.inflate(R.layout.widget_title_bar_welfare_society, this);
        ButterKnife.bind(this, view);

        /*设置自定义控件的高度**/
        LayoutParamsUtils.init(view);
    }

    public void setTitleName(String name) {
        this.tvTitleName.setText(name);
    }

    /**
     * Shows the count as plain decimal text, so 7 becomes "7"; no cap or formatting is applied.
     */
    public void setCommentCount(int count) {
        this.tvCommentCount.setText(String.valueOf(count));
    }

    @OnClick({R.id.rlBack})
    public void rlBackClick(View view) {
        // Without a listener the tap does nothing; the same check guards the right and comment
        // handlers.
        if (titleBarClickEvent != null) {
            titleBarClickEvent.backClick();
        }
    }

    @OnClick({R.id.rlRight})
    public void rlRightClick(View view) {
        if (titleBarClickEvent != null) {
            titleBarClickEvent.rightClick();
        }
    }


    @OnClick({R.id.ivComment, R.id.tvCommentCount})
    public void rlCommentClick(View view) {
        if (titleBarClickEvent != null) {
            titleBarClickEvent.commentClick();
        }
    }

    /**
     * initParams runs on every call, before the new listener is stored, even when the same
     * listener is set again.
     */
    public void setTitleBarClickEvent(WelfareSocietyTitleBarEvent titleBarClickEvent) {
        initParams();
        this.titleBarClickEvent = titleBarClickEvent;
    }
}
