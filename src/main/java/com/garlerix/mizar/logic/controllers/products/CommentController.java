/*
 * Posts a product review with its text, score and product id to the comment API and reports the
 * result to the bound UI. The call is asynchronous. On success it shows a toast and stores the
 * server's flag in the model; on failure it stores false. Both paths then dispatch the same
 * notice, so the listener reads the model's success flag to tell them apart.
 */
package com.garlerix.mizar.logic.controllers.products;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.products.CommentModel;
import com.garlerix.mizar.logic.uimodels.products.ICommentModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

public class CommentController extends BaseController<CommentModel, ICommentModel> {
    public CommentController(String UIClassName) {
        super(UIClassName);
    }

    /**
     * 评论调用api
     */
    public void post(int productId, String content, int productScore) {
        // All three values are sent as strings; a null content becomes the text "null" through
        // String.valueOf.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("content", String.valueOf(content))
                .add("productScore", String.valueOf(productScore))
                .add("productId", String.valueOf(productId))
                .getMap();
        // The API gets the same parameters twice: once as the map and once as the string formatted
        // from it.
        String paramString = ControllersUtils.formatParamString(paramMap);

        ApiFactory.COMMENT_API.post(paramMap, paramString)
                .enqueue(new BaseCallback<ApiModel<Boolean>>() {
                    @Override
                    public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                        ToastTool.show("评论成功");
                        getModel().setSuccess(data.get());
                        dispatchEvent(new NoticeEvent("BUSSNISS_COMMENT_CHANGED"));
                    }

                    @Override
                    public void onFailed(Call<ApiModel<Boolean>> call, InvalidRequestException error) {
                        // Base failure handling runs first. The model is then set to false, so a
                        // true value from an earlier post is not read as this result.
                        super.onFailed(call, error);
                        getModel().setSuccess(false);
                        dispatchEvent(new NoticeEvent("BUSSNISS_COMMENT_CHANGED"));
                    }
                });

    }
}
