/*
 * Checks ActivationProtocol's byte layouts by rebuilding them with the JDK's cipher and digest.
 * Activation data is split into a 32-byte session key, a 32-byte id and a body. The init request
 * is built from that data, and replies are sealed and opened under the session. The session from
 * parseSecureParams changes state as calls are made, so createRequest is called before any reply
 * is sealed or opened.
 */
package licensing.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import crypto.AesKeyWrapper;
import crypto.SessionBlock;
import exceptions.CryptoException;
import exceptions.LicenseException;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/** The licence protocol's framing, client to server and back. */
public class ActivationProtocolTest {

    private final ActivationProtocol protocol = new ActivationProtocol(new AesKeyWrapper());

    /** 32 bytes of session key, 32 bytes of id, then the body. */
    private static byte[] activationData(int bodyLength) {
        byte[] data = new byte[64 + bodyLength];
        for (int i = 0; i < data.length; i++) {
            // Each byte is i*7+1 cut to 8 bits, so key, id and body all differ and a misplaced
            // slice shows up in the comparisons.
            data[i] = (byte) (i * 7 + 1);
        }
        return data;
    }

    @Test
    public void initRequestCarriesIdAndBodyInClearAndTheClientKeyWithItsHashUnderTheSessionKey() throws Exception {
        byte[] data = activationData(5);
        SessionBlock session = protocol.parseSecureParams(data);
        byte[] request = protocol.createRequest(session);

        // 32 id bytes and the 5-byte body in clear, then 64 sealed bytes: 32+5+64 = 101.
        assertEquals(32 + 5 + 64, request.length);
        // Bytes 32 to 68 of the data, the id and then the body, open the request unchanged.
        assertArrayEquals(Arrays.copyOfRange(data, 32, 69), Arrays.copyOfRange(request, 0, 37));
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        // The sealed part opens as AES-CBC without padding, keyed by the first 32 data bytes, with
        // a zero IV; 64 bytes are exactly four blocks.
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(data, 0, 32, "AES"), new IvParameterSpec(new byte[16]));
        byte[] sealed = aes.doFinal(request, 37, 64);
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(sealed, 0, 32);
        sha.update(data, 64, 5);
        // The second sealed half must be SHA-256 over the first 32 sealed bytes followed by the
        // body, data[64..69).
        assertArrayEquals(sha.digest(), Arrays.copyOfRange(sealed, 32, 64));
    }

    @Test
    public void replySealedForTheSessionOpensAndATamperedOneFailsItsHash() throws Exception {
        SessionBlock session = protocol.parseSecureParams(activationData(5));
        protocol.createRequest(session);
        // deactivate gets 64 bytes, so key and id but no body, and the same session is still used
        // for the reply below.
        protocol.deactivate(session, activationData(0));
        byte[] licence = "a licence of some length, three blocks".getBytes();

        byte[] reply = protocol.encryptAndSign(session, 2, licence);
        byte[] tampered = reply.clone();
        // Flipping the lowest bit of the first byte must make the hash check fail.
        tampered[0] ^= 1;
        // The same value 2 is passed when sealing and when opening.
        assertArrayEquals(licence, protocol.decryptAndVerify(session, 2, reply));
        try {
            protocol.decryptAndVerify(session, 2, tampered);
            fail("a tampered reply opened");
        } catch (CryptoException e) {
            assertEquals("INVALID_HASH", e.getMessage());
        }
        // decrypt moves the session to its next key, so the same reply no longer opens.
        protocol.decrypt(session, reply);
        try {
            protocol.decrypt(session, reply);
            fail("a reply opened twice");
        } catch (CryptoException | GeneralSecurityException e) {
            // expected
        }
    }

    @Test
    public void activationDataWithoutABodyIsRejected() throws Exception {
        try {
            // 64 bytes hold key and id but no body, and the message reports the length received.
            protocol.parseSecureParams(new byte[64]);
            fail("short activation data was read");
        } catch (LicenseException e) {
            assertEquals("SP data has invalid length: 64", e.getMessage());
        }
    }
}
