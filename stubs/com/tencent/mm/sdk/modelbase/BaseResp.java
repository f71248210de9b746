package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK response base type that WXCallbackActivity.onResp receives.
 */
public abstract class BaseResp {
}
