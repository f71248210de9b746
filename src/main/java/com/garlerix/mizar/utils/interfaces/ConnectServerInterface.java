/*
 * Two callbacks: one for a successful body with its message, one for a request failure.
 */
package com.garlerix.mizar.utils.interfaces;

import retrofit2.Call;
import retrofit2.InvalidRequestException;

/**成功后错误请求回调接口*/

public interface ConnectServerInterface<T> {

    void onSuccess(T object, String message);

    void onFailed(Call<T> call, InvalidRequestException e);

}
