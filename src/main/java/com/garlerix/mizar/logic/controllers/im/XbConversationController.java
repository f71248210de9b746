/*
 * Loads one product's details for a product card in the chat list. requestProductDetail sends the
 * productId with its sign, stores the returned ProductInfoVo in the ProductDetailModel, and then
 * dispatches a PRODUCT_DETAIL_CHANGE data event carrying the view holder that asked. There is no
 * connectivity check here, so the request is always enqueued.
 */
package com.garlerix.mizar.logic.controllers.im;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.adapter.im.XBChatAdapter;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.products.IProductDetailModel;
import com.garlerix.mizar.logic.uimodels.products.ProductDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class XbConversationController extends BaseController<ProductDetailModel, IProductDetailModel> {

    public XbConversationController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void requestProductDetail(String productId, final XBChatAdapter.CardProductViewHolder viewHolder) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("productId", productId)
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.PRODUCT_API.getProductDetail(params, sign).enqueue(new BaseCallback<ApiModel<ProductInfoVo>>() {

            @Override
            public void onSuccess(ApiModel<ProductInfoVo> productInfoVoApiModel, String code) {
                ProductInfoVo productInfoVo = productInfoVoApiModel.get();
                getModel().setProductDetail(productInfoVo);
                // The view holder travels with the event, which lets the listener fill the same
                // card that asked, even while other cards wait on their own replies.
                dispatchDataEvent(DataEvent.get("PRODUCT_DETAIL_CHANGE", viewHolder));
            }
        });
    }
}
