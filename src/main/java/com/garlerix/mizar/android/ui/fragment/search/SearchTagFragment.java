/*
 * Wraps a pull-to-refresh recycler fragment that lists recommended tag groups for search. It is
 * not a Fragment itself but the UpDownPullable callback that the built
 * UpDownPullableRecylerViewFragment calls. loadingData and downPullRefresh ask the controller to
 * fill the shared model, and the builder ties the model's SEARCH_PRODUCT_CHANGED event to the
 * list. A tap on a tag is passed to the TagTransformListener, while a tap on a group's last entry
 * opens a "more" activity for result on the stored Activity.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.MoreLoginType;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagFunctionActivity;
import com.garlerix.mizar.android.ui.activity.topic.TagSelectedActivity;
import com.garlerix.mizar.android.ui.adapter.product.SearchProductAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.search.SearchProductController;
import com.garlerix.mizar.logic.uimodels.search.SearchProductModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.UmengEventUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchTagFragment implements UpDownPullable {

	/**
	 * The controller writes recommendations into this model, and both the adapter and the event
	 * dispatcher read from the same instance, so the three must stay paired.
	 */
	private SearchProductModel model = new SearchProductModel();
	private SearchProductController controller = new SearchProductController(
			model);

	/**
	 * Built once in the constructor and exposed through getResult for the host to display.
	 */
	public UpDownPullableRecylerViewFragment result;

	private TagTransformListener transformListener;

	private Activity activity;

	/**
	 * Receives the id and name of each tag chosen, whether from a list tap or from
	 * updateTagListData.
	 */
	public interface TagTransformListener {
		public void onTagChange(int tagId, String tagName);
	}

	/**
	 * dataPosition indexes entries within one group, while itemPosition selects the group and so
	 * the activity and request code used.
	 */
	SearchProductAdapter.OnClickInterface searchProductInterface = new SearchProductAdapter.OnClickInterface() {

		@Override
		public void onItemClick(List<TagInfoVo> tagInfoVoList, int itemPosition,
				int dataPosition) {
			// Every index before the last is a real tag. For example, in a group of 5 entries,
			// indices 0 to 3 forward a tag and index 4 opens the more screen.
			if (dataPosition < tagInfoVoList.size() - 1) {
				UmengEventUtils
						.sendUmengClickEvent(R.string.SearchTag_tagBtnClick);
				TagInfoVo tagInfoVo = tagInfoVoList.get(dataPosition);
				transformListener.onTagChange(tagInfoVo.getId(),
						tagInfoVo.getTagName());
			} else {
				// the last entry is the "more" button
				UmengEventUtils
						.sendUmengClickEvent(R.string.SearchTag_moreBtnClick);
				Bundle bundle = new Bundle();
				bundle.putInt("tagType", tagInfoVoList.get(itemPosition)
						.getTagType());
				// Position 0 opens MoreTagFunctionActivity, and positions 1 to 3 open
				// MoreTagActivity with their own title and request code. Any other position builds
				// the bundle but starts nothing.
				switch (itemPosition) {
				case 0:
					String titlename = Common.getResString(R.string.str_hot_brand);
					bundle.putString("titleName", titlename);
					bundle.putSerializable("moreLoginType",
							MoreLoginType.TOPIC_TAG_LOGIN);
					Common.JumpActivityForResult(activity,
							MoreTagFunctionActivity.class,
							TagSelectedActivity.REQUEST_CODE0, bundle);
					break;
				case 1:
					String titlename1 = Common.getResString(R.string.str_hot_brand);
					bundle.putString("titleName", titlename1);
					bundle.putSerializable("moreLoginType",
							MoreLoginType.TOPIC_TAG_LOGIN);
					Common.JumpActivityForResult(activity,
							MoreTagActivity.class,
							TagSelectedActivity.REQUEST_CODE1, bundle);
					break;
				case 2:
					String titlename2 = Common.getResString(R.string.str_hot_country);
					bundle.putString("titleName", titlename2);
					bundle.putSerializable("moreLoginType",
							MoreLoginType.TOPIC_TAG_LOGIN);
					Common.JumpActivityForResult(activity,
							MoreTagActivity.class,
							TagSelectedActivity.REQUEST_CODE2, bundle);
					break;
				case 3:
					String titlename3 = Common.getResString(R.string.str_hot_component);
					bundle.putString("titleName", titlename3);
					bundle.putSerializable("moreLoginType",
							MoreLoginType.TOPIC_TAG_LOGIN);
					Common.JumpActivityForResult(activity,
							MoreTagActivity.class,
							TagSelectedActivity.REQUEST_CODE3, bundle);
					break;

				}
			}
		}

	};

	public SearchTagFragment(Activity activity,
			TagTransformListener transformListener) {
		super();
		this.transformListener = transformListener;
		this.activity = activity;

		final SearchProductAdapter searchProductAdapter = new SearchProductAdapter(
				activity, model.getTagRec(), searchProductInterface);
		// Only pull-down is enabled and upPullLoadMore is empty, so the whole list arrives in one
		// request. The event name links model changes to adapter refreshes.
		result = new UpDownPullableRecylerViewFragmentBuilder()
				.setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
				.setPullMode(PullMode.ONLY_DONW_PULL)
				.setEventDispatcher(model, "SEARCH_PRODUCT_CHANGED")
				.setRecyclerViewAdapter(searchProductAdapter).setUpDownPullable(this)
				.build();
	}

	@Override
	public void loadingData() {
		// When offline, the error state is shown and no request is made. When online, the loading
		// state is shown before the request.
		if (!NetUtils.isConnected(result.getFragContext())) {
			result.showError();
			return;
		} else {
			result.showLoading();
		}
		downPullRefresh();
	}

	@Override
	public void downPullRefresh() {
		// A failed pull-down refresh shows only a toast, so whatever list is already shown stays
		// on screen.
		if (!NetUtils.isConnected(result.getFragContext())) {
			ToastTool.show(Common.getResString(R.string.str_down_refresh_failed));
			return;
		}
		// Only an IOException switches the page to the error state; other exceptions from the
		// controller propagate to the caller.
		try {
			controller.recProduct();
		} catch (IOException e) {
			e.printStackTrace();
			result.showError();
		}
	}

	@Override
	public void upPullLoadMore() {

	}

	public UpDownPullableRecylerViewFragment getResult() {
		return result;
	}

	/**
	 * A null or empty list does nothing. Otherwise the listener is called once per item in list
	 * order, with duplicates included.
	 */
	public void updateTagListData(ArrayList<TagInfoToUpload> temporaryTagInfoList) {
		if(temporaryTagInfoList!=null&&temporaryTagInfoList.size()!=0){
		for (TagInfoToUpload tagInfo : temporaryTagInfoList) {
			transformListener.onTagChange(tagInfo.getTagId(), tagInfo.getTagName());
		}
		}
	}
	 
}
