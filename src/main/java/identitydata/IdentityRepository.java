package identitydata;

import com.dramevik.cl.araf.reprint.data.network.model.dto.CommuneResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateAppResponseDTO;
import com.dramevik.cl.araf.reprint.data.network.model.dto.ValidateInfoResponseDTO;

import gatewaysupport.Gateway;

import java.io.IOException;
import java.util.Map;

/**
 * The service's checks of a RUN within the registered transaction: the app (validateApp), then the
 * person's data (validateInfo), as the older flow asks them.
 */
public class IdentityRepository {
    public final Gateway gateway;

    public IdentityRepository(Gateway gateway) {
        this.gateway = gateway;
    }

    public ValidateInfoResponseDTO validate(String hash, String run) throws IOException {
        Map<String, String> fields = Map.of("hash", String.valueOf(hash), "run", run);
        ValidateAppResponseDTO app = gateway.send("validateApp", fields, ValidateAppResponseDTO.class);
        if (!"100".equals(app.getCode())) {
            return new ValidateInfoResponseDTO(app.getStatus(), app.getCode(), app.getMessage(), app.getInitVector(),
                    "", "", "", "", "", "", "");
        }
        return gateway.send("validateInfo", fields, ValidateInfoResponseDTO.class);
    }

    /** The communes the service offers for the commune question. */
    public CommuneResponseDTO communes(String hash, String run) throws IOException {
        return gateway.send("getCommuneDom", Map.of("hash", String.valueOf(hash), "run", run), CommuneResponseDTO.class);
    }
}
