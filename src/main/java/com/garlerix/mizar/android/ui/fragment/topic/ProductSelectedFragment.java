/*
 * Shows four recommended tag sections (function, brand, country, ingredient) for picking a product
 * tag, filled from the search model and controller. onCreateView injects the four section views,
 * hides the root, registers a one-time model listener and then requests data. When the change
 * event fires, reloadView sends each non-empty group, matched by key, to its loader. Each loader
 * appends a placeholder entry, configures a ProductItemRelaLayoutModel and binds it to one view.
 * Taps reach onClickTag, which either forwards the tag or opens a more activity with a per-section
 * request code.
 */
package com.garlerix.mizar.android.ui.fragment.topic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.MoreLoginType;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagFunctionActivity;
import com.garlerix.mizar.android.ui.activity.topic.ProductSelectedActivity;
import com.garlerix.mizar.android.ui.view.ProductItemLinearLayout;
import com.garlerix.mizar.logic.apimodels.Mapable;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.controllers.search.SearchProductController;
import com.garlerix.mizar.logic.uimodels.products.ProductItemRelaLayoutModel;
import com.garlerix.mizar.logic.uimodels.search.SearchProductModel;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.dispatcher.events.Event;
import com.garlerix.mizar.utils.dispatcher.events.EventListener;

import java.util.List;
import java.util.Set;

public class ProductSelectedFragment extends Fragment {

	private SearchProductModel model = new SearchProductModel();
	private SearchProductController controller = new SearchProductController(
			model);
	/**
	 * These are the section codes passed to onClickTag and matched by its switch cases 0 to 3.
	 * Each loader passes exactly one of them.
	 */
	private static int FUNCTION = 0;
	private static int BRAND = 1;
	private static int COUNTRY = 2;
	private static int COMPONENT = 3;
	View view;
	/**
	 * This stays null when the no-argument constructor is used, which is why onClickTag checks it
	 * before forwarding.
	 */
	TagTransformListener listener;
	/**
	 * The model outlives the view, so this flag stops a second listener from being added when
	 * onCreateView runs again.
	 */
	private boolean modelListenerAdded = false;

	/**
	 * Filled by ViewUtils.inject in onCreateView. Layouts 1 to 4 hold the function, brand, country
	 * and ingredient sections in that order.
	 */
	@ViewInject(R.id.productItemLinearLayout1)
	ProductItemLinearLayout productItemRelativeLayout1;

	@ViewInject(R.id.productItemLinearLayout2)
	ProductItemLinearLayout productItemRelativeLayout2;

	@ViewInject(R.id.productItemLinearLayout3)
	ProductItemLinearLayout productItemRelativeLayout3;

	@ViewInject(R.id.productItemLinearLayout4)
	ProductItemLinearLayout productItemRelativeLayout4;

	public ProductSelectedFragment(TagTransformListener listener) {
		super();
		this.listener = listener;
	}

