/*
 * Row holder for a shipping address: initData receives the whole Listable and reads the entry at
 * its own position. It fills the name, phone, id number, region and street, then picks an id-card
 * icon. The position is kept so that a tap on rlAddressInfo reports it to the adapter's Event.
 */
package com.garlerix.mizar.android.ui.view.holder.welfare;

import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.session.AddressManageAdapter;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

public class AddressManageAdapterHolder extends
		BaseViewEventHolder<Listable<ReceivorAddressInfo>, AddressManageAdapter.Event> {
	@Bind(R.id.tv_user_name)
	XbTextView tvUserName;
	@Bind(R.id.tv_phone_number)
	XbTextView tvPhoneNumber;
	@Bind(R.id.tv_id_code)
	XbTextView tvIdCode;
	@Bind(R.id.tv_address)
	XbTextView tvAddress;
	@Bind(R.id.tv_desc_address)
	XbTextView tvDescAddress;
	@Bind(R.id.iv_id_img)
	XbImageView ivIdImg;

	private int position;

	public AddressManageAdapterHolder(View itemView, AddressManageAdapter.Event eventInterface) {
		super(itemView, eventInterface);
	}

	@Override
	public void initData(Listable<ReceivorAddressInfo> adapterItemVo,
			int position) {

		// Kept for onItemClick, which passes this index rather than the address itself.
		this.position = position;

		// adapterItemVo is the full list, not a single row, so position must be a valid index into
		// it.
		ReceivorAddressInfo addressInfo = adapterItemVo.get(position);
		tvUserName.setText(addressInfo.getShipname());
		tvPhoneNumber.setText(addressInfo.getTel());
		tvIdCode.setText(addressInfo.getIdCardNumToShow());
		tvAddress.setText(addressInfo.getProvince() + "\r\r"
				+ addressInfo.getCity() + "\r\r" + addressInfo.getArea());
		tvDescAddress.setText(addressInfo.getShipaddress());

		String cardBackUrl = addressInfo.getCardDownSide();// 身份证背面
		String cardFlowerUrl = addressInfo.getCardUpSide();// 身份证正面

		// TextUtils.isEmpty treats both null and "" as empty, so ic_has_idcard needs both card
		// URLs. For example, a back URL with an empty front URL shows ic_not_idcard.
		if (TextUtils.isEmpty(cardBackUrl) || TextUtils.isEmpty(cardFlowerUrl)){
			ivIdImg.setImageResource(R.drawable.ic_not_idcard);
		}else{
			ivIdImg.setImageResource(R.drawable.ic_has_idcard);
		}

	}

	@OnClick(R.id.rlAddressInfo)
	public void onItemClick(View view) {
		AddressManageAdapter.Event event = getEvent();
		if (event != null) {
			event.onItemClick(position);
		}

	}
}
