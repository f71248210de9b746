/*
 * Loads, pages and deletes the topic list shown inside search results, and picks the source from
 * the model's topic type. Type 2 fetches topics tied to the model's product id, 3 (marked 我的) the
 * user's topics, and 4 (marked 专家) a discovery list paged by timestamp. Any other value runs a
 * keyword search that sends the type itself as topicType. loadingDatas starts a list and
 * loadOldDatas continues it; both build a pager that the chosen fetch carries into its callback.
 * Every fetch, and every successful delete, stores its result in the model and then dispatches
 * RESULT_SEARCH_EXPER_CHANGED.
 */
package com.garlerix.mizar.logic.controllers.search;

import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.imodel.search.ISearchAllTopicModel;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.search.SearchAllTopicModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.VariableUtils;
import com.garlerix.mizar.utils.dispatcher.events.NoticeEvent;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

/**
 * 名称：搜索结果里面查看帖子的Controller
 */
public class SearchAllTopicController extends BaseController<SearchAllTopicModel, ISearchAllTopicModel> {

    /**
     * 为保持回调的UI界面一致性的标识
     *
     * @param UIClassName
     */
    public SearchAllTopicController(String UIClassName) {
        super(UIClassName);
    }

    @VariableUtils.TopicListType
    public int getTopicListType() {
        // The result starts at 1, and only topic type 2 changes it, to 3. Case 4 sets 1
        // explicitly, which equals the default, so types 1, 4 and 7 all give 1.
        int topicListType = 1;
        switch (getModel().getTopicType()) {
            case 2:
                topicListType = 3;
                break;
            case 4:
                topicListType = 1;
                break;
        }
        return topicListType;
    }

    public void loadingDatas() {
        SearchAllTopicModel model = getModel();
        int type = model.getTopicType();
        switch (type) {
            case 2:
                // The product id is put into the pager's id, where getProductRelativeTopicData
                // reads it back as the productId parameter.
                getProductRelativeTopicData(PagerModel.getDefault().setId(model.getProductId()));
                break;
            case 3://我的
                getMineTopicDatas(PagerModel.getDefault());
                break;
            case 4://专家
                // A first expert page starts from timestamp 0. The product id set on the pager is
                // not part of that request, which sends only the timestamp.
                getMainProfessional(PagerModel.getDefault().setId(model.getProductId()), 0);
                break;
            default:
                // The topic type is passed on as the search's topicType, so a type such as 1 or 5
                // reaches the server as is.
                getSearchTopicData(PagerModel.getDefault(), model.getKeyWord(), type);
                break;
        }
    }

