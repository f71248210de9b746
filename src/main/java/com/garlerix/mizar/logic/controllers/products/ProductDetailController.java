/*
 * Drives the product detail screen. It fetches the product, toggles the favorite and
 * arrival-notice state, reads deal fields from the loaded product, and pages through the product's
 * comments and related topics. The ProductInfoVo stored by requestProductDetail is the shared
 * state. The toggles and getters read it and, while it is null, fall back to an error toast, zero
 * or false, so the detail should load before they are used. Favorite changes are announced with
 * dispatchGlobalEvent; every other notice here uses dispatchEvent.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.apimodels.order.GrouponDealVo;
import com.garlerix.mizar.logic.apimodels.product.ProductInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apiutils.ProductApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.products.IProductDetailModel;
import com.garlerix.mizar.logic.uimodels.products.ProductDetailModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class ProductDetailController extends BaseController<ProductDetailModel, IProductDetailModel> {
    public ProductDetailController(String UIClassName) {
        super(UIClassName);
    }

    public ProductDetailController(ProductDetailModel model) {
        super(model);
    }

    /**
     * 请求产品详情
     */
    public void requestProductDetail() {
        final ProductDetailModel model = getModel();

        // The id comes from the model, so it must be set there before this call. The loaded
        // ProductInfoVo then becomes the state that the toggle and getter methods below read.
        int productId = model.getProductId();
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.PRODUCT_API.getProductDetail(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<ProductInfoVo>>() {
                    @Override
                    public void onSuccess(ApiModel<ProductInfoVo> data, String successMsg) {
                        ProductInfoVo productInfoVo = data.get();
                        getModel().setProductDetail(productInfoVo);

                        dispatchEvent(new NoticeEvent("PRODUCT_DETAIL_CHANGE"));
                    }
                });
    }

    /**
     * 点击收藏
     */
    public void clickFavorite() {
        // Blocks toggling before the detail has loaded; with no product it only shows a data error
        // toast.
        ProductInfoVo productInfo = getModel().getProductDetail();
        if (productInfo == null) {
            ToastTool.show(R.string.data_error);
            return;
        }

        // The id comes from the loaded product, not the model's productId field. The current
        // favorited flag picks the request: not favorited adds, favorited removes.
        int productId = productInfo.getId();
        if (!productInfo.isBeFavorited()) {
            addFavorite(productId);
        } else {
            cancelFavorite(productId);
        }

    }

    /**
     * 增加收藏
     */
    private void addFavorite(int productId) {
        // The loading indicator shown here is dismissed in the success callback below.
        XbLoading.show();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.PRODUCT_API.addFavorite(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                        XbLoading.dismiss();
                        ToastTool.show(R.string.str_add_collect_product_success_tip);

                        // The returned flag is stored as the favorite result exactly as received.
                        getModel().setAddFavoriteResult(response.get());

                        // dispatchGlobalEvent is used here and in cancelFavorite, the only two
                        // notices in this class sent that way.
                        dispatchGlobalEvent(new NoticeEvent("PRODUCT_FAVORITE_CHANGE"));
                    }
                });
    }

    /**
     * 取消收藏
     */
    private void cancelFavorite(int productId) {
        XbLoading.show();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.PRODUCT_API.deleteUserfavorite(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                        XbLoading.dismiss();
                        ToastTool.show(R.string.str_delete_collect_product_success_tip);

                        // Adding and removing share one result field, so the answer is inverted: a
                        // true answer from the delete call stores false.
                        getModel().setAddFavoriteResult(!response.get());

                        dispatchGlobalEvent(new NoticeEvent("PRODUCT_FAVORITE_CHANGE"));
                    }
                });
    }

    /**
     * 点击到货通知
     */
    public void clickGoodNotice() {
        ProductInfoVo productInfo = getModel().getProductDetail();
        if (productInfo == null) {
            ToastTool.show(R.string.data_error);
            return;
        }
        // The branch follows the loaded notify flag. Both helpers then take the product id from
        // the model, not from the loaded product.
        if (productInfo.isBeNotifyed()) {
            deleteGoodNotify();
        } else {
            goodNotify();
        }
    }

    /**
     * 到货通知
     */
    private void goodNotify() {
        // Held in a final local so the anonymous callback can reach the same model when it runs
        // later.
        final ProductDetailModel model = getModel();

        XbLoading.show();
        ProductApiUtils.goodNotify(model.getProductId(),
                new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                        XbLoading.dismiss();
                        ToastTool.show(R.string.str_good_notify_success);

                        // The detail is not reloaded. Instead the local notify flag is set, so the
                        // next clickGoodNotice takes the delete branch. The null check skips this
                        // if no detail is held when the response arrives.
                        ProductInfoVo productInfoVo = model.getProductDetail();
                        if (productInfoVo != null) {
                            productInfoVo.setBeNotifyed(true);
                        }

                        dispatchEvent(new NoticeEvent("PRODUCT_GOOD_NOTICE"));
                    }
                });
    }

    /**
     * 删除到货通知
     */
    private void deleteGoodNotify() {
        final ProductDetailModel model = getModel();

        XbLoading.show();
        ProductApiUtils.deleteGoodNotify(model.getProductId(),
                new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                        XbLoading.dismiss();
                        ToastTool.show(R.string.str_delete_good_notify_success);

                        // Clearing the flag makes the next click go back to goodNotify.
                        ProductInfoVo productInfoVo = model.getProductDetail();
                        if (productInfoVo != null) {
                            productInfoVo.setBeNotifyed(false);
                        }

                        dispatchEvent(new NoticeEvent("PRODUCT_GOOD_NOTICE"));
                    }
                });
    }

    /**
     * 是否上线
     */
    public boolean isUpLine() {
        ProductInfoVo productInfoVo = getModel().getProductDetail();
        if (productInfoVo == null || productInfoVo.getGrouponDeal() == null) {
            return false;
        }

        // Returns true only when a deal is present and its status equals 1; a missing product or
        // deal gives false.
        return productInfoVo.getGrouponDeal().getStatus() == 1;

    }

    /**
     * 获取原价
     */
    public BigDecimal getOriginalPrice() {
        // Returns the deal's preferential-after price, or BigDecimal.ZERO when the product or its
        // deal is not loaded.
        ProductInfoVo productInfoVo = getModel().getProductDetail();
        if (productInfoVo == null) {
            return BigDecimal.ZERO;
        }
        GrouponDealVo grouponDealVo = productInfoVo.getGrouponDeal();
        if (grouponDealVo == null) {
            return BigDecimal.ZERO;
        }

        return productInfoVo.getGrouponDeal().getPreferentialAfter();
    }

    /**
     * 获取据ID
     */
    public int getDealId() {
        // Returns the deal's id, or 0 when the product or its deal is not loaded.
        ProductInfoVo productInfoVo = getModel().getProductDetail();
        if (productInfoVo == null) {
            return 0;
        }
        GrouponDealVo grouponDealVo = productInfoVo.getGrouponDeal();
        if (grouponDealVo == null) {
            return 0;
        }

        return productInfoVo.getGrouponDeal().getId();
    }

    /**
     * 产品评论 (the older comment tab): size comments from start, replacing the list.
     */
    public void commentProduct(int productId, int start, int size) {
        // Uses the default pager type with the given offset and size.
        getProductComment(productId, PagerModel.getDefault().setStart(start).setSize(size));
    }

    /**
     * 更多产品评论: size comments from start, after the one of domainId, added at the end.
     */
    public void commentProductLoadMore(int productId, int start, int size, int domainId) {
        // Differs from commentProduct only in the pager, which also carries domainId and
        // LOAD_OLD_DATA; the request and notice are the same.
        getProductComment(productId, PagerModel.getDefault().setStart(start).setSize(size)
                .setDomainId(domainId).setType(LoadDataType.LOAD_OLD_DATA));
    }

    private void getProductComment(int productId, final PagerModel pagerModel) {
        // Comments and topics both build their request with pageParams, so they send the same five
        // parameters.
        Map<String, String> paramMap = pageParams(productId, pagerModel);
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.COMMENT_API.commentProduct(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<List<TopicCommentVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicCommentVo>> response, String successMsg) {
                        // The pager's load type is handed to the model with the list. This is
                        // where a load-more response is told apart from a first page.
                        getModel().setCommentList(response.get(), pagerModel.getType());
                        dispatchEvent(new NoticeEvent("COMMENT_LIST_CHANGED"));
                    }
                });
    }

    /**
     * 产品相关帖子 (the older experience tab): size topics from start, replacing the list.
     */
    public void topicProduct(int productId, int start, int size) {
        getProductTopic(productId, PagerModel.getDefault().setStart(start).setSize(size));
    }

    /**
     * 更多产品相关帖子: size topics from start, after the one of domainId, added at the end.
     */
    public void topicProductLoadMore(int productId, int start, int size, int domainId) {
        getProductTopic(productId, PagerModel.getDefault().setStart(start).setSize(size)
                .setDomainId(domainId).setType(LoadDataType.LOAD_OLD_DATA));
    }

    private void getProductTopic(int productId, final PagerModel pagerModel) {
        Map<String, String> paramMap = pageParams(productId, pagerModel);
        String paramString = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.topicProduct(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                        // Topic pages fill the experience list and raise EXPERIENCE_LIST_CHANGED,
                        // the same notice the support toggles use.
                        getModel().setExperienceList(response.get(), pagerModel.getType());
                        dispatchEvent(new NoticeEvent("EXPERIENCE_LIST_CHANGED"));
                    }
                });
    }

    /**
     * For example, productId 7 with start 10 and size 10 gives productId=7, start=10 and size=10.
     * It also adds the pager's domainId and type code, which are sent as the PagerModel defaults
     * when not set.
     */
    private static Map<String, String> pageParams(int productId, PagerModel pagerModel) {
        return new MapBuilder<String, String>()
                .add("productId", String.valueOf(productId))
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("domainId", String.valueOf(pagerModel.getDomainId()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .getMap();
    }

    /**
     * 点赞帖子: a true answer marks it in the topic list.
     */
    public void supportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        // The parameter string is formatted inline from the same map.
        ApiFactory.TOPIC_API.support(paramMap, ControllersUtils.formatParamString(paramMap))
                .enqueue(supportCallback(topicId, true));
    }

    /**
     * 取消点赞: a true answer unmarks it in the topic list.
     */
    public void cancelSupportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        ApiFactory.TOPIC_API.cancelSupport(paramMap, ControllersUtils.formatParamString(paramMap))
                .enqueue(supportCallback(topicId, false));
    }

    /**
     * One callback serves both calls. supported is the state written to the model: true from
     * supportTopic and false from cancelSupportTopic.
     */
    private BaseCallback<ApiModel<Boolean>> supportCallback(final int topicId, final boolean supported) {
        return new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                // A false answer changes nothing and sends no notice, so the topic keeps its shown
                // state.
                if (response.get()) {
                    getModel().setTopicSupported(topicId, supported);
                    dispatchEvent(new NoticeEvent("EXPERIENCE_LIST_CHANGED"));
                }
            }
        };
    }
}
