/*
 * Binds a FeedBackAdapter.ViewHolder to its row view. It finds the time and content text views by
 * id and puts a debounced click listener on the row container that calls rlItemViewClick. It also
 * loads the two bubble drawables from resources. unbind clears only the two view fields.
 */
package com.garlerix.mizar.android.ui.adapter.mine;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class FeedBackAdapter$ViewHolder$$ViewBinder<T extends FeedBackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the given description, if the id is missing from the
        // layout, so the feedback row layout must keep these ids.
        view = finder.findRequiredView(source, R.id.tvCreateTime, "field 'tvCreateTime'");
        target.tvCreateTime = (XbTextView) finder.castView(view, R.id.tvCreateTime, "field 'tvCreateTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (XbTextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.rlItemView, "method 'rlItemViewClick'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap opens the item only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rlItemViewClick(v);
            }
        });
        // The drawables are read from the row view's own context resources once per holder, not
        // once per bind.
        Resources res = finder.getContext(source).getResources();
        target.iconReplyMe = res.getDrawable(R.drawable.ic_reply_me);
        target.iconMeSend = res.getDrawable(R.drawable.ic_me_send);
    }

    @Override
    public void unbind(T target) {
        target.tvCreateTime = null;
        target.tvContent = null;
    }
}
