/*
 * Kotlin zero-argument function used as AnalyticsClient's lazy initializer; each invoke builds a
 * fresh HttpLoggingInterceptor at level NONE, so nothing is logged.
 */
package analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.logging.HttpLoggingInterceptor;

final class NoneLoggingProvider extends Lambda implements Function0 {
    public static final NoneLoggingProvider INSTANCE = new NoneLoggingProvider();

    NoneLoggingProvider() {
        super(0);
    }

    @Override
    public final HttpLoggingInterceptor invoke() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
