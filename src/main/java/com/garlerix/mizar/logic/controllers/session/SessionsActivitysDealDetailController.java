/*
 * Drives a deal detail screen. It loads the deal for the model's deal id, toggles the product's
 * favorite state and topic supports, adds the deal to the shopping cart, and tracks the cart
 * count. Favorite changes write to the model and raise PRODUCT_FAVORITE_CHANGE. Support changes
 * are not written to the model here; they are broadcast globally as DATA_RESULT_TOPIC_SUPPORT
 * entities, and setGlobalTopicSupport applies such an entity to the loaded deal's topic list.
 * getDealDetailsById and addShopCard both read the deal id from the model, which setDealId fills,
 * so that call comes first.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.apiutils.SessionApiUtils;
import com.garlerix.mizar.logic.apiutils.ShopcardApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.session.ISessionsActivitysDealDetailModel;
import com.garlerix.mizar.logic.uimodels.welfare.SessionsActivitysDealDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.dispatcher.events.entity.TopicSupportEntity;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class SessionsActivitysDealDetailController extends BaseController<SessionsActivitysDealDetailModel, ISessionsActivitysDealDetailModel> {
    public SessionsActivitysDealDetailController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void getDealDetailsById() {
        SessionApiUtils.getDealDetailsById(getModel().getDealId(), new BaseCallback<ApiModel<GrouponDealVo>>() {
            @Override public void onSuccess(ApiModel<GrouponDealVo> response, String msg) {
                getModel().setSingleGrouponApiResult(response.get());
                // The notice is raised only after the model holds the new deal, so listeners read
                // fresh data.
                dispatchEvent(new NoticeEvent("SESSIONS_ACTIVITYS_DEAL_DATACHANGE"));
            }
        });
    }

    public void supportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        // Success broadcasts an entity with this topicId and true instead of editing the model.
        // The Boolean in the response body is not read.
        ApiFactory.TOPIC_API.support(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_SUPPORT", new TopicSupportEntity(topicId, true)));
            }
        });
    }

    public void cancelSupportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.cancelSupport(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                // Mirrors supportTopic with false, so receivers apply both directions through the
                // same entity type.
                dispatchGlobalEvent(DataEvent.get("DATA_RESULT_TOPIC_SUPPORT", new TopicSupportEntity(topicId, false)));
            }
        });
    }

    /**
     * The current isBeFavorited flag decides between add and remove. If the deal or its product is
     * missing, a data_error toast is shown and no request is sent.
     */
    public void clickFavorite() {
        GrouponDealVo grouponDealVo = getModel().getGrouponDealVo();
        if (grouponDealVo == null) {
            ToastTool.show(R.string.data_error);
        } else {
            ProductInfoVo productInfo = grouponDealVo.getProductInfo();
            if (productInfo == null) {
                ToastTool.show(R.string.data_error);
            } else {
                int productId = productInfo.getId();
                if (!productInfo.isBeFavorited()) {
                    addFavorite(productId);
                } else {
                    cancelFavorite(productId);
                }
            }
        }
    }

    private void addFavorite(final int productId) {
        XbLoading.show();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.PRODUCT_API.addFavorite(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                XbLoading.dismiss();
                ToastTool.show(R.string.str_add_collect_product_success_tip);
                // The model's favorite flag takes the server's Boolean as is, so a true reply
                // marks the product favorited.
                getModel().setFavorite(response.get().booleanValue());
                dispatchEvent(new NoticeEvent("PRODUCT_FAVORITE_CHANGE"));
            }
        });
    }

    private void cancelFavorite(final int productId) {
        XbLoading.show();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.PRODUCT_API.deleteUserfavorite(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                XbLoading.dismiss();
                ToastTool.show(R.string.str_delete_collect_product_success_tip);
                // Negated because a true reply to a delete means the product is no longer
                // favorited: true gives setFavorite(false).
                getModel().setFavorite(!response.get().booleanValue());
                dispatchEvent(new NoticeEvent("PRODUCT_FAVORITE_CHANGE"));
            }
        });
    }

    /**
     * Always adds a quantity of one for the model's deal. On success the cart count is requested
     * again so it reflects the new item.
     */
    public void addShopCard() {
        SessionsActivitysDealDetailModel model = getModel();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("dealsId", String.valueOf(model.getDealId()))
                .add("num", String.valueOf(1))
                .getMap();
        XbLoading.show();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.GROUPON_API.inputdeals(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String msg) {
                XbLoading.dismiss();
                ToastTool.show(R.string.str_add_shopcard_success_tip);
                requestShopCardCount();
            }
        });
    }

    /**
     * 请求购物车商品数量
     */
    public void requestShopCardCount() {
        // Only starts the request; nothing is returned or stored by this method.
        ShopcardApiUtils.getusercatedealnum();
    }

    /**
     * Reads the cached count from the model without making a request.
     */
    public int getShopCardCount() {
        return getModel().getShopCardCount();
    }

    /**
     * Stores a count supplied from outside into the model; no event is dispatched here.
     */
    public void setGlobalShopCardCountChange(int shopCardCount) {
        getModel().setShopCardCount(shopCardCount);
    }

    /**
     * Requires the deal detail to be loaded, because getGrouponDealVo() is dereferenced directly.
     * Only the first topic with a matching id is changed. Its count moves by one only when the
     * flag changes: a row's own tap has already moved it.
     */
    public void setGlobalTopicSupport(TopicSupportEntity topicSupportEntity) {
        boolean isSupport = topicSupportEntity.isSupport();
        int topicId = topicSupportEntity.getTopicId();
        List<TopicIndexInfoVo> topicIndexInfoVos = getModel().getGrouponDealVo().getTopicIndexInfos();
        for (int i = 0, len = topicIndexInfoVos.size(); i < len; i++) {
            TopicIndexInfoVo topicIndexInfoVo = topicIndexInfoVos.get(i);
            TopicIndexVo topicIndexVo = topicIndexInfoVo.getTopicIndexInfo();
            if (topicIndexVo.getTopicId() == topicId) {
                int supportCount = topicIndexVo.getSupportCount();
                // Example: count 5 with stored flag false and entity true becomes count 6 with
                // flag true; if the stored flag is already true, the count stays at 5.
                if (isSupport != topicIndexInfoVo.getBeSupported()) {
                    supportCount += isSupport ? 1 : -1;
                    topicIndexVo.setSupportCount(supportCount);
                }
                topicIndexInfoVo.setBeSupported(isSupport);
                break;
            }
        }
    }

    /**
     * getDealDetailsById and addShopCard both read this id from the model later.
     */
    public void setDealId(int dealId) {
        getModel().setDealId(dealId);
    }
}
