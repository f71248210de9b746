/*
 * Pages through a product's comments. loadingDatas fetches the first page, loadOldDatas fetches
 * the page after the comments already held, and both go through getProductComment. setProductId
 * must be called first, because both loaders read the product id from the model. Each response
 * goes to the model together with the page's load type, and the UI is then notified with
 * NOTICE_UI_COMMENT_LIST.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.groupon.TopicCommentVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.products.IMoreProductCommentModel;
import com.garlerix.mizar.logic.uimodels.products.MoreProductCommentModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class MoreProductCommentController extends BaseController<MoreProductCommentModel, IMoreProductCommentModel> {
    public MoreProductCommentController(String UIEventClassName) {
        super(UIEventClassName);
    }

    /**
     * 加载评论
     */
    public void loadingDatas() {
        getProductComment(getModel().getProductId(), PagerModel.getDefault());
    }

    /**
     * 加载更多评论
     */
    public boolean loadOldDatas() {
        // The number of comments already loaded is the next start offset; for example, 20 held
        // gives start=20.
        int hasCount = getModel().getCommentList().size();
        // With nothing loaded there is no page to continue, so no request is sent. A true result
        // only means a request was queued.
        if (hasCount <= 0) {
            return false;
        }
        getProductComment(getModel().getProductId(), PagerModel.getDefault()
                .setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA)
        );
        return true;
    }

    /**
     * 获取评论信息接口
     */
    public void getProductComment(int productId, final PagerModel pagerModel) {
        // No size is sent here, only the start offset, the product id and the load type's code.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("productId", String.valueOf(productId))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.COMMENT_API.commentProduct(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<List<TopicCommentVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicCommentVo>> response, String successMsg) {
                        getModel().setTopicCommentVos(response.get(), pagerModel.getType());
                        dispatchEvent(new NoticeEvent("NOTICE_UI_COMMENT_LIST"));
                    }
                });
    }

    /**
     * 赋值id
     */
    public void setProductId(int productId) {
        getModel().setProductId(productId);
    }
}
