package crypto;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;

import errors.ErrorCode;
import exceptions.CryptoException;

/**
 * Holds the challenge and response of a session together with a payload buffer.
 * The payload buffer holds a bitmask, the wrapped session key and the handshake keys.
 */
public class SessionBlock {
    public byte[] challenge;
    public byte[] response;

    /**
     * By default the payload buffer is filled with zeros.
     */
    private byte[] buffer;

    public SessionBlock(byte[] challenge, byte[] response) {
        this(challenge, response, new byte[113]);
    }

    public SessionBlock(byte[] challenge, byte[] response, byte[] payload) {
        this.challenge = challenge;
        this.response = response;
        this.buffer = payload;
    }

    /**
     * Wraps the given session key into the payload and copies the given handshake keys.
     * Byte 0 of the payload is a mask: 1 session key, 2 client key, 4 server key.
     */
    public void setKeyMaterial(Key sessionKey,
                               byte[] clientKey,
                               byte[] serverKey,
                               KeyWrapper wrapper) throws GeneralSecurityException {
        if (sessionKey != null && wrapper != null) {
            wrapper.wrapKey(sessionKey, buffer, 1);
            this.buffer[0] = 1;
        }

        if (clientKey != null) {
            System.arraycopy(clientKey, 0, this.buffer, 49, 32);
            this.buffer[0] |= 2;
        }

        if (serverKey != null) {
            System.arraycopy(serverKey, 0, this.buffer, 81, 32);
            this.buffer[0] |= 4;
        }

    }

    public int copyPayloadTo(byte[] output, int index) {
        System.arraycopy(this.buffer, 49, output, index, 64);
        return 64;
    }

    public Key unwrapKey(KeyWrapper wrapper) throws CryptoException, GeneralSecurityException {
        if ((this.buffer[0] & 1) == 0) {
            throw new CryptoException(ErrorCode.INVALID_SESSION_STATE);
        } else {
            return wrapper.unwrapKey(this.buffer, 1);
        }
    }

    public byte[] getChallenge() {
        return this.challenge;
    }

    void updateDigest(MessageDigest digest) throws CryptoException {
        if (this.buffer[0] == 7) {
            digest.update(this.buffer, 49, 64);
            digest.update(this.challenge);
        } else {
            throw new CryptoException(ErrorCode.INVALID_SESSION_STATE);
        }
    }
}
