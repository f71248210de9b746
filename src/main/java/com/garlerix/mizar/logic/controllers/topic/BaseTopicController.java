/*
 * Runs the topic list and the per-topic support and favorite actions against the topic API, and
 * feeds every result into the shared TopicModel. Each of the three list loads first tags the
 * PagerModel with a load type, then asks the subclass for the request through onRequestTopicList.
 * On success it passes the list and that type to the model. The four topic actions post the topic
 * id and, when the server answers true, adjust the local count and flag before reporting the topic
 * to the model. The adapter reaches those actions through topicNotifier.
 */
package com.garlerix.mizar.logic.controllers.topic;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.adapter.community.TopicAdapter;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexInfoVo;
import com.garlerix.mizar.logic.apimodels.topic.TopicIndexVo;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.logic.uimodels.PagerModel;
import com.garlerix.mizar.logic.uimodels.common.LoadDataType;
import com.garlerix.mizar.logic.uimodels.topic.TopicModel;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public abstract class BaseTopicController {
    /**
     * Built once when the class loads and shared by every controller instance, so subclasses do
     * not create their own API service.
     */
    private static final TopicApi TOPIC_API =
            ApiFactory.getInstance().getApiService(TopicApi.class);

    /**
     * Adapter-facing callback: each adapter action goes to the matching controller method, so the
     * adapter itself never touches the API. Hand it out through getTopicNotifier.
     */
    private TopicAdapter.TopicNotifier topicNotifier = new TopicAdapter.TopicNotifier() {
        @Override
        public void support(TopicIndexInfoVo topic) {
            supportTopic(topic);
        }

        @Override
        public void cancelSupport(TopicIndexInfoVo topic) {
            cancelSupportTopic(topic);
        }

        @Override
        public void favorite(TopicIndexInfoVo topic) {
            favoriteTopic(topic);
        }

        @Override
        public void cancelFavorite(TopicIndexInfoVo topic) {
            cancelFavoriteTopic(topic);
        }
    };

    /**
     * Receives both list results and single-topic updates. It is protected so subclasses can read
     * it.
     */
    protected TopicModel topicModel;

    public BaseTopicController(TopicModel topicModel) {
        this.topicModel = topicModel;
    }

    /**
     * Because setType returns the PagerModel, the type is already set when the subclass builds the
     * request. The callback reads getType() again when the response arrives, so it sees whatever
     * type that same PagerModel holds at that moment.
     */
    public void loadNewTopicList(final PagerModel pagerModel) {
        onRequestTopicList(pagerModel.setType(LoadDataType.LOAD_NEW_DATA))
                .enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                        // Only the success path is handled here. The list goes to the model
                        // together with the type, so the model can tell a new-data load from an
                        // old-data load or a full refresh.
                        topicModel.setTopicListChange(response.get(), pagerModel.getType());
                    }
                });
    }

    /**
     * Same flow as loadNewTopicList, tagged LOAD_OLD_DATA and with a debug log on success.
     */
    public void loadOldTopicList(final PagerModel pagerModel) {
        onRequestTopicList(pagerModel.setType(LoadDataType.LOAD_OLD_DATA))
                .enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                        Logger.d("loadOldTopicList onSuccess");
                        topicModel.setTopicListChange(response.get(), pagerModel.getType());
                    }
                });
    }

    /**
     * Same flow again, tagged LOADING_DATA.
     */
    public void refreshTopicList(final PagerModel pagerModel) {
        onRequestTopicList(pagerModel.setType(LoadDataType.LOADING_DATA))
                .enqueue(new BaseCallback<ApiModel<List<TopicIndexInfoVo>>>() {
                    @Override
                    public void onSuccess(ApiModel<List<TopicIndexInfoVo>> response, String successMsg) {
                        topicModel.setTopicListChange(response.get(), pagerModel.getType());
                    }
                });
    }

    /**
     * Precondition: the topic must carry its index info; otherwise this throws before any request
     * is sent. The single "topicId" entry goes to the API both as a map and as the string that
     * ControllersUtils formats from that same map.
     */
    public void supportTopic(final TopicIndexInfoVo topic) {
        final TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
        if (topicIndexInfo == null) {
            throw new IllegalStateException("数据异常");
        }
        int topicId = topicIndexInfo.getTopicId();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        TOPIC_API.support(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // A true result means the server accepted the action. A null Boolean would throw
                // on unboxing.
                if (data.get()) {
                    int supportCount = topicIndexInfo.getSupportCount();
                    // The local count rises by one only on a true result, for example 5 becomes 6,
                    // so the view updates without reloading the list.
                    topicIndexInfo.setSupportCount(++supportCount);

                    topic.setBeSupported(true);
                }
                // Called whether or not the server returned true, so the model republishes the
                // topic even when nothing changed.
                topicModel.changeLocalTopic(topic);
            }
        });
    }

    /**
     * Mirror of supportTopic. On a true result the count drops by one (6 becomes 5) with no floor
     * at zero, and the supported flag is cleared.
     */
    public void cancelSupportTopic(final TopicIndexInfoVo topic) {
        final TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
        if (topicIndexInfo == null) {
            throw new IllegalStateException("数据异常");
        }
        int topicId = topicIndexInfo.getTopicId();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        TOPIC_API.cancelSupport(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                if (data.get()) {
                    int supportCount = topicIndexInfo.getSupportCount();
                    topicIndexInfo.setSupportCount(--supportCount);

                    topic.setBeSupported(false);
                }
                topicModel.changeLocalTopic(topic);
            }
        });
    }

    /**
     * Same pattern as supportTopic, applied to the favorite count and the favorited flag.
     */
    public void favoriteTopic(final TopicIndexInfoVo topic) {
        final TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
        if (topicIndexInfo == null) {
            throw new IllegalStateException("数据异常");
        }
        int topicId = topicIndexInfo.getTopicId();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        TOPIC_API.favorite(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                if (data.get()) {
                    int favorityCount = topicIndexInfo.getFavoriteCount();
                    topicIndexInfo.setFavoriteCount(++favorityCount);

                    topic.setBeFavorited(true);
                }
                topicModel.changeLocalTopic(topic);
            }
        });
    }

    /**
     * Mirror of favoriteTopic. The count drops by one on a true result and the favorited flag is
     * cleared.
     */
    public void cancelFavoriteTopic(final TopicIndexInfoVo topic) {
        final TopicIndexVo topicIndexInfo = topic.getTopicIndexInfo();
        if (topicIndexInfo == null) {
            throw new IllegalStateException("数据异常");
        }
        int topicId = topicIndexInfo.getTopicId();

        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId))
                .getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);

        TOPIC_API.cancelFavorite(paramMap, paramString).enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                if (data.get()) {
                    int favorityCount = topicIndexInfo.getFavoriteCount();
                    topicIndexInfo.setFavoriteCount(--favorityCount);

                    topic.setBeFavorited(false);
                }
                topicModel.changeLocalTopic(topic);
            }
        });
    }

    /**
     * Subclass hook: build the list request from a PagerModel whose load type the caller has
     * already set.
     */
    public abstract Call<ApiModel<List<TopicIndexInfoVo>>> onRequestTopicList(PagerModel pagerModel);

    public TopicAdapter.TopicNotifier getTopicNotifier() {
        return topicNotifier;
    }
}
