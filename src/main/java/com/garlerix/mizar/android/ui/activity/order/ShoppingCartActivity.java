/*
 * Shows the user's shopping cart as a list and keeps the totals, select-all box and status layout
 * in step with the controller's model. initView builds an adapter over the model's cart list and
 * registers listeners for the named events GET, NOTIFY, SAVE and REMOVE_SHOP_CART_MODEL and
 * SUBMIT_ORDER. Most of these listeners end in updateData, which redraws the list and totals and
 * dismisses the loading overlay. User actions call the controller and show XbLoading. The title
 * bar's right button toggles an edit mode that is saved through changeCartsCount.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.view.view.alertview.AlertViewBuilder;
import com.base.view.view.alertview.AlertViewClickListener;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.adapter.order.ShoppingCartAdapter;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbButton;
import com.garlerix.mizar.android.ui.view.widget.XbRadioButton;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apiutils.ShopcardApiUtils;
import com.garlerix.mizar.logic.controllers.order.ShoppingCartController;
import com.garlerix.mizar.logic.uimodels.order.IShoppingCartModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.interfaces.TitleBarAllClickEvent;

public class ShoppingCartActivity extends BaseActivity<ShoppingCartController> implements TitleBarAllClickEvent {

	@Bind(R.id.titleBar)
	TitleBar titleBar;
	@Bind(R.id.rvCart)
	RecyclerView rvCart;
	@Bind(R.id.btnSelect)
	XbRadioButton btnSelect;
	@Bind(R.id.tvMoneyToPay)
	XbTextView tvMoneyToPay;
	@Bind(R.id.btnToPay)
	XbButton btnToPay;
	@BindString(R.string.str_title_tip)
	String strTitleTipValue;
	@Bind(R.id.slShopCart)
	XbStatusLayout slShopCart;

	/**
	 * Created in initView over the model's own cart list, so notifyDataSetChanged shows whatever
	 * the controller has changed in that list.
	 */
	private ShoppingCartAdapter adapter;

	@Override
	protected void initView() {
		// The layout must be set before ButterKnife.bind, or the required view lookups fail.
		setContentView(R.layout.activity_shopping_cart);
		ButterKnife.bind(this);
		LayoutParamsUtils.init(this);

		titleBar.setTitleBarClickEvent(this);
		// 默认为编辑
		titleBar.setRightText("编辑");

		ShoppingCartController controller = getController();
		IShoppingCartModel iModel = controller.getIModel();

		adapter = new ShoppingCartAdapter(this, iModel.getCartListable(), onCartItemClickListener,
			onProductItemClickListener);
		rvCart.setLayoutManager(new LinearLayoutManager(this));
		rvCart.setAdapter(adapter);

		// Runs last because the listeners use adapter, btnSelect and slShopCart, which are only
		// ready after binding and adapter creation.
		addListener();
	}

	private void addListener() {
		EventDispatcherUtils.addListener(getReceiverIDCard(), "GET_SHOP_CART_MODEL", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				// Picks the empty layout or the content from the adapter's item count, then
				// updateData fills in the totals.
				if (adapter.getItemCount() == 0) {
					slShopCart.showEmpty(R.layout.shopping_cart_empty);
				} else {
					slShopCart.showContent();
				}
				updateData();
			}
		});
		EventDispatcherUtils.addListener(getReceiverIDCard(), "NOTIFY_SHOP_CART_MODEL", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				updateData();
			}
		});
		// 选择框
		btnSelect.setOnCheckListener(new XbRadioButton.OnCheckListener() {
			@Override
			public void onCheck(boolean isSelectAll) {
				ShoppingCartController controller = getController();
				if (isSelectAll && !controller.isSelectAll()) {
					getController().selectAll(true);
				}
				if (!isSelectAll && !controller.isUnSelectAll()) {
					getController().selectAll(false);
				}
				XbLoading.show();
				adapter.notifyDataSetChanged();
			}
		});
		// 更新购物车修改数据成功
		EventDispatcherUtils.addListener(getReceiverIDCard(), "SAVE_SHOP_CART_MODEL", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				// 恢复为编辑标题
				titleBar.setRightText("编辑");
				// Reloads the cart after a save and leaves edit mode, undoing what rightOnclick
				// set when editing began.
				getController().updateCartsData();
				adapter.setEditStatus(false);
			}
		});
		// 更新购物车删除数据成功
		EventDispatcherUtils.addListener(getReceiverIDCard(), "REMOVE_SHOP_CART_MODEL", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				updateData();
			}
		});
		// 提交订单结果
		EventDispatcherUtils.addListener(getReceiverIDCard(), "SUBMIT_ORDER", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				// 隐藏loading页面
				XbLoading.dismiss();
				if (event instanceof ShoppingCartController.ShopCartsEvent) {
					ShoppingCartController.ShopCartsEvent shopCartsEvent = (ShoppingCartController.ShopCartsEvent) event;
					// 转入确认订单界面
					ShopCartsVo shopCartsVo = shopCartsEvent.getShopCartsVo();
					// A result with zero selected deals shows a toast and does not open the
					// confirm screen.
					if(shopCartsVo.getDealsSize() == 0){
						ToastTool.show("无选中商品");
						return ;
					}
					Activity activity = getActivity();
					UmengEventUtils.sendUmengClickEvent(R.string.Dealdetail_Buyclick);
					Bundle bundle = new Bundle();
					// The cart result is passed to CheckOrderActivity under the key shopCartsVo.
					bundle.putSerializable("shopCartsVo", shopCartsVo);
					Common.JumpActivity(activity, CheckOrderActivity.class, bundle);
				} else {
					ToastTool.show("数据错误，请重试");
				}
			}
		});

		// A load error and a timeout both retry with the same cart request.
		slShopCart.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
			@Override
			public void loadFailedRefresh() {
				getController().requestCartData();
			}
		});
		slShopCart.setLoadTimeOutInterface(new XbStatusLayout.LoadTimeOutInterface() {
			@Override
			public void loadTimeOut() {
				getController().requestCartData();
			}
		});
	}

	// 全选
	@OnClick({R.id.btnSelect, R.id.tvSelectAll}) public void selectAll() {
		// The new state is the inverse of btnSelect's current selection, so the box and its label
		// toggle the same way.
		boolean isSelect = !btnSelect.isSelected();
		btnSelect.setSelected(isSelect);
		selectAllCart(isSelect);

	}

	// 结算
	@OnClick(R.id.btnToPay) public void onToPay() {
		ShoppingCartController controller = getController();
		// The loading shown here is dismissed in the SUBMIT_ORDER listener.
		controller.getCheckOrder();
		XbLoading.show();
	}

	/**
	 * Called when a shop's check state changes; the controller recomputes the cart data while
	 * loading is shown.
	 */
	private ShoppingCartAdapter.OnCartItemClickListener onCartItemClickListener = new ShoppingCartAdapter.OnCartItemClickListener() {

		@Override
		public void onCheck() {
			// 商户的选中状态改变
			getController().updateCartsData();
			XbLoading.show();
		}
	};

	private ShoppingCartAdapter.OnProductItemClickListener onProductItemClickListener = new ShoppingCartAdapter.OnProductItemClickListener() {

		@Override
		public void onCheck() {
			getController().updateCartsData();
			XbLoading.show();
		}

		@Override
		public void onCountChange(GrouponDealVo dealVo, int count) {
		}

		@Override
		public void onOverLimit() {
			// Warns with the bound title tip string that the purchase limit was passed.
			new AlertViewBuilder().setTitle(strTitleTipValue).setMsg(getString(R.string.over_limit_buy))
				.builder(ShoppingCartActivity.this.getActivity());
		}

		@Override
		public void onLongClick(final int shopPosition, final int productPosition) {
			// The captured shop and product positions pick the item that the controller removes
			// once the single confirm option is chosen.
			AlertViewClickListener onSelectListener = new AlertViewClickListener() {
				@Override
				public void onOptionItemClick(Object o, int position) {
					getController().remove(shopPosition, productPosition);
					XbLoading.show();
					updateData();
				}
			};

			new AlertViewBuilder().setTitle(strTitleTipValue).setDialogOnClickListener(onSelectListener)
				.setOptionListStr(new String[] { getString(R.string.str_sure) }).setMsg("确定删除吗")
				.builder(ShoppingCartActivity.this.getActivity());

		}
	};

	@Override
	protected void initData(boolean isRestored) {
		// Loading shows until the GET_SHOP_CART_MODEL listener switches to the empty or content
		// view.
		slShopCart.showLoading();
		getController().requestCartData();
	}

	@Override
	public boolean onKeyDownBack() {
		// Returning true consumes the back key after the activity has been finished.
		backOnclick();
		return true;
	}

	@Override
	public void backOnclick() {
		this.finish();
	}

	@Override
	public void rightOnclick() {
		// With no items there is nothing to edit, so a toast is shown instead.
		if (adapter.getItemCount() == 0) {
			ToastTool.show("购物车是空的哦~");
			return;
		}
		boolean isEditStatus = adapter.isEditStatus();
		if (!isEditStatus) {
			// 修改为完成标题
			titleBar.setRightText("完成");
			// Setting the same adapter again makes RecyclerView rebind every item view before edit
			// mode is turned on.
			rvCart.setAdapter(adapter);
			adapter.setEditStatus(true);
		} else {
			// The second press saves the changed counts; the SAVE_SHOP_CART_MODEL listener then
			// turns edit mode off.
			getController().changeCartsCount();
			XbLoading.show();
		}
	}

	private void updateData() {
		ShoppingCartController controller = getController();
		IShoppingCartModel iModel = controller.getIModel();
		ShopCartsVo shopCartsVo = iModel.getShopCartsVo();
		// The empty check reads the model's shop list; this branch only shows the empty view and
		// never switches back to content.
		if (shopCartsVo.getShipCarts().size() == 0) {
			slShopCart.showEmpty(R.layout.shopping_cart_empty);
		} else {
			adapter.notifyDataSetChanged();
		}

		// The pay button shows the selected deal count; for example, 3 deals give the label with
		// (3), and a total of 25.5 gives the currency sign, a space, then 25.5.
		btnToPay.setText("结算" + " (" + shopCartsVo.getDealsSize() + ")");
		tvMoneyToPay.setText("￥" + " " + shopCartsVo.getTotleMoney());
		// When neither all nor none are selected, btnSelect keeps its previous state.
		if (controller.isSelectAll()) {
			btnSelect.setSelected(true);
		}
		if (controller.isUnSelectAll()) {
			btnSelect.setSelected(false);
		}
		XbLoading.dismiss();

		//更新购物车数量
		ShopcardApiUtils.getusercatedealnum();
	}

	/**
	 * Shared by selectAll; it only calls the controller when the model's state differs from the
	 * requested one.
	 */
	private void selectAllCart(boolean isSelectAll) {
		ShoppingCartController controller = getController();
		if (isSelectAll && !controller.isSelectAll()) {
			getController().selectAll(true);
		}
		if (!isSelectAll && !controller.isUnSelectAll()) {
			getController().selectAll(false);
		}
		XbLoading.show();
		adapter.notifyDataSetChanged();
	}

	public static void startUp(Activity activity, boolean finish) {
		Common.JumpActivity(activity, ShoppingCartActivity.class, finish);
	}

	@Override
	protected String getCacheKey() {
		// Cached cart data is stored per user id.
		return UserInfoUtils.getUid();
	}

	@Override
	protected void showCache() {
		// adapter only exists after initView, so the refresh is skipped before then.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the cart reloads when the user returns from another screen such
		// as order confirmation.
		getController().requestCartData();
	}
}
