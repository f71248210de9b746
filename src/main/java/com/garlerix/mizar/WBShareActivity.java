/*
 * Wraps the share SDK's Weibo callback activity so that a NullPointerException thrown by the
 * parent, whether during creation, on a new intent or on a share response, closes the screen and
 * logs an error rather than crashing the app.
 */
package com.garlerix.mizar;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.umeng.socialize.media.WBShareCallBackActivity;
import com.garlerix.mizar.utils.Logger;

public class WBShareActivity extends WBShareCallBackActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			// A failure here leaves the activity half created, so the catch finishes it at once
			// instead of letting it show.
			super.onCreate(savedInstanceState);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微博分享出错!");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			super.onNewIntent(intent);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微博分享出错!");
		}
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {
		try {
			super.onResponse(baseResponse);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
			Logger.e("友盟微博分享失败!");
		}
	}
}
