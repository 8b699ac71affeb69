/*
 * Robolectric tests of AnalyticsManager against an AnalyticsUploadServer made fresh for each test.
 * Each test builds managers with the manager helper and logs events. The flush helper then blocks
 * until a flush listener fires and returns its outcome as text, which the tests compare with the
 * server's recorded uploads. All managers in a test share the application's event storage, so a
 * manager built later sends events that an earlier one logged.
 */
package analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.ConnectionType;
import analytics.server.AnalyticsUploadServer;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import storage.FileEventStorage;
import unnamed.SdkNameProvider;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    /**
     * One application for the whole class. Its files and connectivity service are shared by the
     * managers and the storage each test reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AnalyticsUploadServer server;

    @Before
    public void startServer() throws Exception {
        // Stopped in stopServer, so uploads() counts only the current test's requests.
        server = new AnalyticsUploadServer(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Every manager gets the same apikey header and loggerLib extra, which the upload test finds
     * in the request.
     */
    static AnalyticsManager manager(Context context, String host, ConnectionType network) {
        Map<String, Object> headers = new HashMap<>();
        headers.put("apikey", "key-1");
        Map<String, Object> extra = new HashMap<>();
        extra.put("loggerLib", "1.0.2");
        return AnalyticsManager.create(context, new Configuration(host, headers, network, extra), new SdkNameProvider(context));
    }

    /** The outcome given to flush's listeners: "sent", the error's message, or null if neither was called. */
    static String flush(AnalyticsManager manager) throws InterruptedException {
        // Counted down by whichever listener fires, releasing the await below.
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets both lambdas write the outcome.
        String[] outcome = new String[1];
        manager.flush(() -> {
            outcome[0] = "sent";
            done.countDown();
            return Unit.INSTANCE;
        }, error -> {
            outcome[0] = ((Throwable) error).getMessage();
            done.countDown();
            return Unit.INSTANCE;
        });
        // Waits at most 5 seconds. The await's result is ignored, so on timeout the outcome stays
        // null.
        done.await(5, TimeUnit.SECONDS);
        return outcome[0];
    }

    @Test
    public void loggedEventIsStored() {
        manager(app, server.url(), ConnectionType.DEFAULT).logEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"));

        // A second storage built over the same application and name provider sees the event, so
        // logEvent has persisted it by the time it returns.
        FileEventStorage stored = new FileEventStorage(new SdkNameProvider(app), app, 1048576L);
        assertEquals(1, stored.getAll().size());
        assertEquals("CAPTURE", stored.getAll().get(0).getType());
        assertEquals(Map.of("mode", "TRACK_DEFAULT"), stored.getAll().get(0).getData());
    }

    @Test
    public void flushSendsTheStoredEventsOnceAndClearsThem() throws Exception {
        AnalyticsManager manager = manager(app, server.url(), ConnectionType.DEFAULT);
        manager.logEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"));
        manager.logEvent("COMPRESSION", Map.of("method", "JPEG2000"));

        // Both logged events go out together in one request.
        assertEquals("sent", flush(manager));
        assertEquals(1, server.uploads().size());
        AnalyticsUploadServer.Upload upload = server.uploads().get(0);
        assertEquals("key-1", upload.headers.getFirst("apikey"));
        // Each event is sent with a datetime field, and its data keys are merged beside type.
        assertTrue(upload.body, upload.body.contains("{\"datetime\":"));
        assertTrue(upload.body, upload.body.contains("\"type\":\"CAPTURE\",\"mode\":\"TRACK_DEFAULT\"}"));
        assertTrue(upload.body, upload.body.contains("\"type\":\"COMPRESSION\",\"method\":\"JPEG2000\"}"));
        assertTrue(upload.body, upload.body.contains("\"APP\":{\"id\":\"com.araf.srcei.reimpresion\""));
        assertTrue(upload.body, upload.body.contains("\"loggerLib\":\"1.0.2\""));
        assertTrue(upload.body, upload.body.contains("\"osName\":\"Android\""));

        // Sent events are gone: the next flush has nothing to send and makes no request
        assertEquals("No events to send", flush(manager));
        assertEquals(1, server.uploads().size());
    }

    @Test
    public void eventLoggedWhileAnUploadIsUnderwayIsKeptForTheNextFlush() throws Exception {
        // Loopback server on a free port. Its handler logs a second event while the first upload
        // is still being answered.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AnalyticsManager manager = manager(app, "http://127.0.0.1:" + slow.getAddress().getPort() + "/", ConnectionType.DEFAULT);
        slow.createContext("/logs", exchange -> {
            // Logged mid-request, this event must not be cleared along with the events being sent.
            manager.logEvent("COMPRESSION", Map.of("method", "JPEG2000"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        slow.start();
        manager.logEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"));
        try {
            assertEquals("sent", flush(manager));
        } finally {
            slow.stop(0);
        }

        // A fresh manager sends only the event logged mid-upload; the first event was cleared
        // after its 200 answer.
        assertEquals("sent", flush(manager(app, server.url(), ConnectionType.DEFAULT)));
        assertTrue(server.uploads().get(0).body.contains("JPEG2000"));
        assertFalse(server.uploads().get(0).body.contains("TRACK_DEFAULT"));
    }

    @Test
    public void refusedUploadKeepsTheEventsForTheNextFlush() throws Exception {
        // The same server under an extra path answers 404, so the flush fails with a status text.
        AnalyticsManager wrongHost = manager(app, server.url() + "elsewhere/", ConnectionType.DEFAULT);
        wrongHost.logEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"));

        assertEquals("Failed to send events, status code: 404 Not Found", flush(wrongHost));
        // The failed flush kept the event, so a correctly addressed manager still sends it.
        assertEquals("sent", flush(manager(app, server.url(), ConnectionType.DEFAULT)));
        assertTrue(server.uploads().get(0).body.contains("TRACK_DEFAULT"));
    }

    @Test
    public void wifiOnlyConfigurationWaitsForWifi() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is mobile, so a WIFI-only manager must not upload.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        AnalyticsManager manager = manager(app, server.url(), ConnectionType.WIFI);
        manager.logEvent("CAPTURE", Map.of("mode", "TRACK_DEFAULT"));

        // The error names the network, and nothing reaches the server.
        assertEquals("No network available", flush(manager));
        assertEquals(0, server.uploads().size());

        // Once the active network turns to Wi-Fi, the same manager sends the kept event.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("sent", flush(manager));
    }
}
