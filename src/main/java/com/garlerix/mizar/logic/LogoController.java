/*
 * Starts the logo screen's data loading by firing two API helper requests in a fixed order,
 * passing the receiver id card to BaseController.
 */
package com.garlerix.mizar.logic;

import com.garlerix.mizar.logic.apiutils.CommonApiUtils;
import com.garlerix.mizar.logic.apiutils.CouponApiUtils;
import com.garlerix.mizar.logic.controllers.BaseController;

/**
 * Logo页逻辑管理
 *
 */
public class LogoController extends BaseController {

	public LogoController(String receiverIDCard) {
		super(receiverIDCard);
	}

	/**
	 * Calls the chat-group request before the alert-activity request; this class handles neither
	 * result.
	 */
	public void loadingData() {
		getMeChatGroupVo();
		getalertactivity();
	}

	private void getMeChatGroupVo() {
		CommonApiUtils.getMeChatGroupVo();
	}

	private void getalertactivity() {
		CouponApiUtils.getalertactivity();
	}
}
