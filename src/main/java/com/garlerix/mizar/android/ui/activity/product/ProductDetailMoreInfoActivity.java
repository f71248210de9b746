/*
 * Shows product HTML handed over by the detail page. initView binds the title bar and web view.
 * initData loads the "productDetailHtml" extra into the web view when it is not empty. Back from
 * the title bar or from the key closes the screen.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbWebView;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 商品详情--更多信息：显示商品详情页传来的 "productDetailHtml"
 */
public class ProductDetailMoreInfoActivity extends BaseActivity implements TitleBarBackClickEvent {

    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.webView)
    XbWebView webView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_product_detail_more_info);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isRestored) {
        Intent intent = getIntent();
        // A null intent or a missing extra leaves the web view blank.
        String productDetailHtml = intent == null ? null : intent.getStringExtra("productDetailHtml");
        // Example of the escaping: "50% off #1" is loaded as "50%25 off %231". The '%' must be
        // replaced first, otherwise the '%' inside "%23" would be escaped a second time.
        if (!TextUtils.isEmpty(productDetailHtml)) {
            // '%' and '#' would be read as URL syntax in the data URL, so they are escaped.
            webView.loadData(productDetailHtml.replace("%", "%25").replace("#", "%23"),
                    "text/html; charset=UTF-8", null);
        }
    }

    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
