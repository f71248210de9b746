/*
 * Shows the user's saved receiver addresses in a non-pulling list fragment and returns the tapped
 * address to the caller as an activity result. The list lives in the controller's model, and
 * initFragment hands that same Listable to the adapter, so the listeners only have to tell the
 * fragment to redraw after the controller changes it. Loading goes through addressUpDownPullable
 * to the controller. Dispatcher events then refresh the view, reload after an address change, or
 * drop a deleted address by id. The right title-bar button opens address management.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.session.AddressManageActivity;
import com.garlerix.mizar.android.ui.adapter.order.AddressChoseAdatper;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.order.AddressChoseController;
import com.garlerix.mizar.logic.imodel.order.IAddressManageModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.AddressDeleteEvent;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

public class AddressChoseActivity extends BaseActivity<AddressChoseController> implements TitleBarAllClickEvent {
    @Bind(R.id.titleBar)
    TitleBar titleBar;

    /**
     * Set by initFragment; every listener callback and addressUpDownPullable call it, so they rely
     * on initFragment having run.
     */
    private UpDownPullableRecylerViewFragment fragment;

    public static final String RECEIVOR_ADDRESS_INFO = "receivoraddressinfo";
    private Listable<ReceivorAddressInfo> listable;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_address_chose);
        ButterKnife.bind(this);
        LayoutParamsUtils.init(this);
        titleBar.setTitleBarClickEvent(this);
    }

    @Override
    protected void initData(boolean restored) {
        // Listeners are registered before the fragment is built; their callbacks read fragment,
        // which initFragment assigns right after this call.
        addListenter();
        initFragment();
    }


    @Override
    public boolean onKeyDownBack() {
        backOnclick();
        return true;
    }

    private void initFragment() {
        AddressChoseController controller = getController();
        IAddressManageModel listableModel = controller.getIModel();
        // Kept as a field and shared with the adapter, so changes the controller makes to the
        // model's list appear after a redraw without passing new data.
        listable = listableModel.getListable();
        AddressChoseAdatper adatper = new AddressChoseAdatper(this, listable, eventIntentface);
        fragment = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.NO_PULL)
                .setRecyclerViewAdapter(adatper)
                .addEmptyTip("暂时没有地址")
                .setUpDownPullable(addressUpDownPullable)
                .build();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // can then be lost on restore. Replacing rather than adding keeps a single list fragment
        // in flContent.
        transaction.replace(R.id.flContent, fragment)
                .commitAllowingStateLoss();
    }

    private void addListenter() {
        EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_GET_ADDRESS_LIST", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // The list is already in the shared Listable; redraw it and let the fragment show
                // its empty tip when no address is left.
                fragment.noticeAdapterDataChange();
                fragment.checkDataEmpty();
            }
        });
        EventDispatcherUtils.addListener(getReceiverIDCard(), "ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                // Any address change reloads the whole list through the same path as the first
                // load.
                addressUpDownPullable.loadingData();
            }
        });
        EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_DELETE_ADDRESS", new DataEventListener<AddressDeleteEvent>() {
            @Override
            public void onEvent(DataEvent<AddressDeleteEvent> event) {
                try {
                    AddressDeleteEvent addressDeleteEvent = event.getResultData();
                    // If getResultData throws ObjectNullException, the list is left as it was and
                    // only the stack trace is printed.
                    getController().removeAddressFromList(addressDeleteEvent.getId());
                    fragment.noticeAdapterDataChange();
                } catch (ObjectNullException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private UpDownPullable addressUpDownPullable = new UpDownPullable() {
        @Override
        public void loadingData() {
            // With isNeting false, no request is made and the fragment shows its error view
            // instead.
            if (getController().isNeting()) {
                getController().getAddressList();
            } else {
                fragment.showError();
            }
        }

        // Empty because the list is built with PullMode.NO_PULL.
        @Override
        public void downPullRefresh() {

        }

        @Override
        public void upPullLoadMore() {

        }
    };

    private AddressChoseAdatper.Event eventIntentface = new AddressChoseAdatper.Event() {
        @Override
        public void onItemClick(ReceivorAddressInfo itemData) {
            // A null item closes the screen without setting a result, so the caller sees the
            // default canceled result. Otherwise the address is put into the launching intent
            // itself, which is returned along with any extras it already carried.
            if (itemData != null) {
                getIntent().putExtra(RECEIVOR_ADDRESS_INFO, itemData);
                setResult(Activity.RESULT_OK, getIntent());
            }
            finish();
        }
    };

    @Override
    public void rightOnclick() {
        Common.JumpActivity(this, AddressManageActivity.class);
    }

    @Override
    public void backOnclick() {
        finish();
    }
}
