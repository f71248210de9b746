/*
 * Shows a layout with a title bar and a content frame and registers itself for the title bar's
 * back clicks; it loads no data on start.
 */
package com.garlerix.mizar.android.ui.activity.product;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbFrameLayout;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

public class DieticianActivity extends BaseActivity implements TitleBarBackClickEvent{

    @Bind(R.id.titleBar)
    TitleBar titleBar;

    @Bind(R.id.flContent)
    XbFrameLayout flContent;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dietician);
        ButterKnife.bind(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isRestored) {

    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {

    }
}
