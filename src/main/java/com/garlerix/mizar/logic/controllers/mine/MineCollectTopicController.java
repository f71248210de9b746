/*
 * Pages the user's favorite topics by topic id instead of by offset. loadingDatas asks for a
 * default first page. downPullRefreshDatas anchors on the first topic held, with LOADING_DATA, and
 * upPullLoadMore anchors on the last topic held, with LOAD_OLD_DATA. requestTopicList sends size,
 * type code and domain id, stores the reply by type and fires MINE_COLLECT_TOPIC_LIST_CHANGED. The
 * boolean results tell the caller whether a request went out.
 */
package com.garlerix.mizar.logic.controllers.mine;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.mine.IMineCollectTopicModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.mine.MineCollectTopicModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

public class MineCollectTopicController extends BaseController<MineCollectTopicModel, IMineCollectTopicModel> {

    public MineCollectTopicController(String receiverIDCard) {
        super(receiverIDCard);
    }

    public void loadingDatas() {
        requestTopicList(PagerModel.getDefault());
    }
    // 下拉刷新
    public boolean downPullRefreshDatas() {
        MineCollectTopicModel mineCollectTopicModel = getModel();
        Listable<TopicIndexInfoVo> listable = mineCollectTopicModel.getTopicIndexInfoVos();
        // With nothing held, the domain id stays 0.
        int domainId = 0;
        if (listable.size() > 0){
            domainId = listable.get(0).getTopicIndexInfo().getTopicId();
        }
        PagerModel pagerModel = PagerModel.getDefault().setDomainId(domainId).setType(LoadDataType.LOADING_DATA);
        requestTopicList(pagerModel);
        // Returns true in every case, because a request is sent even when the list is empty.
        return true;
    }

    public boolean upPullLoadMore() {
        MineCollectTopicModel mineCollectTopicModel = getModel();
        Listable<TopicIndexInfoVo> listable = mineCollectTopicModel.getTopicIndexInfoVos();
        int hasCount = listable.size();
        // With nothing held there is no topic to anchor on, so no request is sent and false is
        // returned.
        if (hasCount <= 0) {
            return false;
        }
        // The last topic held is the anchor: with held topic ids 9, 7 and 4, the domain id sent is
        // 4.
        int domainId = listable.get(hasCount - 1).getTopicIndexInfo().getTopicId();
        PagerModel pagerModel = PagerModel.getDefault().setDomainId(domainId).setType(LoadDataType.LOAD_OLD_DATA);
        requestTopicList(pagerModel);
        return true;
    }

    /**
     * Public so that callers can pass their own pager; only size, type code and domain id are
     * sent, and the pager's start is not.
     */
    public void requestTopicList(final PagerModel pagerModel) {
        Map<String, String> params = new MapBuilder<String, String>()
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("domainId", String.valueOf(pagerModel.getDomainId()))
                .getMap();
        String sign = ControllersUtils.formatParamString(params);
        ApiFactory.TOPIC_API.favoriteTopicList(params, sign).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> listApiModel, String errorMessage) {
                getModel().setTopicListResult(listApiModel.get(), pagerModel.getType());
                dispatchEvent(new NoticeEvent("MINE_COLLECT_TOPIC_LIST_CHANGED"));
            }
        });
    }
}
