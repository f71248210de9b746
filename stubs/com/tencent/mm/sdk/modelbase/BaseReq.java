package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK request base type that WXCallbackActivity.onReq receives.
 */
public abstract class BaseReq {
}
