/*
 * Controller for an in-app web page. It stores the page URL and a transparency flag on its model
 * and decides which navigations the page handles natively. interceptRequest returns true when it
 * has handled the URL itself and false when it leaves the URL alone.
 */
package com.garlerix.mizar.logic.controllers.common;

import android.net.Uri;
import android.text.TextUtils;

import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.activity.order.CouponActivity;
import com.garlerix.mizar.logic.controllers.BaseController;
import com.garlerix.mizar.logic.imodel.common.IWebModel;
import com.garlerix.mizar.logic.uimodels.common.WebModel;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.XbJsInterface;

public class WebController extends BaseController<WebModel, IWebModel> {
	
	public WebController(String receiverIDCard) {
		super(receiverIDCard);
	}
	
	public void setUrl(String url) {
		getModel().setUrl(url);
	}
	
	public void setShowTransparent(boolean isShowTransparent) {
		getModel().setShowTransparent(isShowTransparent);
	}
	
	public boolean interceptRequest(String url, XbJsInterface xbJsInterface) {
		Logger.d("url = " + url);
		if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
			final String scheme = Uri.parse(url).getScheme().trim();
			if (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
				// Markers are matched with contains on the whole URL, so they can sit in the path,
				// query or fragment. The close check runs first, so a URL carrying both markers
				// only closes.
				if (url.contains("closeRedeemedWebpage")) {
					xbJsInterface.finish();
					return true;
				}
				if (url.contains("jumpCouponList")) {
					// A user who is not logged in is sent to the login screen instead of the
					// coupon list. The target screen goes to the bridge as a class-name string.
					boolean isLogin = UserInfoUtils.isLogin();
					if (isLogin) {
						xbJsInterface.jumpActivity(CouponActivity.class.getName());
					} else {
						xbJsInterface.jumpActivity(MineLoginActivity.class.getName());
					}
					return true;
				}
			}
		}
		return false;
	}
}
