/*
 * Shows the order-review screen. initData asks CheckOrderController for the address list and takes
 * the ShopCartsVo passed in the intent. From it, the screen builds one cart block per shipping
 * cart, each with product rows and offer rows, plus the price summary at the bottom. Replies
 * arrive as dispatcher events registered in addListener: they redraw the address, or finish this
 * screen and open ConfirmPayActivity with the model's OrderInfoVo. Address and coupon choices
 * return through onActivityResult, update the controller's model and redraw the affected views.
 * onPay turns the model's carts, address and coupon into an OrderDetail, serialises it to JSON and
 * hands it to the controller.
 */
package com.garlerix.mizar.android.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.BaseActivity;
import com.garlerix.mizar.android.ui.activity.mine.AboutMeActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.android.ui.view.XbStatusLayout;
import com.garlerix.mizar.android.ui.view.widget.TitleBar;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbLinearLayout;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.order.GrouponFavourableModel;
import com.garlerix.mizar.logic.apimodels.order.OrderDetail;
import com.garlerix.mizar.logic.apimodels.order.OrderInfo;
import com.garlerix.mizar.logic.apimodels.order.OrderInfoVo;
import com.garlerix.mizar.logic.apimodels.order.ProductShopCartVo;
import com.garlerix.mizar.logic.apimodels.order.ShopCartsVo;
import com.garlerix.mizar.logic.apimodels.order.ShoppingCartVo;
import com.garlerix.mizar.logic.apimodels.order.UserCouponVo;
import com.garlerix.mizar.logic.apimodels.order.WebsiteVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.apiutils.ShopcardApiUtils;
import com.garlerix.mizar.logic.controllers.order.CheckOrderController;
import com.garlerix.mizar.logic.imodel.order.ICheckOrderModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.LayoutParamsUtils;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.PictureUrlUtils;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.DataEventListener;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.dispatcher.events.entity.AddressDeleteEvent;
import com.garlerix.mizar.utils.exception.ObjectNullException;
import com.garlerix.mizar.utils.interfaces.TitleBarBackClickEvent;
import com.garlerix.mizar.utils.json.JsonTool;
import com.garlerix.mizar.utils.tools.ImageUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 核对订单界面
 */
