/*
 * Binds HealthAssistantEffectHead's row, picture and title views. All three are wired to the same
 * ivRecommentTopic click method, so a tap on any of them opens the same topic. Every listener is
 * debounced against rapid repeat taps, and unbind clears the three fields.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbRelativeLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;

public class HealthAssistantEffectHead$$ViewBinder<T extends HealthAssistantEffectHead> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The row container and the two views inside it each get their own listener, so a tap
		// lands on the same handler whichever of these views takes it.
		view = finder.findRequiredView(source, R.id.rlItemView, "field 'rlItemView' and method 'ivRecommentTopic'");
		target.rlItemView = finder.castView(view, R.id.rlItemView, "field 'rlItemView'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ivRecommentTopic(p0);
			}
		});
		// The picture and title views follow the same lookup, cast and listener steps as the row,
		// in the same order.
		view = finder.findRequiredView(source, R.id.ivRecommentTopic, "field 'ivRecommentTopic' and method 'ivRecommentTopic'");
		target.ivRecommentTopic = finder.castView(view, R.id.ivRecommentTopic, "field 'ivRecommentTopic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ivRecommentTopic(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvRecommendTopicName, "field 'tvRecommendTopicName' and method 'ivRecommentTopic'");
		target.tvRecommendTopicName = finder.castView(view, R.id.tvRecommendTopicName, "field 'tvRecommendTopicName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.ivRecommentTopic(p0);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.rlItemView = null;
		target.ivRecommentTopic = null;
		target.tvRecommendTopicName = null;
	}
}
