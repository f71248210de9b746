/*
 * Opens the customer-service conversation screen for a chosen service group. putMeChatMap fills a
 * static map from group id to name using server data, and makes the first group's id the new
 * MQ_DIETITIAN_ID. startMQActivity gathers the user's name, avatar and uid, then uses
 * MQIntentBulider to put them and the group's display name into an Intent for
 * XBConversationActivity. build also tells MQManager which agent or group to route the session to,
 * so it must run before the activity starts.
 */
package com.garlerix.mizar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.java.ListUtil;
import com.meiqia.core.MQManager;
import com.meiqia.core.MQScheduleRule;
import com.garlerix.mizar.android.ui.activity.im.XBConversationActivity;
import com.garlerix.mizar.logic.apimodels.logo.MeChatGroupVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MQHelper {
    /**
     * Default group id, replaced by the first entry of the list given to putMeChatMap.
     */
    public static String MQ_DIETITIAN_ID = "57dab93ae753458a1740380cb7f75f19";

    /**
     * Filled only by putMeChatMap, whose entries are added or overwritten and never removed; a
     * group missing from it yields no customizedGroupName extra.
     */
    public static final Map<String, String> meChatMap = new HashMap<>();

    public static void putMeChatMap(List<MeChatGroupVo> meChatGroupVoList) {
        // An empty or null list leaves both the default id and the map as they were.
        if (!ListUtil.isEmpty(meChatGroupVoList)) {
            MQ_DIETITIAN_ID = meChatGroupVoList.get(0).getId();
            for (MeChatGroupVo meChatGroupVo : meChatGroupVoList) {
                meChatMap.put(meChatGroupVo.getId(), meChatGroupVo.getName());
            }
        }
    }

    public static void startMQActivity(Activity activity, String groupId) {
        startMQActivity(activity, groupId, null);
    }

    public static void startMQActivity(Activity activity, String groupId, String msg) {
        // The same map supplies the uid used as customizedId and is also passed whole as
        // clientInfo.
        HashMap<String, String> hashMap = getClientInfo();
        Intent intent = new MQIntentBulider(activity, XBConversationActivity.class)
                .setCustomizedId(hashMap.get("uid"))
                .setScheduledGroup(groupId)
                .setAutoMessage(msg)
                .setCustomizedGtoutName(meChatMap.get(groupId))
                .setClientInfo(hashMap)
                .build();
        activity.startActivity(intent);
    }

    private static HashMap<String, String> getClientInfo() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", UserInfoUtils.getNickName());
        hashMap.put("avatar", UserInfoUtils.getUserIconUrl());
        hashMap.put("uid", UserInfoUtils.getUid());

        return hashMap;
    }

    /**
     * Collects Intent extras and scheduling choices. Extras go onto the Intent right away, while
     * agentId, groupId and scheduleRule are applied to MQManager only inside build.
     */
    public static class MQIntentBulider {
        private Intent intent;
        private String agentId;
        private String groupId;
        /**
         * REDIRECT_ENTERPRISE is used unless setScheduleRule replaces it.
         */
        private MQScheduleRule scheduleRule = MQScheduleRule.REDIRECT_ENTERPRISE;

        public MQIntentBulider(Activity activity, Class<? extends Activity> conversationClass) {
            intent = new Intent(activity, conversationClass);
        }

        /**
         * 设置clientId
         *
         * @return MQIntentBulider
         */
        public MQIntentBulider setClientId(String clientId) {
            intent.putExtra("clientId", clientId);
            return this;
        }

        public MQIntentBulider setCustomizedId(String customizedId) {
            intent.putExtra("customizedId", customizedId);
            return this;
        }

        public MQIntentBulider setCustomizedGtoutName(String groupName) {
            // Empty or null names are skipped, so the extra stays absent rather than blank.
            if (!TextUtils.isEmpty(groupName))
                intent.putExtra("customizedGroupName", groupName);
            return this;
        }

        /**
         * 设置 ClientInfo
         *
         * @return MQIntentBulider
         */
        public MQIntentBulider setClientInfo(HashMap<String, String> clientInfo) {
            intent.putExtra("clientInfo", clientInfo);
            return this;
        }

        /**
         * 设置普通调度信息时，传入此次会话想要指定的客服 agentId
         */
        public MQIntentBulider setScheduledAgent(String agentId) {
            this.agentId = agentId;
            return this;
        }

        /**
         * 设置普通调度信息时，传入此次会话想要指定的客服组 groupId
         */
        public MQIntentBulider setScheduledGroup(String groupId) {
            this.groupId = groupId;
            return this;
        }

        /**
         * 设置会话进线规则
         *
         * @param scheduleRule 操作枚举
         * @return MQIntentBulider
         */
        public MQIntentBulider setScheduleRule(MQScheduleRule scheduleRule) {
            this.scheduleRule = scheduleRule;
            return this;
        }

        /**
         * 开启会话前是否自动发送消息设置
         *
         * @param msg 需要自动发送的消息
         */
        public MQIntentBulider setAutoMessage(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                intent.putExtra("auto_message", msg);
            }
            return this;
        }

        public Intent build() {
            Context context = BaseApplication.getInstance();
            // agentId and groupId are passed even when never set, in which case they are null,
            // together with the current rule.
            MQManager.getInstance(context).setScheduledAgentOrGroupWithId(agentId, groupId, scheduleRule);

            return intent;
        }
    }
}
