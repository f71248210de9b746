/*
 * Lets the user pick a reason from a list and report an item identified by an object id and a type
 * taken from the launching intent. The list lives in a fragment whose adapter reads its rows from
 * the controller's model, and tapping a row stores that row's index in the model as the selection.
 * The report button checks the network and the selection, asks for confirmation in a one-option
 * dialog, and then posts the complaint while a loading indicator shows. A result event later shows
 * a success or failure toast, hides the indicator and closes the screen.
 */
package com.garlerix.mizar.android.ui.activity.product;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.product.ComplaintAdapter;
import com.garlerix.mizar.android.ui.fragment.DividerItemDecorationSettings;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.logic.apimodels.product.ComplaintInfoVo;
import com.garlerix.mizar.logic.controllers.products.ComplaintController;
import com.garlerix.mizar.logic.uimodels.common.XbLoadingModel;
import com.garlerix.mizar.logic.uimodels.products.IComplaintModel;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.BaseAdapterEvent;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.tools.NetUtils;

/**
 * Description:　举报页面
 */
public class ComplaintActivity extends BaseActivity<ComplaintController> implements TitleBarBackClickEvent {
    @BindString(R.string.str_sure)
    String strSure;
    @BindString(R.string.str_complaint_tip)
    String strComplaintTip;
    @BindString(R.string.str_title_tip)
    String strTitleTipValue;
    @BindString(R.string.str_complaint_no_select_tip)
    String strComplaintNoSelectTip;
    @BindString(R.string.str_report)
    String strReport;
    @BindString(R.string.comment)
    String comment;
    @BindString(R.string.topic)
    String topic;
    @BindString(R.string.str_network_invalid_tip)
    String strNetworkNotConnected;
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    @Bind(R.id.btnReport)
    XbButton btnReport;
    private UpDownPullableRecylerViewFragment experDetailFragment;
    /**
     * A row click stores the tapped position as the model's selection and refreshes the list; a
     * long click does nothing.
     */
    private BaseAdapterEvent<ComplaintInfoVo> adapterEventInterface = new BaseAdapterEvent<ComplaintInfoVo>() {
        @Override
        public void onItemClick(ComplaintInfoVo itemData, int position) {
            IComplaintModel iModel = getController().getIModel();
            iModel.setSelectItem(position);
            experDetailFragment.noticeAdapterDataChange();
        }

        @Override
        public void onItemLongClick(ComplaintInfoVo itemData, int position) {

        }
    };
    /**
     * Both default to 0 when the intent lacks the extra; type also picks the title and is sent
     * along with the complaint.
     */
    private int objectId;
    private int type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
        initFragment();
    }

    @Override
    protected void initData(boolean isRestored) {
        objectId = getIntent().getIntExtra("objectId", 0);
        type = getIntent().getIntExtra("type", 0);
        // Type 1 titles the page as a comment report; any other value, including the default 0,
        // titles it as a topic report.
        switch (type) {
            case 1:
                titleBar.setTitleName(strReport + comment);
                break;
            default:
                titleBar.setTitleName(strReport + topic);
                break;
        }
        addListener();
    }

    private void initFragment() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        int dividerPx = LayoutParamsUtils.templateTransSize2Current(2.0);
        DividerItemDecorationSettings itemDecorationSettings = new DividerItemDecorationSettings();
        itemDecorationSettings.setDividerHeight(dividerPx);
        itemDecorationSettings.setDividerColor(R.color.divider);

        // The list uses NO_PULL mode. The adapter takes its rows from the model's complaint info
        // list, the same list the dialog listener indexes by the selected position.
        experDetailFragment = new UpDownPullableRecylerViewFragmentBuilder().
                setPullMode(PullMode.NO_PULL).
                setDividerItemDecorationSettings(itemDecorationSettings).
                setRecyclerViewAdapter(
                        new ComplaintAdapter(getContext(), getController().getIModel().getComplaintInfoVo(), adapterEventInterface)).
                build();
        // The list fragment goes into the flContent container of this activity's layout.
        fragmentManager.beginTransaction().replace(R.id.flContent,
                experDetailFragment).commit();
    }

    private void addListener() {
        EventDispatcherUtils.addListener(getReceiverIDCard(), "CHANGE_COMPLAINT", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                IComplaintModel iModel = getController().getIModel();
                // Whatever the outcome, the loading indicator is hidden and the screen finishes; a
                // failed report is not retried here.
                if (iModel.isComplaintSuccess()) {
                    ToastTool.show("非常感谢您的举报,我们会尽快核实处理!");
                } else {
                    ToastTool.show("举报失败!");
                }
                XbLoading.dismiss();
                finish();
            }
        });
    }

    @OnClick(R.id.btnReport)
    public void btnReportOnClick(View v) {
        // Without a connection only a toast is shown and no dialog opens.
        if (!NetUtils.isConnected()) {
            ToastTool.show(strNetworkNotConnected);
            return;
        }
        // A value of -1 means no reason row has been chosen yet; in that case a toast asks for a
        // selection instead of opening the dialog.
        if (getController().getIModel().getSelectItem() != -1) {
            AlertViewBuilder builder = new AlertViewBuilder();
            builder.setTitle(strTitleTipValue).setMsg(strComplaintTip)
                    .setOptionListStr(new String[]{strSure}).setDialogOnClickListener(dialogClickListener)
                    .builder(getActivity());
        } else {
            ToastTool.show(strComplaintNoSelectTip);
        }
    }

    private AlertViewClickListener dialogClickListener = new AlertViewClickListener() {

        @Override
        public void onOptionItemClick(Object tag, int position) {
            IComplaintModel iModel = getController().getIModel();
            // The reason sent is the id of the selected row's reason.
            int reason = iModel.getComplaintInfoVo().get(iModel.getSelectItem()).getTypeId();
            getController().complaint(objectId, type,reason);
            XbLoading.show(XbLoadingModel.getDefault().setLoadTipStr("提交举报中..."));
        }

    };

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
