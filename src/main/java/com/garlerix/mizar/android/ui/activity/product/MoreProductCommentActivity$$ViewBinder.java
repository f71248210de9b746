/*
 * Generated ButterKnife binder for the comment-list activity. bind finds the title bar and the
 * content frame by id in the source, casts each into the activity's field, and reads the screen
 * title string from the source's resources. unbind clears the two view fields.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;

public class MoreProductCommentActivity$$ViewBinder<T extends com.garlerix.mizar.android.ui.activity.product.MoreProductCommentActivity>
		implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.flContent, "field 'flContent'");
        target.flContent = finder.castView(view, R.id.flContent, "field 'flContent'");
        Resources res = finder.getContext(source).getResources();
        target.strMoreProductComment = res.getString(R.string.str_more_product_comment);
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared; the title string keeps its value after unbind.
        target.titleBar = null;
        target.flContent = null;
    }
}
