/*
 * Builds and reads the messages of a license activation exchange on top of SecureMessageCodec,
 * keeping per-session keys in a SessionBlock. parseSecureParams turns received bytes into a
 * session block whose key is set from the data. createRequest then builds the request, and
 * packFields and activate produce encrypted, signed messages. decrypt verifies a reply and then
 * replaces the session key. deactivate stores 32 bytes from received data as further key material.
 */
package licensing.protocol;

import crypto.KeyWrapper;
import crypto.SecureMessageCodec;
import crypto.SessionBlock;

import exceptions.LicenseException;
import errors.ErrorCode;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class ActivationProtocol extends SecureMessageCodec {

    public ActivationProtocol(KeyWrapper wrapper)
    {
        super(wrapper);
    }

    public byte[] decrypt(SessionBlock p, byte[] data)	throws LicenseException, GeneralSecurityException
    {
        try {
            // The numeric stage arguments are passed straight to the codec.
            return decryptAndVerify(p, 2, data);
        } finally {
            // Runs even if decryption or verification throws, so the session always moves to the
            // key derived for the next stage.
            p.setKeyMaterial( deriveSessionKey(p, 3), null, null, wrapper);
        }
    }

    public byte[] packFields(SessionBlock p, byte[]... fields) throws LicenseException, GeneralSecurityException
    {
        // Each field costs one length byte plus its bytes. Example: {0x01,0x02}, null encodes as
        // [2, 1, 2, 0], four bytes.
        int len = 0;
        for (byte[] field : fields) {
            len += 1;
            if (field != null)
                len += field.length;
        }
        byte[] encoded = new byte[len];
        int ofs = 0;
        for (byte[] field : fields) {
            if (field != null) {
                int i = field.length;
                // The length is stored in a single byte, and an empty field and a null field both
                // encode as one zero byte.
                encoded[(ofs++)] = ((byte)i);
                System.arraycopy(field, 0, encoded, ofs, i);
                ofs += i;
            } else {
                encoded[(ofs++)] = 0;
            }
        }
        return encryptAndSign(p, 1, encoded);
    }

    public byte[] createRequest(SessionBlock p) throws LicenseException, GeneralSecurityException
    {
        byte[] challenge = p.challenge;
        // Layout: 32 response bytes, the challenge, then a 64-byte block. Example: with a 32-byte
        // challenge the request is 128 bytes, with the payload at 64..95 and the SHA-256 digest at
        // 96..127.
        byte[] request = new byte[96 + challenge.length];
        System.arraycopy(p.response, 0, request, 0, 32);
        System.arraycopy(challenge, 0, request, 32, challenge.length);
        SecureRandom r = new SecureRandom();
        byte[] ki = new byte[32];
        r.nextBytes(ki);
        // The fresh 32 random bytes are stored in the block before its payload is copied into the
        // request.
        p.setKeyMaterial(null, ki, null, null);
        p.copyPayloadTo(request, 32 + challenge.length);

        MessageDigest sha2 = MessageDigest.getInstance("SHA-256");
        // The digest covers the 32 payload bytes followed by the challenge.
        sha2.update(request, 32 + challenge.length, 32);
        sha2.update(challenge);
        sha2.digest(request, 64 + challenge.length, 32);

        // Only the 64-byte payload-and-digest block is encrypted; the response and challenge stay
        // readable.
        this.wrapper.encryptInPlace(p.unwrapKey(this.wrapper), request, 32 + challenge.length, 64);

        return request;
    }

    public byte[] activate(SessionBlock p, byte[] tokenId, byte[] domainId) throws LicenseException, GeneralSecurityException {
        return packFields(p, new byte[][] { tokenId, domainId, "activate".getBytes() });
    }

    public void deactivate(SessionBlock p, byte[] data) throws GeneralSecurityException {
        // Data shorter than 32 bytes is zero-padded by copyOfRange.
        byte[] nw = Arrays.copyOfRange(data, 0, 32);
        p.setKeyMaterial(null, null, nw, null);
    }

    public SessionBlock parseSecureParams(byte[] data) throws LicenseException, GeneralSecurityException {
        // At least 65 bytes: a 32-byte key, a 32-byte challenge and a body of at least one byte.
        if (data.length < 65) {
            throw new LicenseException(ErrorCode.INVALID_DATA_LENGTH, "SP data has invalid length: " + data.length);
        }
        byte[] challenge = Arrays.copyOfRange(data, 32, 64);
        byte[] body = Arrays.copyOfRange(data, 64, data.length);
        SessionBlock p = new SessionBlock(body, challenge);
        SecretKeySpec key = new SecretKeySpec(data, 0, 32, "AES");
        p.setKeyMaterial(key, null, null, this.wrapper);
        return p;
    }
}
