/*
 * Records analytic events and uploads them in batches. logEvent adds each event to persistent
 * storage and to an in-memory buffer. flush first checks the network, then builds an AnalyticsData
 * snapshot from the environment values, the device source and all stored events, and sends it
 * asynchronously through the server's call. A successful response removes only the sent events
 * from storage. An empty store, a missing network, a transport error or a non-2xx status all reach
 * the caller through the failure listener. Factory builds one from a Context and a Configuration:
 * file-backed storage wrapped in a cache, a device info provider, a server client and a network
 * checker.
 */
package analytics2;

import android.content.Context;

import analytics.AnalyticsClient;
import analytics.NetworkChecker;
import analytics.NetworkCheckerImpl;

import analytics3.AnalyticsData;
import analytics3.DeviceInfo;

import app.config.ConfigStore;
import app.config.DeviceInfoProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import storage.CachedEventStorage;
import storage.EventStorage;
import storage.FileEventStorage;

import com.dramevik.logging.network.AnalyticsServer;

import buffer.EventBuffer;

import licensing.api.LicenseSource;

import logging.Logger;

import util.DefaultMarker;
import util.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import event.LogEvent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AnalyticsManager {
    /**
     * Shared Factory behind the static create method; the null marker only selects Factory's
     * public constructor.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Created by the constructor instead of being injected, so every manager gets its own buffer.
     */
    private final EventBuffer eventBuffer;
    private final EventStorage eventStorage;
    private final ConfigStore environment;
    private final AnalyticsServer analyticsServer;
    private final NetworkChecker networkChecker;

    /**
     * Storage is written before the buffer, and flush reads only storage. A null type or event
     * fails its precondition before either is touched.
     */
    public final void logEvent(String type, Object event) {
        Preconditions.checkNotNull(type, "type");
        Preconditions.checkNotNull(event, "event");
        LogEvent logEvent = new LogEvent(type, event, null, 4, null);
        this.eventStorage.add(logEvent);
        this.eventBuffer.add(logEvent);
    }

    /**
     * All four collaborators must be non-null; the buffer is never passed in.
     */
    public AnalyticsManager(EventStorage eventStorage, ConfigStore environment, AnalyticsServer analyticsServer, NetworkChecker networkChecker) {
        Preconditions.checkNotNull(eventStorage, "eventStorage");
        Preconditions.checkNotNull(environment, "environment");
        Preconditions.checkNotNull(analyticsServer, "analyticsServer");
        Preconditions.checkNotNull(networkChecker, "networkChecker");
        this.eventStorage = eventStorage;
        this.environment = environment;
        this.analyticsServer = analyticsServer;
        this.networkChecker = networkChecker;
        this.eventBuffer = new EventBuffer();
    }

    public static final AnalyticsManager create(Context context, Configuration config, LicenseSource identifier) {
        return FACTORY.create(context, config, identifier);
    }

    /**
     * The events list is taken from storage at this moment, and its size later decides how many
     * stored events a successful send removes.
     */
    private final AnalyticsData buildAnalyticsData() {
        Map<String, Object> values = this.environment.getValues();
        DeviceInfo source = this.environment.getSource();
        List<LogEvent> events = this.eventStorage.getAll();
        return new AnalyticsData(values, source, events);
    }

    /**
     * Events logged while the request is in flight are not in analyticsData, so they survive the
     * success path below and go out on a later flush.
     */
    private final void sendData(AnalyticsData analyticsData, final ResultListener resultListener) {
        Logger.log("Sending analytics data");
        this.analyticsServer.sendLogs(analyticsData).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                Preconditions.checkNotNull(call, "call");
                Preconditions.checkNotNull(t, "t");
                Logger.log("Failed to send analytics " + t.getMessage());
                resultListener.onError(t);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Preconditions.checkNotNull(call, "call");
                Preconditions.checkNotNull(response, "response");
                if (response.isSuccessful()) {
                    Logger.log("Events sent successfully");
                    // Sent events are removed from storage only after a 2xx response, so failed
                    // sends keep the events for a later flush.
                    // Storage only appends, so the sent events are the first ones it holds.
                    List<LogEvent> remaining = new ArrayList<>(AnalyticsManager.this.eventStorage.getAll());
                    // Example: 3 events were sent and storage now holds 5, so the first 3 are cut
                    // and 2 remain. The min keeps subList in range if storage shrank meanwhile,
                    // for example 2 held and 3 sent clears them all.
                    remaining.subList(0, Math.min(remaining.size(), analyticsData.getEvents().size())).clear();
                    // Storage is rewritten as clear plus re-add, which keeps the remaining events
                    // in their original order.
                    AnalyticsManager.this.eventStorage.clear();
                    for (LogEvent event : remaining) {
                        AnalyticsManager.this.eventStorage.add(event);
                    }
                    resultListener.onSuccess();
                    return;
                }
                Logger.log("Sending events failed: " + response);
                // Storage is left untouched on a non-2xx status, and the error text carries the
                // status code and message.
                resultListener.onError(new Throwable("Failed to send events, status code: " + response.code() + " " + response.message()));
            }
        });
    }

    private final void buildAndSend(ResultListener resultListener) {
        Logger.log("Building analytics data");
        AnalyticsData buildAnalyticsData = buildAnalyticsData();
        // An empty store makes no network call and reports a failure, not a success, to the
        // caller.
        if (!buildAnalyticsData.getEvents().isEmpty()) {
            Logger.log("Sending " + buildAnalyticsData.getEvents().size() + " analytic events");
            sendData(buildAnalyticsData, resultListener);
            return;
        }
        resultListener.onError(new Throwable("No events to send"));
    }

    /**
     * Both listeners are required; the success listener takes no arguments, and the failure
     * listener receives the Throwable.
     */
    public final void flush(Function0 successListener, Function1 failureListener) {
        Preconditions.checkNotNull(successListener, "successListener");
        Preconditions.checkNotNull(failureListener, "failureListener");
        // With no network available, the failure listener is called and nothing is sent.
        if (this.networkChecker.isAvailable()) {
            buildAndSend(new ResultCallback(successListener, failureListener));
        } else {
            new ResultCallback(successListener, failureListener).onError(new Throwable("No network available"));
        }
    }

    public static final class Factory {
        public Factory(DefaultMarker marker) {
            this();
        }

        private Factory() {
        }

        /**
         * Each call builds fresh storage, provider, server and checker, all derived from the given
         * context, config and identifier.
         */
        public final AnalyticsManager create(Context context, Configuration config, LicenseSource identifier) {
            Preconditions.checkNotNull(context, "context");
            Preconditions.checkNotNull(config, "config");
            Preconditions.checkNotNull(identifier, "identifier");
            return new AnalyticsManager(new CachedEventStorage(new FileEventStorage(identifier, context, 1048576L)), new DeviceInfoProvider(config.getAdditionalReportInfo(), context), new AnalyticsClient(config).createAnalyticsServer(), new NetworkCheckerImpl(context, config.getSendingNetwork()));
        }
    }
}
