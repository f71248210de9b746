/*
 * Lists the products the user has marked as favorites, with offset paging, and deletes a favorite.
 * loadingData asks for a default first page. loadOldData starts at the count already held and
 * marks the reply as LOAD_OLD_DATA. deleteUserFavorite sends only the product id and passes the
 * server's Boolean reply, together with the list position, to the model. Both loading and deleting
 * end with DESIRE_LIST_REFRESH_CHANGE, so one listener handles both.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IMineDesireListModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.MineDesireListModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 获取收藏的商品列表
 */
public class MineDesireListController extends BaseController<MineDesireListModel, IMineDesireListModel> {

    public MineDesireListController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void loadingData() {
        getUserfavoriteData(PagerModel.getDefault());
    }

    public void loadOldData() {
        // The count held is the offset: with 10 products held, the request asks from start 10 at
        // the default size.
        int hasCount = getModel().getMineDesireListList().size();
        getUserfavoriteData(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
    }

    private void getUserfavoriteData(final PagerModel pager) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("start", String.valueOf(pager.getStart()))
                .add("size", String.valueOf(pager.getSize()))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.PRODUCT_API.getUserfavorite(params, sign).enqueue(new BaseCallback<ApiModel<List<ProductInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<ProductInfoVo>> listApiModel, String errorMessage) {
                getModel().setMineDesireListResult(listApiModel.get(), pager.getType());
                dispatchEvent(new NoticeEvent("DESIRE_LIST_REFRESH_CHANGE"));
            }
        });
    }
    // 删除商品收藏
    public void deleteUserFavorite(int productId, final int position) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.PRODUCT_API.deleteUserfavorite(params, sign).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String errorMessage) {
                // The Boolean reply is passed through unchanged, so whether the entry at that
                // position is removed is decided by the model.
                getModel().setDeleteFavoriteResult(response.get(), position);
                dispatchEvent(new NoticeEvent("DESIRE_LIST_REFRESH_CHANGE"));
            }
        });
    }
}
