package common;

import gatewaysupport.Gateway;

import java.io.IOException;

/** Opens the encrypted session with the registry service that every later request uses. */
public class CommonUseCase {
    public final Gateway gateway;

    public CommonUseCase(Gateway gateway) {
        this.gateway = gateway;
    }

    public void generateSessionKey() throws IOException {
        gateway.openSession();
    }
}
