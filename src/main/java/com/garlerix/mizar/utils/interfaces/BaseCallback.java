/*
 * Retrofit callback base that sends a 200 response's body and message to onSuccess. Only
 * InvalidRequestException failures reach onFailed, and error code 9000019 additionally sends the
 * user to the login screen.
 */
package com.garlerix.mizar.utils.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.base.platform.android.application.BaseApplication;
import com.base.platform.utils.android.ToastTool;
import com.garlerix.mizar.android.ui.activity.mine.MineLoginActivity;
import com.garlerix.mizar.android.ui.view.XbLoading;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UserInfoUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.InvalidRequestException;
import retrofit2.Response;

/**
 * 请求回调
 */

public abstract class BaseCallback<T> implements Callback<T>, ConnectServerInterface<T> {

    private static final int REQUEST_SUCCESS = 200;

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // onResponse is final, and any status code other than 200 throws IllegalStateException, so
        // subclasses only ever see 200 here.
        if (REQUEST_SUCCESS != response.code()) {
            throw new IllegalStateException("200以外不能回调onResponse");
        }
        T body = response.body();
        onSuccess(body, response.message());
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        if (t instanceof InvalidRequestException) {
            InvalidRequestException e = (InvalidRequestException) t;
            onFailed(call, e);
            // onFailed runs first, so its toast and loading dismissal happen before the re-login
            // redirect.
            if (e.getCode() == 9000019){
                loginAgain();
            }
            Logger.e(e.toString());
        }
    }

    /**
     * Does nothing when the login screen is already on top, so user info is not cleared twice and
     * a second login screen is not stacked. FLAG_ACTIVITY_NEW_TASK is needed because the start
     * comes from the application context.
     */
    protected void loginAgain(){
        BaseApplication application = BaseApplication.getInstance();
        Activity stackTopActivity = application.getStackTopActivity();
        if (!(stackTopActivity instanceof MineLoginActivity)) {
            UserInfoUtils.clearUserInfo(application);
            Intent intent = new Intent(application, MineLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    public abstract void onSuccess(T object, String message);

    /**
     * Default failure handling shows the exception message and dismisses the loading view; an
     * override that skips super loses both.
     */
    public void onFailed(Call<T> call, InvalidRequestException e) {
        ToastTool.show(e.getMessage());
        XbLoading.dismiss();
    }
}
