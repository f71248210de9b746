/*
 * Startup screen: it asks its controller to load data and then leaves at once. On the first start
 * it opens BootGuideActivity and records that in shared preferences. On every later start it opens
 * MainActivity.
 */
package com.garlerix.mizar.android.ui.activity;

import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.LogoController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

/**
 * 启动页：加载客服分组和弹窗活动，首次启动进入引导页，之后直接进入首页
 */
public class LogoActivity extends BaseActivity<LogoController> {

    /**
     * Set once the guide has been opened, so that later starts go straight to MainActivity.
     */
    public static final String SP_GUIDE_SHOWN = "isBootGuideShown";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_logo);
        setSwipeBackEnable(false);
    }

    @Override
    protected void initData(boolean isRestored) {
        getController().loadingData();
        // The flag is written before the guide opens, so a guide that is left part-way through
        // still counts as shown on the next start.
        if (SharedPreferencesUtils.getSPBoolean(getContext(), SP_GUIDE_SHOWN)) {
            Common.JumpActivity(getActivity(), MainActivity.class, true);
        } else {
            SharedPreferencesUtils.setSPBoolean(getContext(), SP_GUIDE_SHOWN, true);
            Common.JumpActivity(getActivity(), BootGuideActivity.class, true);
        }
    }

    @Override
    public boolean onKeyDownBack() {
        return true;
    }
}
