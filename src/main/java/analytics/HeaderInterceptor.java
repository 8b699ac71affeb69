/*
 * Adds every configured header to each outgoing request, logging each header name, then forwards
 * the rebuilt request down the chain.
 */
package analytics;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import logging.LoggerKt;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    /**
     * Raw map; each key is cast to String on every request, so a non-String key fails with
     * ClassCastException there.
     */
    private final Map headers;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        Iterator iterator = this.headers.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String k = (String) entry.getKey();
            LoggerKt.log("Adding header " + k);
            // Gives null for a null value and the value's toString otherwise.
            String value = Objects.toString(entry.getValue(), null);
            // addHeader appends, so a header already on the request keeps its value and gains a
            // second one.
            builder.addHeader((String) entry.getKey(), value);
        }

        builder.method(request.method(), request.body());
        Response response = chain.proceed(builder.build());

        return response;
    }

    public HeaderInterceptor(Map headers) {
        this.headers = headers;
    }
}
