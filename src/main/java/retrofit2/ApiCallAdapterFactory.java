package retrofit2;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;

/**
 * Call adapter of the API services: every callback given to enqueue is wrapped in an
 * ExecutorCallback, which runs it on the main thread, turns an ApiModel code other than 200 into
 * onFailure, and refreshes an expired ticket and replays the call.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    private final Executor mainThreadExecutor;

    private ApiCallAdapterFactory(Executor mainThreadExecutor) {
        this.mainThreadExecutor = mainThreadExecutor;
    }

    public static ApiCallAdapterFactory create() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new ApiCallAdapterFactory(new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        });
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo>");
        }
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Call<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <R> Call<R> adapt(Call<R> call) {
                return new ApiCall<>(mainThreadExecutor, call);
            }
        };
    }

    static final class ApiCall<T> implements Call<T> {
        private final Executor mainThreadExecutor;
        private final Call<T> delegate;

        ApiCall(Executor mainThreadExecutor, Call<T> delegate) {
            this.mainThreadExecutor = mainThreadExecutor;
            this.delegate = delegate;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            if (callback == null) {
                throw new NullPointerException("callback == null");
            }
            // The ExecutorCallback keeps a fresh copy of the call: after a ticket refresh it
            // enqueues that copy, and a call that has run cannot run again.
            delegate.enqueue(new ExecutorCallback<>(mainThreadExecutor, callback, delegate.clone(), 0));
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("CloneDoesntCallSuperClone")
        @Override
        public Call<T> clone() {
            return new ApiCall<>(mainThreadExecutor, delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }
    }
}
