/*
 * Receives the reply to the ticket refresh started by ExecutorCallback. On success it persists the
 * new ticket data and replays the original request. On failure it reports the original 401
 * exception to the original callback.
 */
package retrofit2;

import com.garlerix.mizar.logic.apimodels.ApiModel;
import com.garlerix.mizar.logic.apimodels.account.UserTicketVo;
import com.garlerix.mizar.utils.UserInfoUtils;
import com.garlerix.mizar.utils.interfaces.BaseCallback;

import java.util.concurrent.Executor;

public final class TicketCallback<T> extends BaseCallback<ApiModel<UserTicketVo>> {

    private final Executor callbackExecutor;
    private final Callback<T> originalCallBack;
    private final InvalidRequestException originalException;
    private final Call<T> originalCall;
    private int retryCount;

    public TicketCallback(Executor callbackExecutor, Call<T> originalCall, Callback<T> original, InvalidRequestException originalException, int retryCount) {
        this.callbackExecutor = callbackExecutor;
        this.originalCall = originalCall;
        this.originalCallBack = original;
        this.originalException = originalException;
        this.retryCount = retryCount;
    }

    @Override
    public void onFailed(Call<ApiModel<UserTicketVo>> call, InvalidRequestException exception) {
        // The base class handles the refresh failure first. The original caller then receives the
        // earlier 401 exception, not the refresh error.
        super.onFailed(call, exception);
        originalCallBack.onFailure(originalCall, originalException);
    }

    @Override
    public void onSuccess(final ApiModel<UserTicketVo> data, String successMsg) {
        // The whole returned UserTicketVo is persisted, replacing the blanked ticket, before the
        // replay runs.
        UserInfoUtils.writeUserTicketVo(data.get());
        // The stored call is enqueued and its clone goes to the new ExecutorCallback, so the next
        // round again has an unexecuted call. The pre-increment passes, for example, 1 when the
        // count was 0, and refresh stops once the count reaches 3.
        originalCall.enqueue(new ExecutorCallback<>(callbackExecutor, originalCallBack, originalCall.clone(), ++retryCount));
    }
}
