/*
 * Contract for the symmetric operations that SecureMessageCodec and SessionBlock rely on. It
 * covers whole-array encryption and decryption, in-place encryption of a slice, wrapping a key
 * into a byte buffer and unwrapping it back, and deriving a child key from a parent key and data.
 * wrapKey reports how many bytes it wrote, so callers can lay out buffers.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public interface KeyWrapper {

    /**
     * Writes ciphertext over data from offset for length bytes; in AesKeyWrapper length must be a
     * whole number of 16-byte blocks.
     */
    void encryptInPlace(Key loadKey, byte[] data, int offset, int length) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException;

    /**
     * Returns a new array; with AesKeyWrapper's padding it is always longer than the input.
     */
    byte[] encrypt(Key loadKey, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Reverses encrypt under the same key and returns the unpadded plaintext as a new array.
     */
    byte[] decrypt(Key loadKey, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Encrypts the given key with the wrapping key.
     */
    int wrapKey(Key key, byte[] output, int offset) throws GeneralSecurityException;

    /**
     * Decrypts the wrapped key with the wrapping key.
     */
    Key unwrapKey(byte[] wrapped, int offset) throws GeneralSecurityException;

    /**
     * Derives a key from the given data, keyed by the parent key.
     */
    Key deriveKey(Key parentKey, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException;

}