    public void loadOldDatas() {
        SearchAllTopicModel model = getModel();
        Listable<TopicIndexInfoVo> topicIndexInfoVos = model.getTopicIndexInfoVoListable();
        // For every type but 4, the next page starts at the count already held; with 15 topics
        // held, start is 15.
        int hasCount = topicIndexInfoVos.size();
        // type is read once here and only the default branch uses it, passing it to the keyword
        // search as on a first load.
        int type = model.getTopicType();
        switch (model.getTopicType()) {
            case 2:
                getProductRelativeTopicData(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA).setId(model.getProductId()));
                break;
            case 3://我的
                getMineTopicDatas(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA));
                break;
            case 4://专家
                // The expert list is keyed by timestamp, not by count. The pager here carries
                // the product id and the older-page load type; its start stays at the default.
                long timesTamp = getModel().getTimesTamp();
                getMainProfessional(PagerModel.getDefault().setId(model.getProductId()).setType(LoadDataType.LOAD_OLD_DATA), timesTamp);
                break;
            default:
                getSearchTopicData(PagerModel.getDefault().setStart(hasCount).setType(LoadDataType.LOAD_OLD_DATA), model.getKeyWord(), type);
                break;
        }
    }

    /**
     * Only the timestamp goes to the server. The pager is used solely in the callback, where its
     * load type goes with the list to the model.
     */
    public void getMainProfessional(final PagerModel pagerModel, long timesTamp) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("timestamp", String.valueOf(timesTamp))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.discoveryTopicList(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                List<TopicIndexInfoVo> topicInfoVos = response.get();
                final SearchAllTopicModel model = getModel();
                model.setTopicInfoVoListResult(topicInfoVos, pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_EXPER_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    //查看帖子
    private void getSearchTopicData(final PagerModel pagerModel, String keyWord, int type) {
        // Start and size come from the pager, while the type and keyword arguments are sent as
        // topicType and keyword.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("topicType", String.valueOf(type))
                .add("keyword", String.valueOf(keyWord))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.SEARCH_API.searchTopic(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                List<TopicIndexInfoVo> topicInfoVos = response.get();
                final SearchAllTopicModel model = getModel();
                model.setTopicInfoVoListResult(topicInfoVos, pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_EXPER_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    public void getMineTopicDatas(final PagerModel pagerModel) {
        // Here "type" is the code of the pager's load type, not the model's topic type, and userId
        // is sent as the fixed value 0.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("userId", String.valueOf(0))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .add("start", String.valueOf(pagerModel.getStart()))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.user(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                List<TopicIndexInfoVo> topicInfoVos = response.get();
                final SearchAllTopicModel model = getModel();
                model.setTopicInfoVoListResult(topicInfoVos, pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_EXPER_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    //请求商品有关帖子数据
    private void getProductRelativeTopicData(final PagerModel pagerModel) {
        // productId comes from the pager's id, which loadingDatas and loadOldDatas fill from the
        // model's product id. "type" is the code of the pager's load type.
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("start", String.valueOf(pagerModel.getStart()))
                .add("size", String.valueOf(pagerModel.getSize()))
                .add("productId", String.valueOf(pagerModel.getId()))
                .add("type", String.valueOf(pagerModel.getType().getCode()))
                .getMap();
        String unid = ControllersUtils.formatParamString(paramMap);
        ApiFactory.TOPIC_API.topicProduct(paramMap, unid).enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
            @Override
            public void onSuccess(ApiModel<List<TopicIndexInfoVo>> data, String successMsg) {
                List<TopicIndexInfoVo> topicInfoVos = data.get();
                final SearchAllTopicModel model = getModel();
                model.setTopicInfoVoListResult(topicInfoVos, pagerModel.getType());
                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_EXPER_CHANGED");
                dispatchEvent(event);
            }
        });
    }

    public void deleteTopic(TopicIndexInfoVo topicIndexVo) {
        // Deletion only acts when the model's topic type is 3. For any other type the call does
        // nothing: no request and no message.
        int topicType = getModel().getTopicType();
        switch (topicType) {
            case 3://我的
            {
                // A null topic, or a topic whose index info is null, shows the data_error toast
                // and sends no request.
                if (topicIndexVo == null) {
                    ToastTool.show(R.string.data_error);
                } else {
                    TopicIndexVo tiv = topicIndexVo.getTopicIndexInfo();
                    if (tiv != null) {
                        // topicId is final so the callback can pass it to setDeleteTopicResult
                        // once the server answers. The model is read again at that point rather
                        // than captured here.
                        final int topicId = tiv.getTopicId();
                        Map<String, String> paramMap = new MapBuilder<String, String>().add("topicId", String.valueOf(topicId)).getMap();
                        String unid = ControllersUtils.formatParamString(paramMap);
                        ApiFactory.TOPIC_API.deleteTopic(paramMap, unid).enqueue(new BaseCallback<ApiModel<Boolean>>() {
                            @Override
                            public void onSuccess(ApiModel<Boolean> response, String successMsg) {
                                SearchAllTopicModel model = getModel();
                                model.setDeleteTopicResult(topicId);
                                NoticeEvent event = new NoticeEvent("RESULT_SEARCH_EXPER_CHANGED");
                                dispatchEvent(event);
                            }
                        });
                    } else {
                        ToastTool.show(R.string.data_error);
                    }
                }
            }
            break;
        }
    }
}
