package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the Umeng WeChat callback activity (the base of wxapi.WXEntryActivity). WeChat
 * never calls back here: share and sign-in results come straight from ShareAction / UMShareAPI,
 * so the activity closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onResp(BaseResp resp) {
        finish();
    }

    public void onReq(BaseReq req) {
        finish();
    }
}
