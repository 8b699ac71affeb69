/*
 * Singleton ThreadFactory that gives every thread it creates the same fixed name, so the heartbeat
 * executor's worker is easy to spot in thread dumps.
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

final class HeartbeatThreadFactory implements ThreadFactory {
    private static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    private HeartbeatThreadFactory() {
    }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
