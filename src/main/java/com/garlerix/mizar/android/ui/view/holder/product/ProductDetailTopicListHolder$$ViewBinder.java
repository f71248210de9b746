/*
 * Binds the topic preview item's eleven view fields, then resolves two colors and two support-icon
 * drawables from the source's resources into the target. Clicks on the item body and on the
 * content text both go to onItemClick. Clicks on the user name go to tvUserNameClick. Each click
 * uses a debouncing listener that drops a second click arriving before the first is handled.
 * unbind nulls only the view fields.
 */
package com.garlerix.mizar.android.ui.view.holder.product;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.AtTextView;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class ProductDetailTopicListHolder$$ViewBinder<T extends ProductDetailTopicListHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names the click method too, so a missing rlItemView reports both the
        // field and the handler.
        view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'onItemClick'");
        target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onItemClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlTopicPic, "field 'rlTopicPic'");
        target.rlTopicPic = finder.castView(view, R.id.rlTopicPic, "field 'rlTopicPic'");
        view = finder.findRequiredView(source, R.id.ivTopic, "field 'ivTopic'");
        target.ivTopic = finder.castView(view, R.id.ivTopic, "field 'ivTopic'");
        view = finder.findRequiredView(source, R.id.tvTopicName, "field 'tvTopicName'");
        target.tvTopicName = finder.castView(view, R.id.tvTopicName, "field 'tvTopicName'");
        view = finder.findRequiredView(source, R.id.tvTopicContent, "field 'tvTopicContent' and method 'onItemClick'");
        target.tvTopicContent = finder.castView(view, R.id.tvTopicContent, "field 'tvTopicContent'");
        // The content text gets its own listener calling the same method, so taps on the text open
        // the item just like taps on the row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onItemClick(p0);
            }
        });
        // The user name has a separate handler, so tapping the name reports a user rather than the
        // topic.
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'tvUserNameClick'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.tvUserNameClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivSupport, "field 'ivSupport'");
        target.ivSupport = finder.castView(view, R.id.ivSupport, "field 'ivSupport'");
        view = finder.findRequiredView(source, R.id.tvSupportCount, "field 'tvSupportCount'");
        target.tvSupportCount = finder.castView(view, R.id.tvSupportCount, "field 'tvSupportCount'");
        view = finder.findRequiredView(source, R.id.ivComment, "field 'ivComment'");
        target.ivComment = finder.castView(view, R.id.ivComment, "field 'ivComment'");
        view = finder.findRequiredView(source, R.id.tvCommentCount, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tvCommentCount, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.rlBottomData, "field 'rlBottomData'");
        target.rlBottomData = finder.castView(view, R.id.rlBottomData, "field 'rlBottomData'");
        // The context comes from the bound source, and resources are read once per bind.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.colMain = res.getColor(R.color.main);
        target.col666666 = res.getColor(R.color.col_666666);
        // The normal and highlighted support icons are both loaded here; initData switches between
        // them without touching resources again.
        target.icZan = res.getDrawable(R.drawable.ic_zan);
        target.icSelectZan = res.getDrawable(R.drawable.ic_zan_h);
    }

    /**
     * The colors and drawables are not cleared; they are values, not view references.
     */
    @Override
    public void unbind(T target) {
        target.rlItemView = null;
        target.rlTopicPic = null;
        target.ivTopic = null;
        target.tvTopicName = null;
        target.tvTopicContent = null;
        target.tvUserName = null;
        target.ivSupport = null;
        target.tvSupportCount = null;
        target.ivComment = null;
        target.tvCommentCount = null;
        target.rlBottomData = null;
    }
}
