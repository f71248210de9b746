/*
 * Builds a list fragment of system notices and acts as its data source. The constructor binds the
 * empty-tip string and creates a controller for the given receiver. It hands the controller
 * model's notice list to the adapter and registers itself with the fragment as its UpDownPullable,
 * so the fragment's load, refresh and load-more requests come back to this class. Loads go through
 * the controller. When the dispatcher posts SYSTEM_MESSAGE_CHANGE for this receiver, the fragment
 * is told its adapter data changed and rechecks for emptiness.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.app.Activity;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.mine.SystemNoticeAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.controllers.mine.MineMessageController;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

public class MessageSysNoticeBuilder implements UpDownPullable{

    private MineMessageController controller;
    private String receiverIDCard;

    @BindString(R.string.str_mine_message_system_empty) String strMineMessageSystemEmpty;

    public UpDownPullableRecylerViewFragment result;

    public MessageSysNoticeBuilder(Activity activity,String receiverIDCard) {
        // Binding must come before the fragment builder below, or addEmptyTip would receive a null
        // string.
        ButterKnife.bind(this,activity);
        controller = new MineMessageController(receiverIDCard);

        SystemNoticeAdapter systemNoticeAdapter = new SystemNoticeAdapter(activity, controller.getIModel().getSystemNoticeList(),null);

        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)//LINEAR_LAYOUT_MANAGER
                .setPullMode(PullMode.ALL_PULL)
                .addEmptyTip(strMineMessageSystemEmpty)
                .setRecyclerViewAdapter(systemNoticeAdapter)
                .setUpDownPullable(this)
                .build();
        // Assigned before addListener, which registers the listener under this field's value.
        this.receiverIDCard = receiverIDCard;
        addListener();
    }

    /**
     * Loading data
     */
    @Override
    public void loadingData() {
        //检测下网络
        if(NetUtils.isConnected()){
            result.showLoading();
            downPullRefresh();
        }else{
            // When offline, no request is made and the fragment shows its error state instead of
            // the loading state.
            result.showError();
        }
    }

    /**
     * 添加事件
     */
    private void addListener() {
        EventDispatcherUtils.addListener(receiverIDCard, "SYSTEM_MESSAGE_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                //做一次事件处理
                result.noticeAdapterDataChange();
                result.checkDataEmpty();
            }
        });

    }

    /**
     * 刷新数据
     */
    @Override
    public void downPullRefresh() {
        controller.loadingDatas();
    }

    /**
     * 添加旧数据
     */
    @Override
    public void upPullLoadMore() {
        // A false return from loadOldDatas dismisses the load-more indicator at once; on true,
        // nothing here clears it.
        if(!controller.loadOldDatas()){
            result.dismissUploadOrRefresh();
        }
    }

    public UpDownPullableRecylerViewFragment getResult() {
        return result;
    }
}
