package host;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import store.ResultStore;

/** Points the app's shipped settings at servers a test started on free ports, and waits on the app. */
public final class Services {
    private Services() {
    }

    public static void pointAt(int registryPort, int licencePort) throws Exception {
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), StandardCharsets.UTF_8);
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + registryPort)
                .replace("127.0.0.1:8181", "127.0.0.1:" + licencePort));
    }

    /** Runs the main looper until done holds (the app's work answers from other threads), at most 15 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
