/*
 * Adapts a Retrofit callback so that results are delivered on the given Executor and failures
 * become InvalidRequestException. An ApiModel body with code 200 reaches the delegate's
 * onResponse. Any other ApiModel code, a non-ApiModel body, or a transport error reaches
 * onFailure. An HTTP 401 while retryCount is below 3 instead starts a ticket refresh through
 * TicketCallback. That callback stores the new ticket and replays the request under a fresh
 * ExecutorCallback with the count raised by one.
 */
package retrofit2;

import com.base.platform.utils.java.MapBuilder;
import com.garlerix.mizar.R;
import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.logic.controllers.ControllersUtils;
import com.garlerix.mizar.utils.ApiFactory;
import com.garlerix.mizar.utils.Common;
import com.garlerix.mizar.utils.Logger;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.tools.NetUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Wraps a callback to make it be invoked using an {@link Executor}.
 */
public final class ExecutorCallback<T> implements Callback<T> {
    /**
     * HTTP statuses whose reason phrase is replaced by a fixed Chinese message in onResponse.
     */
    private static final int TICKET_ERROR = 400; //tiket错误
    private static final int TICKET_OUT_OF_DATE = 401; //ticket过期
    private static final int SIGNATURE_ERROR = 403; //签名错误
    private final Executor callbackExecutor;
    private final Callback<T> delegate;
    /**
     * The call that gets replayed after a ticket refresh. TicketCallback enqueues it and hands the
     * next callback a clone, because a Retrofit call can run only once.
     */
    private final Call<T> originalCall;
    /**
     * Number of refresh-and-replay rounds already done for this request chain.
     */
    private int retryCount;

    ExecutorCallback(Executor callbackExecutor, Callback<T> delegate, Call<T> originalCall, int retryCount) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
        this.originalCall = originalCall;
        this.retryCount = retryCount;
    }

    @Override
    public void onResponse(final Call<T> call, final Response<T> response) {
        // All handling runs on callbackExecutor, so the delegate always hears back on that
        // executor's thread.
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (response.body() instanceof ApiModel) {
                    ApiModel apiModel = (ApiModel) response.body();
                    // The business code in the body decides success. Any code other than 200 fails
                    // with the body's code, message and data, even on an HTTP 2xx.
                    if (apiModel.code() == 200) {
                        delegate.onResponse(call, response);
                    } else {
                        delegate.onFailure(call, new InvalidRequestException(apiModel.code(), apiModel.message(), apiModel.data()));
                    }
                } else {
                    // Statuses 400, 401 and 403 get fixed messages. Every other status keeps the
                    // server's reason phrase.
                    int code = response.code();
                    String msg;
                    switch (code) {
                        case TICKET_ERROR:
                            msg = "ticket错误";
                            break;
                        case TICKET_OUT_OF_DATE:
                            msg = "ticket过期";
                            break;
                        case SIGNATURE_ERROR:
                            msg = "签名错误";
                            break;
                        default:
                            msg = response.message();
                            break;
                    }
                    InvalidRequestException e;
                    try {
                        // The data field combines the error body text and the request URL. If
                        // reading the body throws IOException, a placeholder text is used instead.
                        e = new InvalidRequestException(code, msg, "errorBody : " + response.errorBody().string() + "\n requestUrl : " + response.raw().request().url().toString());
                    } catch (IOException ioException) {
                        e = new InvalidRequestException(code, msg, "IOException throwed");
                    }

                    // For a 401 under the retry limit the delegate is not told here.
                    // TicketCallback later either replays the call or reports this same exception.
                    if (response.code() == TICKET_OUT_OF_DATE && retryCount < 3) {
                        refreshTicket(e, retryCount);
                    } else {
                        delegate.onFailure(call, e);
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(final Call<T> call, final Throwable t) {
        // Every transport failure is logged before it is mapped to a user-facing message.
        Logger.e(new Exception(t));
        callbackExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The checks run in order: a timeout first, then no network, then anything else
                // reported as server maintenance. All of them use code 0 and "{}" data.
                if (t instanceof SocketTimeoutException) {
                    InvalidRequestException exception = new InvalidRequestException(0, "请求超时", "{}");
                    delegate.onFailure(call, exception);
                } else {
                    InvalidRequestException exception;
                    if (!NetUtils.isConnected()) {
                        exception = new InvalidRequestException(0, Common.getResString(R.string.str_network_invalid_tip), "{}");

                    } else {
                        exception = new InvalidRequestException(0, "服务器正在维护，请稍后再试~", "{}");
                    }
                    delegate.onFailure(call, exception);
                }

            }
        });
    }


    private void refreshTicket(InvalidRequestException originalException, final int retryCount) {
        UserTicketVo userTicketVo = UserInfoUtils.readUserTicketVo();
        // The stored ticket is blanked and saved before the refresh request. If the refresh fails,
        // it stays blank.
        userTicketVo.setTicket("");
        UserInfoUtils.writeUserTicketVo(userTicketVo);
        String refreshToken = userTicketVo.getRefreshToken();
        // String.valueOf turns a missing refresh token into the text "null" rather than failing.
        Map<String, String> params = new MapBuilder<String, String>()
                .add("refreshToken", String.valueOf(refreshToken)).getMap();
        String str = ControllersUtils.formatParamString(params);
        ApiFactory.ACCOUNT_API.refreshTicket(params, str).enqueue(new TicketCallback<>(callbackExecutor, originalCall, delegate, originalException, retryCount));
    }
}
