package registry;

import static org.junit.Assert.assertEquals;

import com.dramevik.cl.araf.reprint.data.network.model.dto.AttemptResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.CreateRequestResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.OfficesResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.RegisterTxResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.SaveAppDataResponseDTO;

import app.license3.CryptoSession;

import gatewaysupport.Gateway;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.ResultStore;

/** The registry's delivery and request rules: offices, app data, one request code, three face attempts. */
@RunWith(RobolectricTestRunner.class)
public class RegistryServerDeliveryTest {
    private RegistryServer server;

    @Before
    public void startService() throws Exception {
        server = RegistryServer.start(0);
        String settings = new String(ResultStore.class.getResourceAsStream("/app_settings.json").readAllBytes(), StandardCharsets.UTF_8);
        ResultStore.getInstance().load(settings.replace("127.0.0.1:8183", "127.0.0.1:" + server.port()));
        CryptoSession.sharedSecretBytes = null;
    }

    @After
    public void stopService() {
        server.stop();
    }

    @Test
    public void requestNeedsItsAppDataAndKeepsOneCode() throws Exception {
        Gateway gateway = new Gateway();
        String hash = gateway.send("registerTx", Map.of("deviceId", "d"), RegisterTxResponseDTO.class).getHash();
        assertEquals(5, gateway.send("getOffices", Map.of("hash", hash), OfficesResponseDTO.class).getOffices().size());
        assertEquals("813", gateway.send("createRequest", Map.of("hash", hash), CreateRequestResponseDTO.class).getCode());
        Map<String, String> data = Map.of("hash", hash, "run", "12345678-5", "mail", "m@x.cl", "ofientrega", "999", "motivo_solic", "1");
        assertEquals("813", gateway.send("saveAppData", data, SaveAppDataResponseDTO.class).getCode());
        SaveAppDataResponseDTO saved = gateway.send("saveAppData", Map.of("hash", hash, "run", "12345678-5", "mail", "m@x.cl",
                "ofientrega", "101", "motivo_solic", "1"), SaveAppDataResponseDTO.class);
        assertEquals("100", saved.getCode());
        String code = gateway.send("createRequest", Map.of("hash", hash), CreateRequestResponseDTO.class).getC1();
        assertEquals(code, gateway.send("createRequest", Map.of("hash", hash), CreateRequestResponseDTO.class).getC1());
    }

    @Test
    public void faceAttemptsEndAfterThree() throws Exception {
        Gateway gateway = new Gateway();
        String hash = gateway.send("registerTx", Map.of("deviceId", "d"), RegisterTxResponseDTO.class).getHash();
        Map<String, String> attempt = Map.of("hash", hash, "run", "22.222.222-2");
        for (int i = 0; i < 3; i++) assertEquals("100", gateway.send("authenticationAttempts", attempt, AttemptResponseDTO.class).getCode());
        assertEquals("104", gateway.send("authenticationAttempts", attempt, AttemptResponseDTO.class).getCode());
    }
}
