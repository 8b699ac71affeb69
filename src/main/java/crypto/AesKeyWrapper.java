/*
 * Performs AES key handling. encrypt and decrypt use AES-CBC with PKCS5 padding, encryptInPlace
 * uses CBC without padding, and all three use the one shared IV. wrapKey and unwrapKey encrypt and
 * decrypt a raw key under a wrapping key that getWrappingKey loads once through loadKey and
 * caches. deriveKey turns an HMAC-SHA256 over the data into an AES key. getCipher and loadKey are
 * the overridable points for subclasses.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesKeyWrapper implements KeyWrapper {
    /**
     * IV bytes that the static block turns into iv, shared by every cipher call.
     */
    protected static final byte[] zeroIv = new byte[16];
    public static final IvParameterSpec iv;
    private static final byte[] wrappingKeyBytes;
    /**
     * Null until the first getWrappingKey call, which is synchronized so concurrent callers load
     * the key only once.
     */
    private Key cachedKey;
    private String keyAlias = "wrappingKey";

    private final synchronized Key getWrappingKey() throws GeneralSecurityException {
        if (this.cachedKey == null) {
            this.cachedKey = this.loadKey(this.keyAlias);
        }

        return this.cachedKey;
    }

    @Override
    public byte[] encrypt(Key key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = this.getCipher(key, "AES/CBC/pkcs5padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    @Override
    public void encryptInPlace(Key key, byte[] data, int offset, int length) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        Cipher cipher = this.getCipher(key, "AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // Without padding, length must be a multiple of 16 or doFinal throws
        // IllegalBlockSizeException; ciphertext overwrites the input at the same offset.
        cipher.doFinal(data, offset, length, data, offset);
    }

    @Override
    public Key deriveKey(Key key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(key);
        // HMAC-SHA256 output is 32 bytes, so every derived key is a 256-bit AES key.
        byte[] derived = mac.doFinal(data);
        return new SecretKeySpec(derived, "AES");
    }

    @Override
    public Key unwrapKey(byte[] wrapped, int offset) throws GeneralSecurityException {
        // A 32-byte key under PKCS5 padding encrypts to 48 bytes (32 plus one full 16-byte padding
        // block), which is why exactly 48 bytes are read from offset.
        byte[] bytes = Arrays.copyOfRange(wrapped, offset, offset + 48);
        return new SecretKeySpec(this.decrypt(this.getWrappingKey(), bytes), "AES");
    }

    @Override
    public int wrapKey(Key key, byte[] output, int offset) throws GeneralSecurityException {
        // Only SecretKeySpec keys are accepted, since their raw bytes come from getEncoded.
        if (!(key instanceof SecretKeySpec)) {
            throw new GeneralSecurityException("Wrong key type for wrapping. (HSM key)");
        } else {
            byte[] wrapped = this.encrypt(this.getWrappingKey(), key.getEncoded());
            // Output needs room for wrapped.length bytes from offset, 48 for a 32-byte key.
            System.arraycopy(wrapped, 0, output, offset, wrapped.length);
            return wrapped.length;
        }
    }

    @Override
    public byte[] decrypt(Key key, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = this.getCipher(key, "AES/CBC/pkcs5padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }

    /**
     * The key is not used here; overrides may use it to pick a provider.
     */
    protected Cipher getCipher(Key key, String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance(algorithm);
    }

    protected Key loadKey(String keyAlias) throws GeneralSecurityException {
        // Only the alias held in keyAlias resolves; any other alias throws.
        if (!keyAlias.equals(this.keyAlias)) {
            throw new GeneralSecurityException("Key not found in the keystore: " + keyAlias);
        } else {
            return new SecretKeySpec(wrappingKeyBytes, "AES");
        }
    }

    static {
        iv = new IvParameterSpec(zeroIv);
        // 32-byte AES wrapping key; placeholder value, set the real key here.
        wrappingKeyBytes = new byte[32];
    }
}
