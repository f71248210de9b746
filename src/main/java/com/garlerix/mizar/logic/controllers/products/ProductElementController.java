/*
 * Requests element data for one tag type from the product API, with creation enabled. The result
 * is stored in the model, and PRODUCT_ELEMENT_GET is raised so the UI can read it.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ElementSearchVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.uimodels.products.IProductElementModel;
import com.garlerix.mizar.logic.uimodels.products.ProductElementModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.HashMap;

public class ProductElementController extends BaseController<ProductElementModel, IProductElementModel> {
    public ProductElementController(String eventClassName) {
        super(eventClassName);
    }

    /**
     * 按照类型获取tag
     */
    public void getElementByType(String type) {
        // The map mixes value types, a String tag type and a Boolean ifCreate. Only an empty
        // parameter string is sent with it.
        HashMap<String, Object> parmsMap = new HashMap<>();
        parmsMap.put("tagType", type);
        parmsMap.put("ifCreate", true);
        ApiFactory.PRODUCT_API.getElementPageInfo(parmsMap, "")
                .enqueue(new BaseCallback<ApiModel<ElementSearchVo>>() {
                    @Override
                    public void onSuccess(ApiModel<ElementSearchVo> response, String successMsg) {
                        getModel().setElementData(response.get());
                        // No failure override exists here, so this notice follows only a
                        // successful response.
                        dispatchEvent(new NoticeEvent("PRODUCT_ELEMENT_GET"));
                    }
                });
    }
}
