/*
 * Publishes a topic: the content items and selected tags are serialized to JSON and sent with the
 * title and one compressed image part per path as a multipart request. The result is handed to the
 * model once the call succeeds. The same three text fields also go into a separate plain map that
 * ControllersUtils.formatParamString turns into a parameter string passed alongside the parts.
 */
package com.garlerix.mizar.logic.controllers.experience;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.garlerix.mizar.android.ui.view.GarlerixLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.topic.ContentUpload;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.experience.PublishModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.LinkedMultiValueMap;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.MultiValueMap;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.ImageCompressRequestBody;

public class PublishController {
    /**
     * Shared by all instances and created through ApiFactory when the class loads.
     */
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);
    protected PublishModel model;

    public PublishController(PublishModel model) {
        this.model = model;
    }

    public void uploadData(List<ContentUpload> items, List<TagInfoToUpload> selectedTagsList, String title, List<String> pathArray) {
        // A null or empty list leaves its field as an empty string, which is still sent.
        String contentItemJson = "";
        String tagJson = "";
        if (items != null && items.size() > 0) {
            contentItemJson = JsonTool.entityToJson(items);
        }
        if (selectedTagsList != null && selectedTagsList.size() > 0) {
            tagJson = JsonTool.entityToJson(selectedTagsList);
        }

        MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
        // Holds the raw strings rather than request bodies, because formatParamString works on
        // text; it carries the same three values as the multipart text parts.
        Map<String, String> paramsForSign = new HashMap<>();
        params.add("title", RequestBody.create(MediaType.parse("text/plain"), title));
        params.add("contentItemJson", RequestBody.create(MediaType.parse("text/plain"), contentItemJson));
        params.add("tagJson", RequestBody.create(MediaType.parse("text/plain"), tagJson));
        paramsForSign.put("title", title);
        paramsForSign.put("tagJson", tagJson);
        paramsForSign.put("contentItemJson", contentItemJson);

        String paramString = ControllersUtils.formatParamString(paramsForSign);

        // Each path adds one more part under the key "file".
        for (String path : pathArray) {
            params.add("file", new ImageCompressRequestBody(path));
        }

        Logger.d("发布内容：" + contentItemJson);
        // The call is enqueued asynchronously, and only onSuccess is handled here: it passes the
        // Boolean result to the model and then closes GarlerixLoading.
        TOPIC_API.postTopic(params, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String msg) {
                model.pubishResponse(data.get());
                GarlerixLoading.dismiss();
            }
        });
    }
}
