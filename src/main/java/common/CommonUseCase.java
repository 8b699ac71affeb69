package common;

import com.dramevik.cl.araf.reprint.data.network.model.dto.OfficesDetailResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.OfficesResponseDTO;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import session.SessionStore;

/** Opens the encrypted session with the registry service that every later request uses. */
public class CommonUseCase {
    public final Gateway gateway;

    public CommonUseCase(Gateway gateway) {
        this.gateway = gateway;
    }

    public void generateSessionKey() throws IOException {
        gateway.openSession();
    }

    /** The offices where a card can be delivered, with their regions and communes. */
    public List<OfficesDetailResponseDTO> getOffices() throws IOException {
        OfficesResponseDTO answer = gateway.send("getOffices",
                Map.of("hash", SessionStore.Companion.getInstance().baseModel.getHash()), OfficesResponseDTO.class);
        if ("KO".equals(answer.getStatus())) throw new IOException(answer.getMessage());
        return answer.getOffices();
    }
}
