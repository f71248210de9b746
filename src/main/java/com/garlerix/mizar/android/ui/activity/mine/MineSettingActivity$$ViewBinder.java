/*
 * Puts a MineSettingActivity's layout views and string resources into its fields, and sends clicks
 * on seven of those views to its handler methods. For each view, bind looks up the id in the
 * source through the finder and casts the result into the target field. For each clickable row it
 * also attaches a debouncing listener that passes the clicked view to the matching target method.
 * It then reads nine strings from the source's Resources. unbind clears only the eleven view
 * fields. The target must not touch these fields before bind has run.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlerix.mizar.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T>{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source){
		// A single local is reused for every lookup, so each listener is attached to the view just
		// found, before the next lookup replaces it.
		View view;
		// findRequiredView fails when the id is absent from the source, and the quoted text names
		// the missing binding in that failure message.
		view = finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
		target.titleBar = finder.castView(view, R.id.titleBar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.lineSetting, "field 'lineSetting'");
		target.lineSetting = finder.castView(view, R.id.lineSetting, "field 'lineSetting'");
		// The description names both the field and the handler because this one view feeds both.
		view = finder.findRequiredView(source, R.id.rlMineAccounts, "field 'rlMineAccounts' and method 'accountsClick'");
		target.rlMineAccounts = finder.castView(view, R.id.rlMineAccounts, "field 'rlMineAccounts'");
		// The debouncing listener drops a click that arrives right after another debounced click,
		// so a quick double tap runs the handler once.
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				// p0 is the clicked view, handed to the handler unchanged.
				target.accountsClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.rlClearCache, "field 'rlClearCache' and method 'rlClearCacheOnClick'");
		target.rlClearCache = finder.castView(view, R.id.rlClearCache, "field 'rlClearCache'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.rlClearCacheOnClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
		target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
		view = finder.findRequiredView(source, R.id.rlCheckUpdate, "field 'rlCheckUpdate' and method 'updateClick'");
		target.rlCheckUpdate = finder.castView(view, R.id.rlCheckUpdate, "field 'rlCheckUpdate'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.updateClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvVsrsion, "field 'tvVsrsion'");
		target.tvVsrsion = finder.castView(view, R.id.tvVsrsion, "field 'tvVsrsion'");
		view = finder.findRequiredView(source, R.id.tvAboutMe, "field 'tvAboutMe' and method 'aboutMeClick'");
		target.tvAboutMe = finder.castView(view, R.id.tvAboutMe, "field 'tvAboutMe'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.aboutMeClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvContactMe, "field 'tvContactMe' and method 'contactMeClick'");
		target.tvContactMe = finder.castView(view, R.id.tvContactMe, "field 'tvContactMe'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.contactMeClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'feedbackClick'");
		target.tvFeedback = finder.castView(view, R.id.tvFeedback, "field 'tvFeedback'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.feedbackClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btnExitLogin, "field 'btnExitLogin' and method 'loginClick'");
		target.btnExitLogin = finder.castView(view, R.id.btnExitLogin, "field 'btnExitLogin'");
		view.setOnClickListener(new DebouncingOnClickListener(){
			@Override
			public void doClick(View p0){
				target.loginClick(p0);
			}
		});

		// finder.getContext resolves a Context from the source, whether that source is an activity
		// or a view, so the strings can be read the same way in both cases.
		Context context = finder.getContext(source);
		Resources res = context.getResources();
		// The strings are read once, when bind runs, and are not refreshed afterwards.
		target.strClearCache = res.getString(R.string.str_clear_cache);
		target.strExitLoginTip = res.getString(R.string.str_exit_login_tip);
		target.strTitleTipValue = res.getString(R.string.str_title_tip);
		target.strSure = res.getString(R.string.str_sure);
		target.strChearMemoryEmptyTip = res.getString(R.string.str_chear_memory_empty_tip);
		target.strCurrentVersion = res.getString(R.string.str_current_version);
		target.strExitLogin = res.getString(R.string.str_exit_login);
		target.strGoLogin = res.getString(R.string.str_go_login);
		target.strNetTimeoutTip = res.getString(R.string.str_net_timeout_tip);
	}

	@Override
	public void unbind(T target){
		target.titleBar = null;
		target.lineSetting = null;
		target.rlMineAccounts = null;
		target.rlClearCache = null;
		target.tvCacheSize = null;
		target.rlCheckUpdate = null;
		target.tvVsrsion = null;
		target.tvAboutMe = null;
		target.tvContactMe = null;
		target.tvFeedback = null;
		target.btnExitLogin = null;

	}
}
