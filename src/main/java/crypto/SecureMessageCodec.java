/*
 * Protects messages bound to a SessionBlock. encryptAndSign appends a SHA-256 digest over the
 * block's handshake keys, its challenge and the data, then encrypts the result under a derived
 * session key. decryptAndVerify derives the same key, decrypts, and rejects a digest mismatch with
 * INVALID_HASH. The digest step throws INVALID_SESSION_STATE unless the block's mask byte is 7,
 * meaning all three keys are set.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Arrays;

import errors.ErrorCode;
import exceptions.CryptoException;

public abstract class SecureMessageCodec {
    protected KeyWrapper wrapper;

    public SecureMessageCodec(KeyWrapper wrapper) {
        this.wrapper = wrapper;
    }

    // Derives the message key from the user id byte, the handshake keys and a trailing purpose byte.
    protected Key deriveSessionKey(SessionBlock block, int userId) throws CryptoException, GeneralSecurityException {
        // Byte 1 holds the low 8 bits of userId, bytes 3 to 66 the 64 handshake-key bytes, byte 67
        // the value 3; e.g. userId 300 is stored as 44.
        byte[] input = new byte[69];
        input[1] = (byte) userId;
        block.copyPayloadTo(input, 3);
        input[67] = 3;
        return this.wrapper.deriveKey(block.unwrapKey(this.wrapper), input);
    }

    public byte[] decryptAndVerify(SessionBlock block, int userId, byte[] data) throws CryptoException, GeneralSecurityException {
        Key key = this.deriveSessionKey(block, userId);
        byte[] decrypted = this.wrapper.decrypt(key, data);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        block.updateDigest(digest);
        // The last 32 bytes are the stored digest; plaintext under 32 bytes gives a negative
        // length and update throws.
        digest.update(decrypted, 0, decrypted.length - 32);
        if (!Arrays.equals(digest.digest(), Arrays.copyOfRange(decrypted, decrypted.length - 32, decrypted.length))) {
            throw new CryptoException(ErrorCode.INVALID_HASH);
        } else {
            return Arrays.copyOfRange(decrypted, 0, decrypted.length - 32);
        }
    }

    public byte[] encryptAndSign(SessionBlock block, int userId, byte[] data) throws CryptoException, GeneralSecurityException {
        byte[] signed = new byte[data.length + 32];
        System.arraycopy(data, 0, signed, 0, data.length);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        block.updateDigest(digest);
        digest.update(data);
        // Writes the 32-byte digest right after the data; e.g. 10 data bytes give a 42-byte
        // plaintext that PKCS5 pads to 48 before encryption.
        digest.digest(signed, data.length, 32);
        Key key = this.deriveSessionKey(block, userId);
        return this.wrapper.encrypt(key, signed);
    }
}
