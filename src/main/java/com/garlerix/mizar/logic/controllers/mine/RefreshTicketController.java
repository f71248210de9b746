/*
 * Renews the stored user ticket. It reads the saved refresh token and sends it to the account
 * service. If the response carries a new ticket, it stores that ticket and shows a toast. A null
 * ticket in the response is only logged, which leaves the saved ticket as it was. The method is
 * static, so callers need no instance.
 */
package com.garlerix.mizar.logic.controllers.mine;

import android.content.Context;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.apis.AccountApi;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.Map;

public class RefreshTicketController {

    private static final AccountApi ACCOUNT_API = ApiFactory.getInstance().getApiService(AccountApi.class);

    public static void refreshTicket() {
        final Context context = BaseApplication.getInstance();
        // A ticket must already be saved through UserInfoUtils, because the refresh token is read
        // from it before any request is built.
        String refreshToken = UserInfoUtils.readUserTicketVo().getRefreshToken();
        Map<String, String> paramMap = new MapBuilder<String, String>().add("refreshToken", String.valueOf(refreshToken)).getMap();
        String paramString = ControllersUtils.formatParamString(paramMap);
        ACCOUNT_API.refreshTicket(paramMap, paramString).enqueue(new BaseCallback<ApiModel<UserTicketVo>>() {
            @Override
            public void onSuccess(ApiModel<UserTicketVo> data, String successMsg) {
                final UserTicketVo userTicketVo = data.get();
                // The stored ticket is overwritten only by a non-null payload, so a successful
                // call with an empty body cannot wipe the saved ticket.
                if (userTicketVo != null) {
                    UserInfoUtils.writeUserTicketVo(userTicketVo);
                    ToastTool.show("\u5237\u65b0 ticket \u6210\u529f\uff01");
                } else {
                    Logger.w("userTicketVo == null");
                }
            }
        });
    }

}
