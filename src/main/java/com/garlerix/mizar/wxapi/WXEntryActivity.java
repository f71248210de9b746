/*
 * Extends the Umeng WeChat callback activity so that a NullPointerException from create, response
 * or request handling finishes the activity and logs an error instead of crashing. Any other
 * exception type still propagates.
 */
package com.garlerix.mizar.wxapi;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.garlerix.mizar.utils.Logger;

public class WXEntryActivity extends WXCallbackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// If the parent's creation throws a NullPointerException, the activity is finished
			// right away.
			super.onCreate(savedInstanceState);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微信分享出错!");
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		try {
			super.onResp(baseResp);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微信分享出错!");
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
		try {
			super.onReq(baseReq);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微信分享出错!");
		}
	}
}
