/*
 * Stateless singleton whose a(...) builds a new HeartbeatController on each call, passing it the
 * Context and HeartbeatSource set taken from the container. HeartbeatController.getComponent hands
 * out this instance.
 */
package app.heartbeat;

import android.content.Context;

import d5.e_2;
import d5.h_2;

final class HeartbeatComponentFactory implements h_2 {
    private static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    private HeartbeatComponentFactory() {
    }

    public static h_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object a(e_2 container) {
        return new HeartbeatController(
                (Context) container.a(Context.class),
                container.b(HeartbeatSource.class));
    }
}
