/*
 * Builds a Retrofit client for the AnalyticsServer interface. The constructor assembles one
 * OkHttpClient that first adds the configured headers and then passes each call through a logging
 * interceptor set to no logging. That client is paired with a Gson converter that serializes
 * LogEvent through FlattenedEventTypeAdapter and with the configured host as base URL.
 * createAnalyticsServer then hands out server implementations that all share this client.
 */
package analytics;

import com.dramevik.logging.network.AnalyticsServer;
import com.dramevik.logging.storage.FlattenedEventTypeAdapter;
import com.google.gson.GsonBuilder;

import event.LogEvent;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import analytics2.Configuration;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AnalyticsClient {
    private final Retrofit retrofit;
    /**
     * Resolved on first getLoggingInterceptor call, which the constructor makes, so each client
     * holds one interceptor instance.
     */
    private final Lazy loggingInterceptorLazy = LazyKt.lazy(NoneLoggingProvider.INSTANCE);

    private final OkHttpClient httpClient;

    private final HttpLoggingInterceptor getLoggingInterceptor() {
        Lazy lazy = this.loggingInterceptorLazy;

        return (HttpLoggingInterceptor) lazy.getValue();
    }

    /**
     * @param config Network configuration
     */
    public AnalyticsClient(Configuration config) {
        // Interceptors run in the order added, so the logging interceptor sees requests that
        // already carry the configured headers.
        OkHttpClient client = (new OkHttpClient.Builder()).addInterceptor(new HeaderInterceptor(config.getHeaders()))
                .addInterceptor(this.getLoggingInterceptor()).build();
        this.httpClient = client;
        Retrofit retrofit = (new Retrofit.Builder()).addConverterFactory(GsonConverterFactory.create(
                new GsonBuilder().registerTypeAdapter(LogEvent.class, new FlattenedEventTypeAdapter()).create()))
                .client(this.httpClient).baseUrl(config.getHost()).build();
        this.retrofit = retrofit;
    }

    public final AnalyticsServer createAnalyticsServer() {
        // Every returned implementation shares this Retrofit's base URL, converter and HTTP
        // client.
        Object server = this.retrofit.create(AnalyticsServer.class);

        return (AnalyticsServer) server;
    }

}
