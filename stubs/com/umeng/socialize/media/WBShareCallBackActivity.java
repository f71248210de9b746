package com.umeng.socialize.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;

/**
 * Stand-in for the Umeng Weibo share callback activity (the base of WBShareActivity). Weibo never
 * calls back here: share results come straight from ShareAction, so the activity closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }

    public void onResponse(BaseResponse response) {
        finish();
    }
}
