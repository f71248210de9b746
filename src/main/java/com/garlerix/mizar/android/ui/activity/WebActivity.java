/*
 * Shows a web page inside the app. startUp checks the network and URL and launches the activity
 * with "url" and "transparent" extras; initView applies the theme and configures the WebView, and
 * initData stores the URL in the controller's model and loads it. The WebView clients swap the
 * status layout from loading to content when a page finishes, and close the activity on a
 * main-frame error or an error-like title. Each request URL is offered to the controller, which
 * can halt loading. Page scripts reach the app through xbJsInterface.
 */
package com.garlerix.mizar.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apiutils.CouponApiUtils;
import com.garlerix.mizar.logic.controllers.common.WebController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.XbJsInterface;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.tools.NetUtils;

public class WebActivity extends BaseActivity<WebController> {
    @Bind(R.id.actStatusLayout)
    XbStatusLayout statusLayout;

    @Bind(R.id.webView)
    WebView webView;

    /**
     * Created in the instance initializer, so it exists before initView; the same object is the
     * script bridge and the second argument to the controller's interceptRequest.
     */
    private XbJsInterface xbJsInterface;

    {
        xbJsInterface = new XbJsInterface(this);
    }

    /**
     * Order matters: the theme must be set before setContentView to take effect, binding must
     * precede any use of statusLayout or webView, and setBackGround reads the flag that setTheme
     * stores in the model.
     */
    @Override
    protected void initView() {
        setTheme();

        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        initStatusLayout();
        setBackGround();
        initWebview();
    }

    /**
     * Reads the "transparent" extra (false when absent), records it in the controller, and
     * switches to a translucent no-title theme only when it is true.
     */
    private void setTheme() {
        final Intent intent = this.getIntent();
        boolean showTransparent = intent.getBooleanExtra("transparent", false);
        this.getController().setShowTransparent(showTransparent);
        if(showTransparent){
            setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        }
    }

    private void initStatusLayout() {
        statusLayout.setTimeoutTimes(60000);
        // Retry reloads the URL kept in the model by initData, not the intent's extra.
        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                statusLayout.showLoading();
                webView.loadUrl(getController().getIModel().getUrl());
            }
        });
    }

    @BindColor(android.R.color.transparent)
    int transparent;

    /**
     * Only ever makes the background transparent; when the flag is false the WebView's background
     * is left as it is.
     */
    private void setBackGround() {
        boolean showTransparent = this.getController().getIModel().isShowTransparent();
        if(showTransparent){
            webView.setBackgroundColor(transparent);
        }

    }

    /**
     * The URL is stored before loading because retry and the same-host link check read it back
     * from the model.
     */
    @Override
    protected void initData(boolean isInit) {
        final Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        this.getController().setUrl(url);

        statusLayout.showLoading();
        webView.loadUrl(url);
    }

    private void initWebview() {
        WebView wv = webView;
        final WebSettings settings = wv.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        // Network images stay blocked until onPageFinished clears this flag; it is never set back,
        // so after the first finished page images load at once.
        settings.setBlockNetworkImage(true);
        // Uses a cached copy whenever one exists, even an expired one, and goes to the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        wv.setWebChromeClient(
                new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        // A non-empty title containing "error" in any letter case, such as "404
                        // Error", closes the activity.
                        if (TextUtils.isEmpty(title)==false && title.toLowerCase().contains("error")) {
                            loadErrorExit();
                        }
                    }
                }
        );
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only links of the opened page's own site load here, where the page bridge is;
                // any other link opens in the browser.
                String host = Uri.parse(getController().getIModel().getUrl()).getHost();
                if (host != null && host.equals(Uri.parse(url).getHost())) {
                    webView.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true stops the WebView navigating by itself; both branches have
                // already handled the link.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
                statusLayout.showContent();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource errors such as images or scripts are ignored; only a failed main
                // document closes the activity.
                if (request.isForMainFrame()) {
                    loadErrorExit();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url){

                // This callback runs off the UI thread, so stopLoading is posted to the WebView;
                // returning null lets this request proceed normally while the posted stop halts
                // the page.
                if (getController().interceptRequest(url, xbJsInterface)) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.stopLoading();
                        }
                    });
                    return null;
                }

                return super.shouldInterceptRequest(view, url);
            }
        });
        // Page scripts see xbJsInterface under the name WebView2Android, reachable because
        // JavaScript is enabled above.
        wv.addJavascriptInterface(xbJsInterface, "WebView2Android");
    }

    /**
     * Posting to the WebView runs the request on the UI thread, where the loading dialog, toast
     * and reload must happen. On success it dispatches GLOBAL_REFRESH_USER_INFO to that event's
     * listeners, then reloads the page.
     */
    public void getCoupon(final String couponNumber){

        webView.post(new Runnable() {
            @Override
            public void run() {
                XbLoading.show();

                CouponApiUtils.getDieticianRecommendTops(couponNumber, new BaseCallback<ApiModel<Boolean>>() {

                    @Override
                    public void onSuccess(ApiModel<Boolean> t, String message) {
                        XbLoading.dismiss();
                        ToastTool.show(R.string.str_get_coupon_success);
                        EventDispatcherUtils.dispatchGlobalEvent(new NoticeEvent("GLOBAL_REFRESH_USER_INFO"));
                        webView.reload();
                    }

                });
            }
        });
    }

    private void loadErrorExit(){
        ToastTool.show(R.string.str_load_failed_tip);
        WebActivity.this.finish();
    }

    /**
     * 拦截KEYDOWN事件
     * @return 返回 真 拦截；返回 假 不拦截
     */
    @Override
    public boolean onKeyDownBack() {
        // With history, steps back and reapplies the background; with none, returns false and
        // leaves the back key unhandled here.
        boolean result = false;

        if(webView.canGoBack()){

            webView.goBack();
            setBackGround();
            result = true;
        }

        return result;
    }

//    -----------------------------flow management--------------------------------------------------

    public static void startUp(Activity activity, String url){

        startUp(activity, url, false);
    }

    /**
     * Shows a toast and starts nothing when offline or when the URL is null or empty; the bundle
     * keys must match the extras read in setTheme and initData.
     */
    public static void startUp(Activity activity, String url, boolean isTransparent){

        if(!NetUtils.isConnected()) {

            ToastTool.show(R.string.str_network_invalid_tip);
            return;
        }

        if(TextUtils.isEmpty(url)) {

            ToastTool.show(R.string.data_error);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("transparent", isTransparent);

        Common.JumpActivity(activity, WebActivity.class, bundle);
    }
}
