/*
 * Sends a shipping address, with optional ID-card photos, to the ship API as a multipart request,
 * and deletes saved addresses by id. submitAddress builds one form part per address field and a
 * matching string map of the text fields. It then chooses the create or update endpoint. On a
 * non-null reply it stores the returned address in the model and broadcasts a global change
 * notice. deleteAddress posts the id and broadcasts a global delete event carrying that id when
 * the server answers true.
 */
package com.garlerix.mizar.logic.controllers.order;

import android.text.TextUtils;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.common.BitmapOperation;
import com.garlerix.mizar.logic.uimodels.order.IReceiptInfoModel;
import com.garlerix.mizar.logic.uimodels.order.ReceiptInfoModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.entity.AddressDeleteEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.ImageCompressRequestBody;

/**
 * Every successful address reply is written into the ReceiptInfoModel before any listener is
 * notified, so listeners can read the new address straight from the model.
 */
public class ReceiptInfoController extends BaseController<ReceiptInfoModel, IReceiptInfoModel> {
    public ReceiptInfoController(String UIClassName) {
        super(UIClassName);
    }

    /**
     * 提交邮寄地址数据
     */
    public void submitAddress(ReceivorAddressInfo addressInfo, String idCardFrontPhotoPath, String idCardBackPhotoPath, boolean hasSaveAddress) {
        // params carries every field, photos included, as multipart parts. baseParams holds only
        // the text fields and feeds paramString, which is sent beside the parts.
        List<MultipartBody.Part> params = new ArrayList<>();
        Map<String, String> baseParams = new HashMap<>();

        params.add(MultipartBody.Part.createFormData("id", String.valueOf(addressInfo.getId())));
        params.add(MultipartBody.Part.createFormData("idCardNo", String.valueOf(addressInfo.getIdCardNo())));
        params.add(MultipartBody.Part.createFormData("shipname", String.valueOf(addressInfo.getShipname())));
        params.add(MultipartBody.Part.createFormData("shipaddress", String.valueOf(addressInfo.getShipaddress())));
        params.add(MultipartBody.Part.createFormData("provinceCode", String.valueOf(addressInfo.getProvinceCode())));
        params.add(MultipartBody.Part.createFormData("province", String.valueOf(addressInfo.getProvince())));
        params.add(MultipartBody.Part.createFormData("cityCode", String.valueOf(addressInfo.getCityCode())));
        params.add(MultipartBody.Part.createFormData("city", String.valueOf(addressInfo.getCity())));
        params.add(MultipartBody.Part.createFormData("areaCode", String.valueOf(addressInfo.getAreaCode())));
        params.add(MultipartBody.Part.createFormData("area", String.valueOf(addressInfo.getArea())));
        params.add(MultipartBody.Part.createFormData("tel", String.valueOf(addressInfo.getTel())));

        baseParams.put("id",String.valueOf(addressInfo.getId()));
        baseParams.put("idCardNo",addressInfo.getIdCardNo());
        baseParams.put("shipname",addressInfo.getShipname());
        baseParams.put("shipaddress",addressInfo.getShipaddress());
        baseParams.put("provinceCode",addressInfo.getProvinceCode());
        baseParams.put("province",addressInfo.getProvince());
        baseParams.put("cityCode",addressInfo.getCityCode());
        baseParams.put("city",addressInfo.getCity());
        baseParams.put("areaCode",addressInfo.getAreaCode());
        baseParams.put("area",addressInfo.getArea());
        baseParams.put("tel",addressInfo.getTel());

        // This is formatted before the photo parts are added, so paramString never contains image
        // data. The same address gives the same paramString whether or not photos are attached.
        String paramString = ControllersUtils.formatParamString(baseParams);

        // Each side is optional and independent: with only the front path set, the request carries
        // cardUpSide and no cardDownSide. Both sides use the same BitmapOperation chain, so a
        // change to rotation, size or quality must be made in both lines.
        if(!TextUtils.isEmpty(idCardFrontPhotoPath)){
            params.add(MultipartBody.Part.createFormData("cardUpSide", "cardUpSide", new ImageCompressRequestBody(addressInfo.getCardUpSide(),BitmapOperation.getDefault().setRotateDegree(-90).setMaxBytes(200).setDestQuality(60).setScaleMaxEdgeLenght(1024))));
        }
        if(!TextUtils.isEmpty(idCardBackPhotoPath)){
            params.add(MultipartBody.Part.createFormData("cardDownSide", "cardDownSide", new ImageCompressRequestBody(addressInfo.getCardDownSide(),BitmapOperation.getDefault().setRotateDegree(-90).setMaxBytes(200).setDestQuality(60).setScaleMaxEdgeLenght(1024))));
        }
        // false creates the address through submit and true edits it through updateAddress. The
        // parts and paramString are identical in both cases, and the id field is always sent.
        if (!hasSaveAddress){
            ApiFactory.SHIP_API.submit(params,paramString).enqueue(new BaseCallback<ApiModel<ReceivorAddressInfo>>() {
                @Override
                public void onSuccess(ApiModel<ReceivorAddressInfo> response, String successMsg) {
                    // The server's copy replaces the model's address, so the values the server
                    // returns are what the UI sees after the notice. A null reply is only logged:
                    // the model keeps its old address and no notice is sent.
                    ReceivorAddressInfo addressInfo =response.get();
                    if(addressInfo!=null){
                        getModel().setAddressInfo(addressInfo);
                        dispatchGlobalEvent(new NoticeEvent("ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE"));
                    }else {
                        Logger.e("地址为空");
                    }
                }
            });
        }
        else {
            // This branch handles the reply exactly as the create branch does, so keep the two in
            // step when changing either.
            ApiFactory.SHIP_API.updateAddress(params,paramString).enqueue(new BaseCallback<ApiModel<ReceivorAddressInfo>>() {
                @Override
                public void onSuccess(ApiModel<ReceivorAddressInfo> response, String successMsg) {
                    ReceivorAddressInfo addressInfo =response.get();
                    if(addressInfo!=null){
                        getModel().setAddressInfo(addressInfo);
                        dispatchGlobalEvent(new NoticeEvent("ReceiptInfoModel_EVENT_ADDRESS_INFO_CHANGE"));
                    }else {
                        Logger.e("地址为空");
                    }
                }
            });
        }
    }

    /**
     * addressId is final so the callback can put it into the delete event, letting listeners drop
     * the matching entry without making another request.
     */
    public void deleteAddress(final int addressId){
        Map<String, String> paramMap = new MapBuilder<String, String>().getMap();
        // The server expects the key shipId, and the int is sent as its decimal text; for example,
        // 42 becomes "42".
        paramMap.put("shipId",""+addressId);
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SHIP_API.deleteAddress(paramMap,paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                // Only a true reply broadcasts the global delete event. A false reply leaves
                // listeners unaware and shows a retry toast instead.
                if(response.get()){
                    dispatchGlobalEvent(DataEvent.get("EVENT_TYPE_DELETE_ADDRESS",new AddressDeleteEvent(addressId)));
                }
                else ToastTool.show("未删除，请重试");
            }
        });
    }

}
