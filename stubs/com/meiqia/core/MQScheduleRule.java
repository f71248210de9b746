package com.meiqia.core;

/**
 * Stand-in for the Meiqia rule for where a conversation goes when the chosen agent or group is
 * not available.
 */
public enum MQScheduleRule {
    REDIRECT_ENTERPRISE
}
