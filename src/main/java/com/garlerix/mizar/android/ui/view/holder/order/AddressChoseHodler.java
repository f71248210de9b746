/*
 * Shows one receiver address in a choice list: name, phone, shown ID number, region, street
 * address, and an icon that tells whether both ID-card images exist. Binding happens in the
 * constructor. After that, initData fills the views. A tap on the address block hands the stored
 * address to the adapter's Event.
 */
package com.garlerix.mizar.android.ui.view.holder.order;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.adapter.order.AddressChoseAdatper;
import com.garlerix.mizar.android.ui.view.holder.BaseViewEventHolder;
import com.garlerix.mizar.android.ui.view.widget.XbImageView;
import com.garlerix.mizar.android.ui.view.widget.XbTextView;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;

public class AddressChoseHodler extends BaseViewEventHolder<ReceivorAddressInfo,AddressChoseAdatper.Event> {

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
    @Bind(R.id.iv_right)
    XbImageView ivright;
    @Bind(R.id.iv_id_img)
    XbImageView ivIdImg;
    /**
     * Holds the address from the latest initData call. onItemClick reports this value.
     */
    private ReceivorAddressInfo receivoraddressinfo;

    public AddressChoseHodler(@NonNull View itemView, @NonNull AddressChoseAdatper.Event gevent) {
        super(itemView, gevent);
        // The views are bound here in the constructor, so every field is usable before the next
        // line and before initData.
        ButterKnife.bind(this, itemView);
        // The right-hand arrow is hidden once for every row built by this holder, and initData
        // never shows it again.
        ivright.setVisibility(View.GONE);
    }


    @Override
    public void initData(ReceivorAddressInfo receivorAddressInfo, int position) {
        receivoraddressinfo = receivorAddressInfo;
        tvUserName.setText(receivorAddressInfo.getShipname());
        tvPhoneNumber.setText(receivorAddressInfo.getTel());
        tvIdCode.setText(receivorAddressInfo.getIdCardNumToShow());
        // Province, city and area are joined with two carriage returns between each pair, as in
        // province, CR, CR, city, CR, CR, area.
        tvAddress.setText(receivorAddressInfo.getProvince()+"\r\r"+receivorAddressInfo.getCity()+"\r\r"+receivorAddressInfo.getArea());
        tvDescAddress.setText(receivorAddressInfo.getShipaddress());
        String iconlefturl = receivorAddressInfo.getCardDownSide();
        String iconrighturl = receivorAddressInfo.getCardUpSide();
        // The has-ID icon needs both card images. For example, a front URL with an empty back URL
        // still shows ic_not_idcard.
        if (TextUtils.isEmpty(iconlefturl) || TextUtils.isEmpty(iconrighturl))
            ivIdImg.setImageResource(R.drawable.ic_not_idcard);
        else
            ivIdImg.setImageResource(R.drawable.ic_has_idcard);
    }

    /**
     * If initData has not run yet, receivoraddressinfo is null and the event receives null.
     */
    @OnClick(R.id.rlAddressInfo)
    public void onItemClick(View view) {
        AddressChoseAdatper.Event event = getEvent();
        if (event != null) {
            event.onItemClick(receivoraddressinfo);
        }
    }

}
