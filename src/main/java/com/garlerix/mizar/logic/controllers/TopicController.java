/*
 * Sends support, cancel-support, favorite and cancel-favorite requests for one topic and reports
 * the server's answer to the TopicModelChange given at construction. Each request builds a
 * one-entry map holding the topic id and signs that map with ControllersUtils.formatParamString.
 * It then enqueues the call, so the answer arrives later in onSuccess. The visitor from
 * getTopicVisitor forwards each adapter action to the matching method. Support answers are always
 * written back as a true or false state, while favorite answers are written only when the server
 * returns true.
 */
package com.garlerix.mizar.logic.controllers;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.android.ui.adapter.community.TopicAdapter;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apis.TopicApi;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

import retrofit2.Call;

@Deprecated
public class TopicController {
    /**
     * A single TopicApi proxy, created when the class loads and shared by every instance.
     */
    private static final TopicApi TOPIC_API = ApiFactory.getInstance().getApiService(TopicApi.class);

    /**
     * Receives every result; the callbacks call it directly with no null check, so it must be set
     * before any answer arrives.
     */
    protected TopicModelChange topicModelChange;

    public TopicController(TopicModelChange topicModelChange) {
        this.topicModelChange = topicModelChange;
    }

    
    public void supportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        // The signature is computed from the same map that is sent, so any parameter added to the
        // request must go into this map before signing.
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call = 
                TOPIC_API.support(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // True marks the topic as supported and false reverts it to unsupported, so the
                // listener always learns the state the server reported.
                if (data.get()) {
                    topicModelChange.setTopicSupportted(topicId, true);
                } else {
                    topicModelChange.setTopicSupportted(topicId, false);
                }
            }
        });
    }

    
    public void cancelSupportTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call = 
                TOPIC_API.cancelSupport(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                // Mirror of supportTopic: true means the cancel worked and the topic is now
                // unsupported, while false keeps it marked as supported.
                if (data.get()) {
                    topicModelChange.setTopicSupportted(topicId, false);
                } else {
                    topicModelChange.setTopicSupportted(topicId, true);
                }
            }
        });
    }

    
    public void favoriteTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call = 
                TOPIC_API.favorite(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                boolean result = data.get();
                // Unlike support, a false answer sends nothing, so the listener keeps whatever
                // favorite state it already had.
                if (result) {
                    topicModelChange.setTopicFavorited(topicId, true);
                }
            }
        });
    }

    
    public void cancelFavoriteTopic(final int topicId) {
        Map<String, String> paramMap = new MapBuilder<String, String>()
                .add("topicId", String.valueOf(topicId)).getMap();
        String sign = ControllersUtils.formatParamString(paramMap);

        Call<ApiModel<Boolean>> call = 
                TOPIC_API.cancelFavorite(paramMap, sign);
        call.enqueue(new BaseCallback<ApiModel<Boolean>>() {
            @Override
            public void onSuccess(ApiModel<Boolean> data, String successMsg) {
                boolean result = data.get();
                // Only a confirmed cancel clears the favorite; a false answer produces no call to
                // the listener.
                if (result) {
                    topicModelChange.setTopicFavorited(topicId, false);
                }
            }
        });
    }

    /**
     * Connects adapter clicks to the request methods above, and each callback passes the topic id
     * straight through.
     */
    private TopicAdapter.TopicVisitor topicVisitor = new TopicAdapter.TopicVisitor() {
        @Override
        public void support(int topicId) {
            supportTopic(topicId);
        }

        @Override
        public void cancelSupport(int topicId) {
            cancelSupportTopic(topicId);
        }

        @Override
        public void favorite(int topicId) {
            favoriteTopic(topicId);
        }

        @Override
        public void cancelFavorite(int topicId) {
            cancelFavoriteTopic(topicId);
        }
    };

    public TopicAdapter.TopicVisitor getTopicVisitor() {
        return topicVisitor;
    }

    /**
     * 点赞 收藏 结果回调
     */
    public interface TopicModelChange {
        /**
         * Called from the network callbacks with the topic id and the support state derived from
         * the server's answer.
         */
        void setTopicSupportted(int topicId, boolean supported);
        void setTopicFavorited(int topicId, boolean favorited);
    }
}