	public ProductSelectedFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.forum_product_fragment, container,
				false);
		ViewUtils.inject(this, view);

		// The root stays hidden until reloadView receives a non-empty result, so empty sections
		// are not shown while loading.
		view.setVisibility(View.INVISIBLE);

		// Registered once, before reloadData, so that the change event from the request is heard
		// even if it is dispatched right away.
		if (!modelListenerAdded) {
			modelListenerAdded = true;
			model.addListener("SEARCH_PRODUCT_CHANGED",
					new EventListener() {
						@Override
						public void onEvent(Event event) {
							reloadView();
						}
					});
		}

		reloadData();

		view.setBackgroundColor(0xFFF5F8F9);

		return view;
	}

	/**
	 * Any exception from the request is logged and swallowed, so a failure leaves the view
	 * invisible with no error shown.
	 */
	protected void reloadData() {
		try {
			controller.recProduct();
		} catch (Exception e) {
			Logger.e("reloadData error", e);
		}
	}

	protected void reloadView() {
		// An empty map returns early and keeps the view hidden. Keys that match none of the four
		// fixed section names are skipped, and so are groups with empty lists.
		Mapable<String, List<TagInfoVo>> lists = model.getTagRec();

		if (lists.size() == 0)
			return;

		Set<String> tagNames = lists.keySet();
		for (String tagName : tagNames) {
			List<TagInfoVo> tagInfoVos = lists.get(tagName);

			if (!tagInfoVos.isEmpty()) {
				if (tagName.equals("\u70ed\u95e8\u529f\u6548")) {
					loadHotEffect(tagName, tagInfoVos);
				}
				if (tagName.equals("\u70ed\u95e8\u54c1\u724c")) {
					loadHotBrand(tagName, tagInfoVos);
				}
				if (tagName.equals("\u70ed\u95e8\u56fd\u5bb6")) {
					loadHotCountry(tagName, tagInfoVos);
				}
				if (tagName.equals("\u70ed\u95e8\u6210\u5206")) {
					loadHotIngredient(tagName, tagInfoVos);
				}
			}
		}

		// Made visible after every group has been processed, even if no key matched a section.
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * The list passed in is changed in place. With 8 or more tags nothing is appended, so the last
	 * real tag sits at the index that onClickTag treats as "more".
	 */
	private void loadHotEffect(String tagNames, final List<TagInfoVo> tagInfoVos) {
		ProductItemRelaLayoutModel productItemRelaLayoutModel = new ProductItemRelaLayoutModel();
		// an empty entry at the end acts as the "more" button
		if (tagInfoVos.size() < 8) {
			tagInfoVos.add(new TagInfoVo());
		}
		productItemRelaLayoutModel.setProjectData(tagInfoVos);
		productItemRelaLayoutModel.setTitleString(tagNames);
		productItemRelaLayoutModel.setTitleHeight(100);
		productItemRelaLayoutModel.setDivierHorizontal(20);
		productItemRelaLayoutModel.setDivierVertical(20);
		productItemRelaLayoutModel
				.setOnClickPosition(new ProductItemRelaLayoutModel.OnClickPosition() {
					@Override
					public void onClickPosition(int position) {
						onClickTag(position, tagInfoVos, FUNCTION);
					}
				});
		productItemRelativeLayout1.setShowData(productItemRelaLayoutModel);
	}

	private void loadHotBrand(String tagNames, final List<TagInfoVo> tagInfoVos) {
		if (tagInfoVos.size() < 8) {
			tagInfoVos.add(new TagInfoVo());
		}
		ProductItemRelaLayoutModel productItemRelaLayoutModel = new ProductItemRelaLayoutModel();
		productItemRelaLayoutModel.setProjectData(tagInfoVos);
		productItemRelaLayoutModel.setTitleString(tagNames);
		// Brand is the only section that sets PARAMS_TYPE to 1 and leaves the vertical divider
		// unset.
		productItemRelaLayoutModel.setPARAMS_TYPE(1);
		productItemRelaLayoutModel.setTitleHeight(100);
		productItemRelaLayoutModel.setDivierHorizontal(20);
		productItemRelaLayoutModel
				.setOnClickPosition(new ProductItemRelaLayoutModel.OnClickPosition() {
					@Override
					public void onClickPosition(int position) {
						onClickTag(position, tagInfoVos, BRAND);
					}
				});
		productItemRelativeLayout2.setShowData(productItemRelaLayoutModel);
	}

	private void loadHotCountry(String tagNames,
			final List<TagInfoVo> tagInfoVos) {
		if (tagInfoVos.size() < 8) {
			tagInfoVos.add(new TagInfoVo());
		}
		ProductItemRelaLayoutModel productItemRelaLayoutModel = new ProductItemRelaLayoutModel();
		productItemRelaLayoutModel.setProjectData(tagInfoVos);
		productItemRelaLayoutModel.setTitleString(tagNames);
		productItemRelaLayoutModel.setTitleHeight(100);
		productItemRelaLayoutModel.setDivierHorizontal(20);
		productItemRelaLayoutModel.setDivierVertical(20);
		productItemRelaLayoutModel
				.setOnClickPosition(new ProductItemRelaLayoutModel.OnClickPosition() {
					@Override
					public void onClickPosition(int position) {
						onClickTag(position, tagInfoVos, COUNTRY);
					}
				});
		productItemRelativeLayout3.setShowData(productItemRelaLayoutModel);
	}

	private void loadHotIngredient(String tagNames,
			final List<TagInfoVo> tagInfoVos) {
		if (tagInfoVos.size() < 8) {
			tagInfoVos.add(new TagInfoVo());
		}
		ProductItemRelaLayoutModel productItemRelaLayoutModel = new ProductItemRelaLayoutModel();
		productItemRelaLayoutModel.setProjectData(tagInfoVos);
		productItemRelaLayoutModel.setTitleString(tagNames);
		productItemRelaLayoutModel.setTitleHeight(100);
		productItemRelaLayoutModel.setDivierHorizontal(20);
		productItemRelaLayoutModel.setDivierVertical(20);
		productItemRelaLayoutModel
				.setOnClickPosition(new ProductItemRelaLayoutModel.OnClickPosition() {
					@Override
					public void onClickPosition(int position) {
						onClickTag(position, tagInfoVos, COMPONENT);
					}
				});
		productItemRelativeLayout4.setShowData(productItemRelaLayoutModel);
	}

	/**
	 * position is the tapped index within the section's list, counting the placeholder. For
	 * example, 5 tags plus the placeholder give a size of 6: positions 0 to 4 forward a tag and
	 * position 5 opens the more screen.
	 */
	protected void onClickTag(int position, List<TagInfoVo> tagInfoVos,
			int type) {
		if (position < tagInfoVos.size() - 1) {
			TagInfoVo tagInfoVo = tagInfoVos.get(position);
			if (listener != null) {
				listener.onTagChange(tagInfoVo.getId(), tagInfoVo.getTagName());
			}
		}
		if (position == tagInfoVos.size() - 1) {
			Bundle bundle = new Bundle();
			// The type is read from entry 0, which is always a real tag because reloadView skips
			// empty groups before the placeholder is appended.
			bundle.putInt("tagType", tagInfoVos.get(0).getTagType());
			switch (type) {
			// The function section opens MoreTagFunctionActivity with no title, while the other
			// three sections pass a title to MoreTagActivity.
			case 0:
				bundle.putSerializable("moreLoginType",
						MoreLoginType.TOPIC_PRODUCT_LOGIN);
				Common.JumpActivityForResult(getActivity(),
						MoreTagFunctionActivity.class,
						ProductSelectedActivity.REQUEST_CODE0, bundle);
				break;
			case 1:
				String titlename = Common.getResString(R.string.str_hot_brand);
				bundle.putString("titleName", titlename);
				bundle.putSerializable("moreLoginType",
						MoreLoginType.TOPIC_PRODUCT_LOGIN);
				Common.JumpActivityForResult(getActivity(),
						MoreTagActivity.class,
						ProductSelectedActivity.REQUEST_CODE1, bundle);
				break;
			case 2:
				String titlename1 = Common.getResString(R.string.str_hot_country);
				bundle.putString("titleName", titlename1);
				bundle.putSerializable("moreLoginType",
						MoreLoginType.TOPIC_PRODUCT_LOGIN);
				Common.JumpActivityForResult(getActivity(),
						MoreTagActivity.class,
						ProductSelectedActivity.REQUEST_CODE2, bundle);
				break;
			case 3:
				String titlename2 = Common.getResString(R.string.str_hot_component);
				bundle.putString("titleName", titlename2);
				bundle.putSerializable("moreLoginType",
						MoreLoginType.TOPIC_PRODUCT_LOGIN);
				Common.JumpActivityForResult(getActivity(),
						MoreTagActivity.class,
						ProductSelectedActivity.REQUEST_CODE3,
						bundle);
				break;

			}
		}

	}

	/**
	 * This has the same shape as SearchTagFragment's listener but is a separate type, so a host
	 * must implement this one to receive taps.
	 */
	public interface TagTransformListener {
		public void onTagChange(int tagType, String tagName);
	}

	/**
	 * This only delegates to Fragment's default handling and adds nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
