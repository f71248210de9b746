/*
 * Sends a new topic to the server as one multipart request built from a title, JSON-encoded
 * content items and tags, and image files wrapped in ImageCompressRequestBody, then reports the
 * outcome. The three text fields also go into a plain map that ControllersUtils.formatParamString
 * turns into a parameter string passed with the parts. Success dispatches the server's Boolean
 * under NOTICE_PUBLISH_RESPONSE. Failure dispatches false under that same name, so a listener
 * handles a single event for both outcomes.
 */
package com.garlerix.mizar.logic.controllers.session;

import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.topic.ContentUpload;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.topic.IPublishModel;
import com.garlerix.mizar.logic.uimodels.common.BitmapOperation;
import com.garlerix.mizar.logic.uimodels.topic.PublishModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.DataEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;
import com.garlerix.mizar.utils.json.JsonTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.ImageCompressRequestBody;
import retrofit2.InvalidRequestException;

public class PublishController extends BaseController<PublishModel, IPublishModel> {
	public PublishController(String UIClassName) {
		super(UIClassName);
	}

	public void uploadData(List<ContentUpload> contentUploads, List<TagInfoToUpload> tagInfoToUploads, String title, List<String> imageList) {
		// Null or empty lists leave their field as an empty string rather than omitting it, so all
		// three text fields appear in every request.
		String contentItemJson = "";
		String tagJson = "";
		if(contentUploads != null && contentUploads.size() > 0) {
			contentItemJson = JsonTool.entityToJson(contentUploads);
		}
		if(tagInfoToUploads != null && tagInfoToUploads.size() > 0) {
			tagJson = JsonTool.entityToJson(tagInfoToUploads);
		}
		List<MultipartBody.Part> params = new ArrayList<MultipartBody.Part>();
		Map<String, String> baseParams = new HashMap<>();
		params.add(MultipartBody.Part.createFormData("title", title));
		params.add(MultipartBody.Part.createFormData("contentItemJson", contentItemJson));
		params.add(MultipartBody.Part.createFormData("tagJson", tagJson));
		baseParams.put("title", title);
		baseParams.put("tagJson", tagJson);
		baseParams.put("contentItemJson", contentItemJson);
		// The parameter string covers the text fields only; the file parts added below are not
		// part of it.
		String paramString = ControllersUtils.formatParamString(baseParams);
		// Each path adds one more part, all under the field name "file", so three paths give three
		// file parts after the three text parts.
		for(String imagePath : imageList) {
			// Every image gets the same BitmapOperation setting, setMaxBytes(200), applied through
			// the request body when the part is written.
			params.add(MultipartBody.Part.createFormData("file", "file", new ImageCompressRequestBody(imagePath, BitmapOperation.getDefault().setMaxBytes(200))));
		}
		ApiFactory.TOPIC_API.postTopic(params, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
			@Override public void onSuccess(ApiModel<Boolean> data, String msg) {
				XbLoading.dismiss();
				dispatchDataEvent(DataEvent.get("NOTICE_PUBLISH_RESPONSE", data.get()));
			}

			@Override public void onFailed(Call<ApiModel<Boolean>> call, InvalidRequestException e) {
				super.onFailed(call, e);
				dispatchDataEvent(DataEvent.get("NOTICE_PUBLISH_RESPONSE", false));
			}
		});
	}
}
