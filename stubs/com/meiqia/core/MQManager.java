package com.meiqia.core;

import android.content.Context;

/**
 * Stand-in for the Meiqia chat manager. It keeps the agent / group / rule that the next
 * conversation is scheduled to; there is no chat server behind it.
 */
public class MQManager {
    private static MQManager instance;

    private String scheduledAgentId;
    private String scheduledGroupId;
    private MQScheduleRule scheduleRule;

    private MQManager() {
    }

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void setScheduledAgentOrGroupWithId(String agentId, String groupId, MQScheduleRule scheduleRule) {
        this.scheduledAgentId = agentId;
        this.scheduledGroupId = groupId;
        this.scheduleRule = scheduleRule;
    }
}
