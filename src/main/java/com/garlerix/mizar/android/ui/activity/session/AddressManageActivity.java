/*
 * Shows the saved receiving addresses in a list fragment and sends both adding and editing to
 * ReceiptInfoActivity. initView binds the layout and title bar, and initData then builds a
 * non-pulling fragment over the model's Listable and registers dispatcher listeners. A list-load
 * event redraws the fragment, an address-change event asks the controller to reload, and a delete
 * event removes one entry by id. The add button and item clicks both go through
 * jumpAddressEditActivity, differing only in whether an address is passed.
 */
package com.garlerix.mizar.android.ui.activity.session;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.order.ReceiptInfoActivity;
import com.garlerix.mizar.android.ui.adapter.session.AddressManageAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.session.AddressManageController;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.AddressDeleteEvent;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;

/**
 * 描述: 地址管理
 */
public class AddressManageActivity extends BaseActivity<AddressManageController> implements TitleBarBackClickEvent {
	@Bind(R.id.titleBar)
	TitleBar                               titleBar;
	private static final int               REQUEST_CODE_TO_RETURN_POSITION = 111;
	/**
	 * Loading happens only on demand: loadingData asks the controller for the list when isNeting()
	 * returns true and otherwise shows the fragment's error state. The two pull callbacks are
	 * empty, and the fragment is built with PullMode.NO_PULL.
	 */
	private              UpDownPullable    upDownCallBack                  = new UpDownPullable() {
		@Override
		public void loadingData() {
			AddressManageController controller = getController();
			if (controller.isNeting()) {
				controller.getAddressList();
			} else {
				fragment.showError();
			}

		}

		@Override
		public void downPullRefresh() {

		}

		@Override
		public void upPullLoadMore() {

		}
	};
	private              UpDownPullableRecylerViewFragment fragment;
	private              Listable<ReceivorAddressInfo>     listable;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_address_manage);
		LayoutParamsUtils.init(this);
		ButterKnife.bind(this);
		titleBar.setTitleBarClickEvent(this);
	}

	@Override
	protected void initData(boolean isRestored) {
		initFragment();
		addListenter();
	}

	private void initFragment() {
		// The adapter is built over the model's Listable, and the handlers below only call
		// noticeAdapterDataChange after the controller changes the data, without passing in a new
		// list.
		listable = getController().getIModel().getListable();
		AddressManageAdapter adapter = new AddressManageAdapter(this, listable, eventIntentface);
		fragment = new UpDownPullableRecylerViewFragmentBuilder().setPullMode(PullMode.NO_PULL)
				.setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
				.setUpDownPullable(upDownCallBack)
				.setRecyclerViewAdapter(adapter)
				.build();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// commitAllowingStateLoss lets the replace go through even after the activity state is
		// saved, at the cost of losing the change on restore.
		fragmentTransaction.replace(R.id.flContent, fragment).commitAllowingStateLoss();
	}

	private void addListenter() {
		// checkDataEmpty runs before the rows are redrawn, so the empty state matches the list
		// that was just loaded.
		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_GET_ADDRESS_LIST", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				fragment.checkDataEmpty();
				fragment.noticeAdapterDataChange();

			}
		});
		// Any change to an address reloads the whole list rather than patching one row; this
		// handler does not touch the fragment itself.
		EventDispatcherUtils.addListener(getReceiverIDCard(), "ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				getController().getAddressList();
			}
		});
		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_DELETE_ADDRESS", new DataEventListener<AddressDeleteEvent>() {
			@Override
			public void onEvent(DataEvent<AddressDeleteEvent> addressDeleteEvent) {
				// Removes the deleted address from the list by id, with no reload. If
				// ObjectNullException is thrown, only the stack trace is printed and the list
				// stays as it was.
				try {
					AddressDeleteEvent resultData = addressDeleteEvent.getResultData();
					int id = resultData.getId();
					getController().removeAddressFromList(id);
					fragment.noticeAdapterDataChange();
				} catch (ObjectNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@OnClick(R.id.tv_add_address)
	public void addNewAddress(View v) {
		jumpAddressEditActivity(null);
	}

	/**
	 * isNeedCardPhoto is always false. The addressInfo key is added only when editing, so a new
	 * address (null) leaves that key out of the bundle.
	 */
	private void jumpAddressEditActivity(ReceivorAddressInfo addressInfo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNeedCardPhoto", false);
		if (addressInfo != null) {
			bundle.putSerializable("addressInfo", addressInfo);
		}
		Common.JumpActivityForResult(this, ReceiptInfoActivity.class, REQUEST_CODE_TO_RETURN_POSITION, bundle);
	}

	/**
	 * The back key and the title-bar back both just finish the screen, and returning true marks
	 * the key as handled.
	 */
	@Override
	public boolean onKeyDownBack() {
		backOnclick();
		return true;
	}

	@Override
	public void backOnclick() {
		finish();
	}

	private AddressManageAdapter.Event eventIntentface = new AddressManageAdapter.Event() {

		// The list is read fresh from the model at click time, and a null entry at position skips
		// navigation.
		@Override
		public void onItemClick(int position) {
			Listable<ReceivorAddressInfo> listable = getController().getIModel().getListable();
			ReceivorAddressInfo addressInfo = listable.get(position);
			if (addressInfo != null) {
				jumpAddressEditActivity(addressInfo);
			}
		}
	};
}
