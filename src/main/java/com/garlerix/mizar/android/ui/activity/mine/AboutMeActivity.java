/*
 * Shows one of four static text pages (about us, disclaimer, tariff, contact us) in a web view,
 * chosen by an int passed in the launching intent. initView inflates and binds the views. initData
 * then sets the title, stores the type in the controller's model, registers listeners and requests
 * the team info. When the controller posts its notice, the listener reads the info from the model,
 * and showResultData picks the HTML field that matches the stored type. The status layout switches
 * between loading, error and content, and its retry callback runs the request again.
 */
package com.garlerix.mizar.android.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbWebView;
import com.garlerix.mizar.logic.apimodels.common.TeamInfoVo;
import com.garlerix.mizar.logic.controllers.mine.TeamInfoController;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * 关于我们、免责声明、关税、联系我们页面
 */
public class AboutMeActivity extends BaseActivity<TeamInfoController> implements TitleBarBackClickEvent {
    /**
     * 关于我们
     */
    public static final int TYPE_ABOUT_ME = 1;
    /**
     * 免责声明
     */
    public static final int TYPE_STATEMENT = 2;
    /**
     * 关税
     */
    public static final int TYPE_TARIFF = 3;
    /**
     * 联系我们
     */
    public static final int TYPE_CONTACT_ME = 4;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.activityStatusLayout)
    XbStatusLayout statusLayout;
    @Bind(R.id.webView)
    XbWebView webView;// 用于显示从服务器获取的网页

    @Override
    protected void initView() {
        // Binding must follow setContentView, because the @Bind fields are looked up in the
        // inflated layout; titleBar is only usable after that.
        setContentView(R.layout.activity_about_me);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean isReboot) {
        Intent intent = getIntent();
        // Without an intent, the title and model type are left as they are, but listeners are
        // still added and data is still requested.
        if (null != intent) {
            // A missing extra yields 1, which is TYPE_ABOUT_ME.
            int type = intent.getIntExtra("type", 1);
            switch (type) {
                // Any unknown type, for example 7, falls to the same branch as about us, so a
                // title is always set.
                case TYPE_ABOUT_ME:
                default:
                    titleBar.setTitleName(getString(R.string.str_about_me));
                    break;

                case TYPE_STATEMENT:
                    titleBar.setTitleName("免责声明");
                    break;
                case TYPE_TARIFF:
                    titleBar.setTitleName("关税");
                    break;

                case TYPE_CONTACT_ME:
                    titleBar.setTitleName(getString(R.string.str_contact_me));
                    break;
            }

            // The type is kept in the model rather than a field, so showResultData reads the same
            // value when the response arrives.
            getController().getIModel().setType(type);
        }

        // Listeners are registered before the request, so the completion notice cannot arrive with
        // no one listening.
        addListener();

        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // When offline, no request is sent. The error view is shown, and its refresh callback
        // calls back into this method.
        if (NetUtils.isConnected()) {
            statusLayout.showLoading();
            getController().getTeamInfo();
        } else {
            statusLayout.showError(null);
            ToastTool.show(R.string.str_network_invalid_tip);
        }
    }

    /**
     * 添加监听
     */
    private void addListener() {
        // The event name must match the string the controller dispatches. If the model has no
        // data, the exception is logged and the error view is shown so the user can retry.
        EventDispatcherUtils.addListener(getReceiverIDCard(), "NOTICE_UI_CHANGE_TEAM_INFO_VO", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                try {
                    TeamInfoVo teamInfoVo = getController().getIModel().getTeamInfoVo();
                    showResultData(teamInfoVo);
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                    statusLayout.showError(null);
                }
            }
        });

        statusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
            @Override
            public void loadFailedRefresh() {
                requestData();
            }
        });
    }

    /**
     * 显示请求成功的数据
     */
    private void showResultData(TeamInfoVo teamInfoVo) {
        String htmlText;

        // The same type mapping as initData, with unknown values again treated as about us.
        int type = getController().getIModel().getType();
        switch (type) {
            case TYPE_ABOUT_ME:
                htmlText = teamInfoVo.getAboutUs();
                break;

            case TYPE_STATEMENT:
                htmlText = teamInfoVo.getDisclaimer();
                break;

            case TYPE_TARIFF:
                htmlText = teamInfoVo.getTariffPolicy();
                break;

            case TYPE_CONTACT_ME:
                htmlText = teamInfoVo.getContactUs();
                break;

            default:
                htmlText = teamInfoVo.getAboutUs();
        }

        // If the chosen field is null or empty, the web view is left unchanged but the content
        // view is still shown.
        if (!TextUtils.isEmpty(htmlText)) {
            // The HTML is loaded as plain UTF-8 text with no base URL.
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
        }

        statusLayout.showContent();
    }

    @Override
    public boolean onKeyDownBack() {
        // Returning true marks the back key as handled after the activity is finished.
        backOnclick();
        return true;
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
