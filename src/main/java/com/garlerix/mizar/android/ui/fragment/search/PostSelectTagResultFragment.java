/*
 * Shows a pull-down list of recommended post tags and turns a tap into either a chosen tag or a
 * jump to a fuller tag picker. The constructor wires a controller keyed by the receiver id, an
 * adapter over that controller's tag list and a down-pull-only list view. It then subscribes to
 * SEARCH_PRODUCT_CHANGED, so each change dispatched for the same receiver id redraws the list.
 * loadingData checks the network, shows loading and asks the controller for recommendations
 * through downPullRefresh. Picked tags, whether tapped here or passed to updateTagListData, all
 * leave through TagTransformListener.onTagChange.
 */
package com.garlerix.mizar.android.ui.fragment.search;

import android.app.Activity;
import android.os.Bundle;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.R;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagActivity;
import com.garlerix.mizar.android.ui.activity.topic.MoreTagFunctionActivity;
import com.garlerix.mizar.android.ui.activity.topic.PostTagSelectActivity;
import com.garlerix.mizar.android.ui.adapter.product.PostTagOrProductAdapter;
import com.garlerix.mizar.android.ui.fragment.LayoutManagerType;
import com.garlerix.mizar.android.ui.fragment.PullMode;
import com.garlerix.mizar.android.ui.fragment.UpDownPullable;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragment;
import com.garlerix.mizar.android.ui.fragment.UpDownPullableRecylerViewFragmentBuilder;
import com.garlerix.mizar.logic.apimodels.community.TagInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TagInfoToUpload;
import com.garlerix.mizar.logic.controllers.search.PostSearchProductController;
import com.garlerix.mizar.logic.uimodels.topic.MoreLoginType;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.dispatcher.events.BaseEvent;
import com.garlerix.mizar.utils.dispatcher.events.EventDispatcherUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEventListener;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 标签选择结果fragment
 */
public class PostSelectTagResultFragment implements UpDownPullable {
    /**
     * Row indices that onItemClick compares with itemPosition to pick which 'more' screen opens;
     * for example, itemPosition 1 means brand.
     */
    private static final int FUNCTION = 0, BRAND = 1, COUNTRY = 2, COMPONENT = 3;
    /**
     * Key for the event subscription, so it must be assigned before addListener runs.
     */
    private String receiverIDCard;
    private Activity activity;
    private PostSearchProductController controller;
    private UpDownPullableRecylerViewFragment result;

    /**
     * Receives the id and name of each selected tag, whether it was tapped in the list or handed
     * to updateTagListData.
     */
    public interface TagTransformListener {
        void onTagChange(int id, String tagName);
    }

    private TagTransformListener transformListener;

    public PostSelectTagResultFragment(Activity activity, TagTransformListener transformListener, String receiverIDCard) {
        controller = new PostSearchProductController(receiverIDCard);
        // searchProductInterface is a field initializer, so it is already set when the adapter
        // receives it here, because instance initializers run before the constructor body.
        PostTagOrProductAdapter searchProductAdapter = new PostTagOrProductAdapter(activity,
                controller.getIModel().getTagRec(), searchProductInterface);
        result = new UpDownPullableRecylerViewFragmentBuilder()
                .setLayoutManagerType(LayoutManagerType.LINEAR_LAYOUT_MANAGER)
                .setPullMode(PullMode.ONLY_DONW_PULL)
                .setRecyclerViewAdapter(searchProductAdapter)
                .setShowDivider(false)
                .setUpDownPullable(this)
                .build();
        // These assignments come before addListener, which reads receiverIDCard to register under
        // the right key.
        this.receiverIDCard = receiverIDCard;
        this.transformListener = transformListener;
        this.activity = activity;
        addListener();
    }

    private void addListener() {
        // The listener reads nothing from the event; it only redraws from the adapter's current
        // data.
        EventDispatcherUtils.addListener(receiverIDCard, "SEARCH_PRODUCT_CHANGED", new NoticeEventListener() {
            @Override
            public void onEvent(BaseEvent event) {
                result.noticeAdapterDataChange();
            }
        });
    }

    PostTagOrProductAdapter.OnClickInterface searchProductInterface = new PostTagOrProductAdapter.OnClickInterface() {
        @Override
        public void onItemClick(List<TagInfoVo> tagInfoVoList, int itemPosition, int dataPosition) {
            // Every entry but the last is a real tag, and the last is the 'more' entry. With 5
            // entries, positions 0 to 3 report a tag and position 4 opens a picker.
            if (dataPosition < tagInfoVoList.size() - 1) {
                TagInfoVo tagInfoVo = tagInfoVoList.get(dataPosition);
                transformListener.onTagChange(tagInfoVo.getId(), tagInfoVo.getTagName());
            } else {
                Bundle bundle = new Bundle();
                // The tag type is read at dataPosition, the tapped entry of this list.
                bundle.putInt("tagType", tagInfoVoList.get(dataPosition).getTagType());
                String titlename = "";
                // itemPosition picks the category. Function opens MoreTagFunctionActivity and the
                // others open MoreTagActivity, each with its own request code so the results can
                // be told apart. An itemPosition outside 0 to 3 matches no case, and nothing
                // opens.
                switch (itemPosition) {
                    //国家
                    case COUNTRY:
                        titlename = Common.getResString(R.string.str_hot_country);
                        bundle.putString("titleName", titlename);
                        bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_TAG_LOGIN);
                        Common.JumpActivityForResult(activity, MoreTagActivity.class, PostTagSelectActivity.REQUEST_COUNTRY, bundle);
                        break;
                    //品牌
                    case BRAND:
                        titlename = Common.getResString(R.string.str_hot_brand);
                        bundle.putString("titleName", titlename);
                        bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_TAG_LOGIN);
                        Common.JumpActivityForResult(activity, MoreTagActivity.class, PostTagSelectActivity.REQUEST_BRAND, bundle);
                        break;
                    //功效
                    case FUNCTION:
                        titlename = Common.getResString(R.string.str_hot_function);
                        bundle.putString("titleName", titlename);
                        bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_TAG_LOGIN);
                        Common.JumpActivityForResult(activity, MoreTagFunctionActivity.class, PostTagSelectActivity.REQUEST_FUNCTION, bundle);
                        break;
                    //成分
                    case COMPONENT:
                        titlename = Common.getResString(R.string.str_hot_component);
                        bundle.putString("titleName", titlename);
                        bundle.putSerializable("moreLoginType", MoreLoginType.TOPIC_TAG_LOGIN);
                        Common.JumpActivityForResult(activity, MoreTagActivity.class, PostTagSelectActivity.REQUEST_COMPONENT, bundle);
                        break;
                }
            }
        }
    };

    @Override
    public void loadingData() {
        // When offline, the error view is shown and no request is made.
        if (!NetUtils.isConnected()) {
            result.showError();
        } else {
            result.showLoading();
            downPullRefresh();
        }
    }

    @Override
    public void downPullRefresh() {
        // An IOException is logged and the error view is shown.
        try {
            // On success nothing here touches the view; the list is redrawn when
            // SEARCH_PRODUCT_CHANGED arrives.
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
     * Forwards each key as a separate onTagChange call in list order, so three tags give three
     * callbacks. A list that ListUtil.isEmpty reports as empty forwards nothing.
     */
    public void updateTagListData(ArrayList<TagInfoToUpload> keys) {
        if (!ListUtil.isEmpty(keys)) {
            for (TagInfoToUpload tagInfoToUpload : keys) {
                transformListener.onTagChange(tagInfoToUpload.getTagId(), tagInfoToUpload.getTagName());
            }
        }
    }
}
