package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.ConnectionType;
import analytics.server.AnalyticsUploadServer;
import analytics2.AnalyticsManager;
import analytics2.Configuration;
import android.app.Application;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLoggerTest {
    private AnalyticsUploadServer server;

    @After
    public void tearDown() {
        AppLogger.enabled = false;
        AppLogger.logger = null;
        server.stop();
    }

    @Test
    public void captureEventsReachTheServerThroughTheManager() throws Exception {
        server = new AnalyticsUploadServer(0);
        Application app = RuntimeEnvironment.getApplication();
        AppLogger.logger = AnalyticsManager.create(app,
                new Configuration(server.url(), new HashMap<>(), ConnectionType.DEFAULT, new HashMap<>()), new SdkNameProvider(app));
        AppLogger.enabled = true;

        AppLogger.log(new CaptureEvent(EventType.CAPTURE, Map.of("mode", "TRACK_FACE_LIVENESS_HIGH")));
        AppLogger.flush();

        for (int i = 0; i < 50 && server.uploads().isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(1, server.uploads().size());
        assertTrue(server.uploads().get(0).body.contains("\"type\":\"CAPTURE\",\"mode\":\"TRACK_FACE_LIVENESS_HIGH\"}"));
    }
}