public class CheckOrderActivity extends BaseActivity<CheckOrderController>
		implements TitleBarBackClickEvent {
	/**
	 * These codes tell onActivityResult which started screen a result comes from. The two address
	 * codes share one branch there.
	 */
	private static final int REQUEST_CODA_TO_EDIT_ADDRESS = 823;
	private static final int REQUEST_CODE_TO_INPUT_ADDRESS = 837;
	private static final int REQUEST_CODE_TO_COUPON = 838;

	@Bind(R.id.titleBar)
	TitleBar titleBar;
	@Bind(R.id.ivConsigneeTip)
	XbImageView ivConsigneeTip;
	@Bind(R.id.tvIdCardNum)
	XbTextView tvIdCardNum;
	@Bind(R.id.tvConsignee)
	XbTextView tvConsignee;
	@Bind(R.id.tvAddress)
	XbTextView tvAddress;
	@Bind(R.id.tvDescAddress)
	XbTextView tvDescAddress;
	@Bind(R.id.ivConsigneePhoneNumTip)
	XbImageView ivConsigneePhoneNumTip;
	@Bind(R.id.tvConsigneePhoneNum)
    XbTextView tvConsigneePhoneNum;
	@Bind(R.id.ivAddressMark)
	XbImageView ivAddressMark;
	@Bind(R.id.tvAddAddress)
	XbTextView tvAddAddress;
	@Bind(R.id.llCarts)
	XbLinearLayout llCarts;
	/** 界面状态布局容器 */
	@Bind(R.id.actStatusLayout)
	XbStatusLayout actStatusLayout;
	/** 上传身份证照片区域 */
	@Bind(R.id.rlUpLoadPhoto)
	View rlUpLoadPhoto;
	@Bind(R.id.tvReduction)
	XbTextView tvReduction;
	@Bind(R.id.tvTotalPriceValue)
	XbTextView tvTotalPriceValue;
	@Bind(R.id.tvTotalFeeValue)
	XbTextView tvTotalFeeValue;
	@Bind(R.id.tvTariffMoneyValue)
	XbTextView tvTariffMoneyValue;
	@Bind(R.id.tvConponMoneyValue)
	XbTextView tvConponMoneyValue;
	@Bind(R.id.tvMoneyToPay)
	XbTextView tvMoneyToPay;
	/**
	 * Set by ButterKnife.bind in initView. Every amount on the screen is prefixed with it.
	 */
	@BindString(R.string.str_price)
	String strPrice;//价格符号

	@Override
	protected void initView() {
		setContentView(R.layout.activity_check_order);
		// ButterKnife looks up views in the activity's content, so setContentView must come first
		// or every required lookup would fail.
		ButterKnife.bind(this);
		LayoutParamsUtils.init(this);

		addListener();

		titleBar.setTitleBarClickEvent(this);
		// The loading state stays on screen until the address-list event calls showContent.
		actStatusLayout.showLoading();
	}

	/**
	 * 根据{@link CheckOrderController} 中的Model数据更新地址显示
	 */
	private void updataAddressData(){
		CheckOrderController controller = getController();
		ICheckOrderModel iModel = controller.getIModel();
		ReceivorAddressInfo addressInfo = iModel.getAddressInfo();
		// With an address, the consignee, ID card, region, street and phone views are shown and
		// the add-address prompt and mark are hidden. With no address, the reverse happens, so
		// exactly one of the two groups is visible.
		if(addressInfo != null){
			tvConsignee.setVisibility(View.VISIBLE);
			ivConsigneeTip.setVisibility(View.VISIBLE);
			tvAddress.setVisibility(View.VISIBLE);
			tvDescAddress.setVisibility(View.VISIBLE);

			tvIdCardNum.setVisibility(View.VISIBLE);

			tvConsigneePhoneNum.setVisibility(View.VISIBLE);
			ivConsigneePhoneNumTip.setVisibility(View.VISIBLE);

			tvAddAddress.setVisibility(View.GONE);
			ivAddressMark.setVisibility(View.GONE);

			tvConsignee.setText(addressInfo.getShipname());
			tvIdCardNum.setText(addressInfo.getIdCardNumToShow());
			// The region line joins province, city and area with single spaces. For example, parts
			// A, B and C give "A B C".
			String address = addressInfo.getProvince() + " " + addressInfo.getCity() + " " + addressInfo.getArea();
			tvDescAddress.setText(addressInfo.getShipaddress());
			tvAddress.setText(address);
			tvConsigneePhoneNum.setText(addressInfo.getTel());
		}else{
			tvConsignee.setVisibility(View.GONE);
			ivConsigneeTip.setVisibility(View.GONE);
			tvAddress.setVisibility(View.GONE);
			tvDescAddress.setVisibility(View.GONE);

			tvIdCardNum.setVisibility(View.GONE);
			tvConsigneePhoneNum.setVisibility(View.GONE);
			ivConsigneePhoneNumTip.setVisibility(View.GONE);

			tvAddAddress.setVisibility(View.VISIBLE);
			ivAddressMark.setVisibility(View.VISIBLE);
		}

		// Whether the photo-upload row shows depends only on the controller's isNeedIdCardPhoto,
		// whether or not an address exists.
		if(controller.isNeedIdCardPhoto()){
			rlUpLoadPhoto.setVisibility(View.VISIBLE);
		}else {
			rlUpLoadPhoto.setVisibility(View.GONE);
		}
	}

	/**
	 * Registers dispatcher listeners keyed by this screen's receiver id and an event-type string.
	 * It also sets the status layout's retry hook. The controller is captured once and shared by
	 * the callbacks.
	 */
	private void addListener() {
		final CheckOrderController controller = getController();
		// Address-list reply: dismisses the loading dialog, switches the status layout to its
		// content and redraws the address block from the model.
		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_GET_ADDRESS_LIST", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				XbLoading.dismiss();
				actStatusLayout.showContent();
				updataAddressData();
			}
		});

		// Both the pay-info and the submit-result events finish this activity and open
		// ConfirmPayActivity, passing the model's OrderInfoVo under the key "orderInfoVo".
		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_GET_PAY_INFO", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				XbLoading.dismiss();
				Bundle bundle = new Bundle();
				ICheckOrderModel iModel = getController().getIModel();
				OrderInfoVo orderInfoVo = iModel.getOrderInfoVo();
				bundle.putSerializable("orderInfoVo", orderInfoVo);

				// The finished activity is still used as the context for the jump, so the
				// reference is taken before finish.
				Activity activity = CheckOrderActivity.this.getActivity();
				activity.finish();
				Common.JumpActivity(activity, ConfirmPayActivity.class, bundle);
			}
		});

		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_SUBMIT_ORDER_RESULT", new NoticeEventListener() {
			@Override
			public void onEvent(BaseEvent event) {
				// 提交订单后的结果
				XbLoading.dismiss();
				Bundle bundle = new Bundle();
				ICheckOrderModel model = controller.getIModel();
				OrderInfoVo orderInfoVo = model.getOrderInfoVo();
				bundle.putSerializable("orderInfoVo", orderInfoVo);
				Activity activity = CheckOrderActivity.this.getActivity();

				activity.finish();
				// 更新购物车产品数量
				ShopcardApiUtils.getusercatedealnum();
				Common.JumpActivity(activity, ConfirmPayActivity.class, bundle);
			}
		});

		// A deleted address only matters if it is the one currently selected. In that case the
		// model's address is emptied and the block redrawn, which shows the add-address prompt.
		EventDispatcherUtils.addListener(getReceiverIDCard(), "EVENT_TYPE_DELETE_ADDRESS", new DataEventListener<AddressDeleteEvent>() {
			@Override
			public void onEvent(DataEvent<AddressDeleteEvent> event) {
				try {
					AddressDeleteEvent resultData = event.getResultData();
					ICheckOrderModel iCheckOrderModel = controller.getIModel();
					ReceivorAddressInfo addressInfo = iCheckOrderModel.getAddressInfo();
					if (addressInfo != null && addressInfo.getId() == resultData.getId()) {
						controller.emptyAddress();
						updataAddressData();
					}
				} catch (ObjectNullException e) {
					// An ObjectNullException from this block is only printed, and the shown
					// address stays as it is.
					e.printStackTrace();
				}
			}
		});

		// After a load error, tapping refresh asks the controller for the address list again. The
		// address-list event then shows the content.
		actStatusLayout.setLoadErrorRefreshInterface(new XbStatusLayout.LoadErrorRefreshInterface() {
			@Override
			public void loadFailedRefresh() {
				controller.getAddressList();
			}
		});
	}

	@Override
	protected void initData(boolean isRestored) {
		CheckOrderController controller = getController();
		/** 请求获取地址列表 并显示*/
		controller.getAddressList();
		// The carts arrive as the Serializable extra "shopCartsVo". The instanceof check also
		// rejects null, so any other value leaves the screen without carts and only logs an error.
		Serializable shopCartsVoSerial = getIntent().getSerializableExtra("shopCartsVo");
		ShopCartsVo shopCartsVo = null;
		if(shopCartsVoSerial != null
				&& shopCartsVoSerial instanceof ShopCartsVo){
			shopCartsVo = (ShopCartsVo) shopCartsVoSerial;
			// The controller receives the carts here. Later handlers read them back through
			// getIModel().getShopCartsVo().
			controller.setCartVos(shopCartsVo);
			ArrayList<ProductShopCartVo> cartVos = shopCartsVo.getShipCarts();
			if(!ListUtil.isEmpty(cartVos)){
				showProducts(cartVos);
			}
			// The bottom summary is filled even when the cart list is empty and no block is drawn.
			initBelowData(shopCartsVo);
		}else{
			Logger.e("未能传产品信息到本Activity");
		}
	}

	/**
	 * The back key is consumed by returning true and handled like the title-bar back, which just
	 * finishes the activity.
	 */
	@Override
	public boolean onKeyDownBack() {
		backOnclick();
		return true;
	}

	/**
	 * 展示购物车产品数据
	 *
	 * @param cartVos
	 */
	private void showProducts(ArrayList<ProductShopCartVo> cartVos) {
		// Clearing first means a second call replaces the blocks instead of appending duplicates.
		llCarts.removeAllViews();
		if (!ListUtil.isEmpty(cartVos)) {
			for (ProductShopCartVo cartVo : cartVos) {
				View cartView = createCartView(cartVo);
				llCarts.addView(cartView);
			}
		}
	}

	/**
	 * 创建一个购物车内容块
	 *
	 * @return
	 */
	private View createCartView(ProductShopCartVo cartVo) {
		// llCarts is passed only to supply layout params. attachToRoot is false, so showProducts
		// does the adding.
		View itemView = LayoutInflater.from(this).inflate(R.layout.include_product, llCarts, false);
		CartViewHolder viewHolder = new CartViewHolder(itemView, cartVo);
		return viewHolder.getItemView();
	}

	/**
	 * An inner class, so its handlers can reach the activity through getActivity. Constructing it
	 * binds the views and fills the block from one ProductShopCartVo.
	 */
	class CartViewHolder {
		@Bind(R.id.ivCountryFlag)
		XbImageView ivCountryFlag;
		@Bind(R.id.tvOriginCountry)
		XbTextView tvOriginCountry;
		@Bind(R.id.llProducts)
		XbLinearLayout llProducts;
		@Bind(R.id.llConponContent)
		XbLinearLayout llConponContent;
		@Bind(R.id.tvTariffMoney)
		XbTextView tvTariffMoney;
		@Bind(R.id.ivHintDescTariff)
		XbImageView ivHintDescTariff;
		@Bind(R.id.ivShowDescTariff)
		XbImageView ivShowDescTariff;
		@Bind(R.id.tvFeeDesc)
		XbTextView tvFeeDesc;
		@Bind(R.id.tvTariffValue)
		XbTextView tvTariffValue;
		@Bind(R.id.tvTitleMoney)
        XbTextView tvTitleMoney;
		@Bind(R.id.tvEndProductCount)
		XbTextView tvEndProductCount;

		private View itemView;
		/**
		 * Tracks whether the fee description is open. It starts closed and flips on every toggle.
		 */
		private boolean isShowFeeDesc = false;

		public CartViewHolder(View itemView, ProductShopCartVo cartVo) {
			// Binding has to come before setData, which writes to these fields.
			ButterKnife.bind(this, itemView);
			LayoutParamsUtils.init(itemView);
			this.itemView = itemView;
			setData(cartVo);
		}

		private void setData(ProductShopCartVo cartVo) {

			WebsiteVo website = cartVo.getWebsite();
			// The flag drawable is picked by the website code, and the website name labels the
			// block.
			ivCountryFlag.setImageDrawable(PictureUrlUtils.getCountry(website.getCode()));
			tvOriginCountry.setText(website.getName());

			List<GrouponDealVo> grouponDeals = cartVo.getGrouponDeals();
			// hasProduct ends true exactly when grouponDeals has at least one element, since the
			// first pass sets it. It gates the error log and the fee description.
			boolean hasProduct = false;
			for (GrouponDealVo dealVo : grouponDeals) {
				if (!hasProduct) {
					hasProduct = true;
				}
				View itemView = createProductView(dealVo);
				llProducts.addView(itemView);
			}

			if (!hasProduct) {
				Logger.e("核对订单产品数据异常！！");
			}

			List<GrouponFavourableModel> groupons = cartVo.getGrouponFavourableModel();
			// Adds one offer row per favourable model, in list order.
			for (GrouponFavourableModel groupon : groupons) {
				View conponView = createConponView(groupon);
				llConponContent.addView(conponView);
			}
			tvTariffMoney.setText(strPrice + " " + cartVo.getFreight());

			// The fee description comes from the first deal only, and is left unset when
			// grouponDeals is empty.
			tvTariffValue.setText(strPrice + " " + cartVo.getRevenue());
			if (hasProduct) {
				GrouponDealVo grouponDealVo = grouponDeals.get(0);
				tvFeeDesc.setText(strPrice + " " + grouponDealVo.getFreeDesc());
			}
			// With getCheakDeals() returning 3, this reads "共3件商品,合计".
			tvEndProductCount.setText("共" + cartVo.getCheakDeals() + "件商品,合计");
			tvTitleMoney.setText(strPrice + " " + cartVo.getTotalPrice());
		}

		public View getItemView() {
			return itemView;
		}

		@OnClick({R.id.tvShowDescTariff, R.id.ivHintDescTariff, R.id.ivShowDescTariff})
		public void onShowOrHintFeeDesc() {
			// From closed, it hides ivShowDescTariff and shows ivHintDescTariff and tvFeeDesc.
			// From open, it does the reverse, so only one of the two icons is visible at a time.
			if (!isShowFeeDesc) {
				ivShowDescTariff.setVisibility(View.GONE);
				ivHintDescTariff.setVisibility(View.VISIBLE);
				tvFeeDesc.setVisibility(View.VISIBLE);
				isShowFeeDesc = true;
			} else {
				ivShowDescTariff.setVisibility(View.VISIBLE);
				ivHintDescTariff.setVisibility(View.GONE);
				tvFeeDesc.setVisibility(View.GONE);
				isShowFeeDesc = false;
			}
		}

		/**
		 * 进入关税条款说明Activity
		 */
		@OnClick({R.id.tvTariffValue, R.id.ivDoubt})
		public void onTariff(){
			// Opens AboutMeActivity with "type" set to 3. onStatement opens the same screen with
			// 2.
			Bundle bundle = new Bundle();
			bundle.putInt("type", 3);
			Common.JumpActivity(getActivity(), AboutMeActivity.class, bundle);
		}
	}

	/**
	 * Product rows take their layout params from llCarts, even though they are added to a cart
	 * block's llProducts.
	 */
	private View createProductView(GrouponDealVo dealVo) {
		View itemView = LayoutInflater.from(this).inflate(R.layout.listitem_order_product, llCarts, false);
		ProductViewHolder holder = new ProductViewHolder(itemView, dealVo);
		return holder.itemView;
	}

	/**
	 * A static holder for one deal row. Binding in the constructor sets strPrice before setData
	 * reads it.
	 */
	static class ProductViewHolder {
		@Bind(R.id.ivProduct)
		XbImageView ivProduct;
		@Bind(R.id.tvProductName)
		XbTextView tvProductName;
		@Bind(R.id.tvProductCount)
		XbTextView tvProductCount;
		@Bind(R.id.tvProductPrice)
		XbTextView tvProductPrice;
		@BindString(R.string.str_price)
		String strPrice;
		private View itemView;

		public ProductViewHolder(View itemView, GrouponDealVo dealVo) {
			ButterKnife.bind(this, itemView);
			LayoutParamsUtils.init(itemView);
			this.itemView = itemView;
			setData(dealVo);
		}

		private void setData(GrouponDealVo dealVo) {
			ProductInfoVo productInfoVo = dealVo.getProductInfo();
			String productName = productInfoVo.getProductName();
			tvProductName.setText(productName);
			ShoppingCartVo shoppingCart = dealVo.getShoppingCart();
			// A quantity of 2 shows as "x2". The price shows getPreferentialAfter behind the
			// symbol and a space.
			tvProductCount.setText("x" + shoppingCart.getNum());
			tvProductPrice.setText(strPrice + " " + dealVo.getPreferentialAfter());
			ImageUtils.loadImage(ivProduct, productInfoVo.getSimpleProductImage());
		}
	}

	private View createConponView(GrouponFavourableModel groupon) {
		// Inflated without a parent, so the layout params of the row's XML root are not applied
		// when it is added to llConponContent.
		View itemView = View.inflate(this, R.layout.listitem_cart_conpon, null);
		ConponViewHolder holder = new ConponViewHolder(itemView, groupon);
		return holder.itemView;
	}

	public static class ConponViewHolder {
		@Bind(R.id.ivConponTag)
		XbImageView ivConponTag;
		@Bind(R.id.tvConponContent)
		XbTextView tvConponContent;
		@Bind(R.id.tvRMB)
		XbTextView tvRMB;
		@Bind(R.id.tvConponMoney)
		XbTextView tvConponMoney;

		/**
		 * Both colours are resolved at bind time and used by setData to mark met or unmet offers.
		 */
		@BindColor(R.color.col_A5A5A5) int grayColor;
		@BindColor(R.color.main) int mainColor;

		public final View itemView;

		public ConponViewHolder(View itemView, GrouponFavourableModel model) {
			ButterKnife.bind(this, itemView);
			this.itemView = itemView;
			LayoutParamsUtils.init(itemView);
			setData(model);
		}

		public void setData(GrouponFavourableModel model) {
			// A null model leaves the row exactly as inflated.
			if(model != null){
				int favourableMoney = model.getFavourableMoney();
				tvConponContent.setText(model.getFavourableName());

				// A non-zero amount marks the offer as met: on icon, main colour, and the amount
				// as text (20 shows as "20"). Zero shows the off icon and gray text, hides the
				// currency view, and shows "未满足" instead of an amount.
				if (favourableMoney != 0) {
					ivConponTag.setImageResource(R.drawable.ic_conpon_on);
					tvConponContent.setTextColor(mainColor);
					tvConponMoney.setTextColor(mainColor);
					tvRMB.setTextColor(mainColor);
					tvConponContent.setText(model.getFavourableName());
					tvConponMoney.setText(String.valueOf(favourableMoney));
				} else {
					ivConponTag.setImageResource(R.drawable.ic_conpon_off);
					tvConponMoney.setTextColor(grayColor);
					tvConponContent.setTextColor(grayColor);
					tvRMB.setVisibility(View.GONE);
					tvConponMoney.setText("未满足");
				}
			}
		}
	}


	/** 选择地址 修改按钮 */
	@OnClick(R.id.rlAddressInfo)
	public void onAddressClick() {
		// The chosen address comes back under REQUEST_CODE_TO_INPUT_ADDRESS and is handled in the
		// shared address branch of onActivityResult.
		Common.JumpActivityForResult(this, AddressChoseActivity.class, REQUEST_CODE_TO_INPUT_ADDRESS);
	}

	/** 上传身份证证件照片按钮 */
	@OnClick(R.id.rlUpLoadPhoto)
	public void onUpLoadIdCardPhoto(){
		// Opens the receipt-info screen with the card-photo flag and the current address, which
		// may be null. Its result goes through the same address branch.
		Bundle bundle = new Bundle();
		bundle.putBoolean("isNeedCardPhoto", true);
		bundle.putSerializable("addressInfo", getController().getIModel().getAddressInfo());
		Common.JumpActivityForResult(this, ReceiptInfoActivity.class, REQUEST_CODA_TO_EDIT_ADDRESS, bundle);
	}

	/** 点击优惠卷按钮 */
	@OnClick(R.id.rlCoupon)
	public void onCoupon() {
		CheckOrderController controller = getController();
		UmengEventUtils.sendUmengClickEvent(R.string.Revieworder_Payclick);
		ICheckOrderModel iModel = controller.getIModel();
		ShopCartsVo shopCartsVo = iModel.getShopCartsVo();
		BigDecimal totleMoney = shopCartsVo.getTotleMoney();
		UserCouponVo coupon = shopCartsVo.getCoupon();
		// Because of operator precedence this is (coupon == null || credit equals Common.ZERO) ?
		// false : true. It is true only when a coupon with non-zero credit is attached.
		boolean couponAvail = coupon == null || Common.ZERO.equals(coupon.getCredit()) ? false : true;
		// The total is passed as a double without subtracting the coupon. The literal 1 is passed
		// through unchanged.
		CouponActivity.startUpForResult(this, REQUEST_CODE_TO_COUPON,
				1,
				totleMoney.doubleValue(),
				couponAvail);
	}

	/** 显示底部价格相关 */
	private void initBelowData(ShopCartsVo shopCartsVo){
		// With a credit of 10, this reads "-" + strPrice + "10", with no space, unlike the other
		// amounts. Without a coupon it shows a fixed string resource.
		UserCouponVo coupon = shopCartsVo.getCoupon();
		if(coupon != null){
			BigDecimal credit = coupon.getCredit();
			tvReduction.setText("-" + strPrice + credit);
		}else{
			tvReduction.setText(R.string.not_use_coupon);
		}

		// Each line is the symbol, a space and the amount. The favourable-money line gets a
		// leading "-".
		tvTotalPriceValue.setText(strPrice + " " + shopCartsVo.getAllDealMoney());
		tvTotalFeeValue.setText(strPrice + " " + shopCartsVo.getFreight());
		tvTariffMoneyValue.setText(strPrice + " " + shopCartsVo.getRevenue());
		tvConponMoneyValue.setText("-" + strPrice + " " + shopCartsVo.getFavorableMoney());
		// The payable line comes from getMoneyToPay, which is the total minus any coupon credit.
		tvMoneyToPay.setText(strPrice + " " + getMoneyToPay(shopCartsVo));
	}

	/** 去支付按钮 */
	@OnClick(R.id.btnToPay)
	public void onPay() {
		CheckOrderController controller = getController();
		ICheckOrderModel iModel = controller.getIModel();
		ReceivorAddressInfo addressInfo = iModel.getAddressInfo();
		// Without an address it shows a toast and returns, so nothing is built or sent.
		if (addressInfo == null) {
			ToastTool.show("您还未设置收货地址，请先设置收货地址后再次购买~");
			return;
		}

		ShopCartsVo shopCartsVo = iModel.getShopCartsVo();
		UmengEventUtils.sendUmengClickEvent(R.string.Revieworder_Payclick);
		OrderDetail orderDetail = new OrderDetail();
		UserCouponVo coupon = shopCartsVo.getCoupon();
		BigDecimal totleMoney = shopCartsVo.getTotleMoney();
		// The payable amount is the total minus the coupon credit, for example 100 − 30 = 70. A
		// result of zero or less stops with a toast, so a coupon worth at least the total blocks
		// submission.
		if(coupon != null){
			totleMoney = totleMoney.subtract(coupon.getCredit());
		}

		if(totleMoney.compareTo(BigDecimal.ZERO) <= 0 ){
			ToastTool.show("数据错误，请退出重试");
			return;
		}
		// Amount and fee go out as the string forms of their values, and the pay type is fixed at
		// 0. couponId is 0 when no coupon is attached.
		orderDetail.setAmount(String.valueOf(totleMoney));
		orderDetail.setFee(String.valueOf(shopCartsVo.getFreight()));
		orderDetail.setPayType(0);
		if(coupon != null){
			orderDetail.setCouponId(coupon.getId());
		}else{
			orderDetail.setCouponId(0);
		}
		orderDetail.setShipId(addressInfo.getId());
		// Collects one OrderInfo per deal across all carts, holding the deal id and cart quantity,
		// in cart-then-deal order.
		ArrayList<OrderInfo> orderInfos = new ArrayList<>();

		ArrayList<ProductShopCartVo> shipCarts = shopCartsVo.getShipCarts();
		for (ProductShopCartVo shopCarVo : shipCarts) {
			List<GrouponDealVo> grouponDeals = shopCarVo.getGrouponDeals();
			for (GrouponDealVo dealVo : grouponDeals) {
				ShoppingCartVo shoppingCart = dealVo.getShoppingCart();
				orderInfos.add(new OrderInfo(dealVo.getId(), shoppingCart.getNum()));
			}
		}
		orderDetail.setOrderDetails(orderInfos);
		String orderInfoJson = JsonTool.entityToJson(orderDetail);
		Logger.d("orderInfoJson " + orderInfoJson);
		// The loading dialog stays up until the submit-result listener dismisses it.
		XbLoading.show();
		controller.submitOrder(orderInfoJson);
	}

	@OnClick({R.id.tvStatement1, R.id.tvStatement2})
	public void onStatement() {
		/** 跳转AboutMeActivity显示声明 */
		Bundle bundle = new Bundle();
		// Opens AboutMeActivity with "type" set to 2. The cart block's onTariff uses 3.
		bundle.putInt("type", 2);
		Common.JumpActivity(this, AboutMeActivity.class, bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dismissed first for every result, including cancelled ones.
		XbLoading.dismiss();
		CheckOrderController controller = getController();
		// Only RESULT_OK results are handled. Any other result code leaves the model and views
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODA_TO_EDIT_ADDRESS:
				case REQUEST_CODE_TO_INPUT_ADDRESS:
					// Both address requests return the chosen address under "receivoraddressinfo".
					// A missing or wrongly typed extra shows a data-error toast and keeps the
					// current address.
					Serializable serializableExtra = data.getSerializableExtra("receivoraddressinfo");
					Logger.d("data " + serializableExtra);
					if(!(serializableExtra instanceof ReceivorAddressInfo)){
						serializableExtra = null;
					}
					if(serializableExtra != null){
						controller.setAddressInfo((ReceivorAddressInfo) serializableExtra);
						updataAddressData();
					}else{
						ToastTool.show(R.string.data_error);
					}
					break;
				case REQUEST_CODE_TO_COUPON:
					// A missing or non-UserCouponVo extra becomes null, which removes the coupon.
					// The bottom summary is then redrawn either way.
					Serializable serializable = data.getSerializableExtra("userCouponVo");
					if(serializable instanceof UserCouponVo){
						serializable = (UserCouponVo) serializable;
					}else{
						serializable = null;
					}
					ICheckOrderModel iModel = controller.getIModel();
					ShopCartsVo shopCartsVo = iModel.getShopCartsVo();
					shopCartsVo.setCoupon((UserCouponVo) serializable);
					initBelowData(shopCartsVo);
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	/** 获取最后需要支付的钱 */
	private String getMoneyToPay(ShopCartsVo cartsVo){
		// For a total of 100 and a credit of 30 this returns "70". Without a coupon it returns the
		// total's string form unchanged.
		BigDecimal totleMoney = cartsVo.getTotleMoney();
		UserCouponVo coupon = cartsVo.getCoupon();
		String s;
		if(coupon == null){
			s = String.valueOf(totleMoney);
		}else{
			BigDecimal credit = coupon.getCredit();
			BigDecimal moneyToPay = totleMoney.subtract(credit);
			s = String.valueOf(moneyToPay);
		}
		return s;
	}

	@Override
	public void backOnclick() {
		// Both the title-bar back and the back key end here and finish without setting a result.
		finish();
	}

}
