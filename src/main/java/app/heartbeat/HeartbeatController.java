/*
 * Decides which heartbeat, if any, is due for a stats instance by asking HeartbeatStorage two
 * questions at one timestamp. Storage is fetched through storageProvider on every call rather than
 * held here. The Context constructor builds the default wiring and delegates to the three-argument
 * constructor, which takes storage, sources and executor directly. getComponent exposes the class
 * through HeartbeatComponentFactory.
 */
package app.heartbeat;

import android.content.Context;

import d5.d_2;
import d5.q_2;
import d5.w_2;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Combines the stored SDK and global heartbeat states into a single heartbeat type.
 */
public class HeartbeatController implements HeartbeatInfo {
    private static final ThreadFactory threadFactory = HeartbeatThreadFactory.getInstance();
    private final Set<HeartbeatSource> heartbeatSources;
    private y5.b_2 storageProvider;
    private final Executor executor;

    HeartbeatController(Context context, Set<HeartbeatSource> heartbeatSourcesProvider) {
        // Core size 0 with an unbounded queue means ThreadPoolExecutor starts a single worker only
        // when a task arrives. That worker runs queued tasks one at a time and ends after 30 idle
        // seconds.
        this(new w_2(
                        HeartbeatStorageProvider.create(context)),
                heartbeatSourcesProvider,
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 0,
                        /* maxPoolSize= */ 1,
                        /* keepAliveTime= */ 30,
                        TimeUnit.SECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory));
    }

    HeartbeatController(
            y5.b_2 storageProvider,
            Set<HeartbeatSource> heartbeatSources,
            Executor executor) {
        this.storageProvider = storageProvider;
        this.heartbeatSources = heartbeatSources;
        this.executor = executor;
    }

    public static d_2 getComponent() {
        return d_2
                .a(HeartbeatInfo.class)
                .b(q_2.i(Context.class))
                .b(q_2.j(HeartbeatSource.class))
                .e(HeartbeatComponentFactory.getInstance())
                .c();
    }

    @Override
    public HeartbeatType getHeartbeatInfo(String statsInstance) {
        // One timestamp is read first and passed to both checks, so they judge against the same
        // instant.
        long now = System.currentTimeMillis();

        // The boolean indicating if the sdk heartbeat should be sent
        boolean sdk = ((HeartbeatStorage) storageProvider.get()).shouldSendSdkHeartbeat(statsInstance, now);

        // The boolean indicating if the global user agent heartbeat should be sent
        boolean global = ((HeartbeatStorage) storageProvider.get()).shouldSendGlobalHeartbeat(now);

        // The result's code is sdk counted as 1 plus global counted as 2. Sdk true with global
        // false gives SDK (1), and both true gives COMBINED (3).
        if (sdk && global) {
            return HeartbeatType.COMBINED;
        } else if (global) {
            return HeartbeatType.GLOBAL;
        } else if (sdk) {
            return HeartbeatType.SDK;
        }

        return HeartbeatType.NONE;
    }
}
