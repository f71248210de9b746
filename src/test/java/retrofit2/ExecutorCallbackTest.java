package retrofit2;

import static org.junit.Assert.assertEquals;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

/** What reaches the caller when the server answers with an HTTP error instead of the API's envelope. */
public class ExecutorCallbackTest {

    @Test
    public void anHttpErrorWithoutTheEnvelopeReachesTheCallerAsAFailure() {
        final Throwable[] failure = new Throwable[1];
        Callback<String> caller = new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                failure[0] = t;
            }
        };
        okhttp3.Response raw = new okhttp3.Response.Builder().code(503).message("Service Unavailable")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build();
        new ExecutorCallback<>(Runnable::run, caller, null, 0)
                .onResponse(null, Response.<String>error(ResponseBody.create(null, "maintenance"), raw));
        assertEquals(503, ((InvalidRequestException) failure[0]).getCode());
    }
}
