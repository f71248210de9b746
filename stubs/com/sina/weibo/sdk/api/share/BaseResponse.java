package com.sina.weibo.sdk.api.share;

/**
 * Stand-in for the Weibo SDK share response base type that WBShareCallBackActivity.onResponse
 * receives.
 */
public abstract class BaseResponse {
}
