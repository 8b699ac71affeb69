/*
 * Runs a local RegistryServer on a free port and points the app's shipped settings at it. It then
 * drives Gateway through one session: registerTx yields a hash, and validateInfo with that hash
 * answers according to the RUN sent. The server is started before and stopped after each test, so
 * no test shares one.
 */
package gatewaysupport;

import static org.junit.Assert.assertEquals;

import com.dramevik.cl.araf.reprint.data.network.model.dto.RegisterTxResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateInfoResponseDTO;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import registry.RegistryServer;

import store.ResultStore;

/** The registry protocol both ways: the session and the encrypted fields. */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    private RegistryServer server;

    @Before
    public void startService() throws Exception {
        // Port 0 lets the system pick a free port, which server.port() then reports.
        server = RegistryServer.start(0);
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), StandardCharsets.UTF_8);
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + server.port()));
    }

    @After
    public void stopService() {
        server.stop();
    }

    @Test
    public void encryptedFieldsReachTheServiceAndItsAnswersAreDecrypted() throws Exception {
        Gateway gateway = new Gateway();
        gateway.openSession();
        String hash = gateway.send("registerTx", Map.of("deviceId", "d"), RegisterTxResponseDTO.class).getHash();
        // The hash returned by registerTx is sent back with each validateInfo request.
        ValidateInfoResponseDTO info = gateway.send("validateInfo", Map.of("hash", hash, "run", "12345678-5"), ValidateInfoResponseDTO.class);
        assertEquals("100", info.getCode());
        assertEquals("maria@example.org", info.getEmail());
        // A different RUN under the same hash gets code 101 instead of 100.
        assertEquals("101", gateway.send("validateInfo", Map.of("hash", hash, "run", "11111111-1"), ValidateInfoResponseDTO.class).getCode());
    }
}
