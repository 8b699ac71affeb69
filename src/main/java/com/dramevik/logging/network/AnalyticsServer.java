/*
 * Retrofit call that POSTs AnalyticsData as the body to logs and discards any response body.
 */
package com.dramevik.logging.network;

import analytics3.AnalyticsData;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AnalyticsServer {
    @POST("logs")
    Call<Void> sendLogs(@Body AnalyticsData analyticsData);
}
