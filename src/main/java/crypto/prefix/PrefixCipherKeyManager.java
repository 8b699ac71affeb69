package crypto.prefix;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

import crypto2.ByteOps;
import primitives.AeadCipher;
import primitives.CipherSet;
import primitives.CipherWrapper;
import primitives.WrapperRegistry;

/**
 * Wraps a set of ciphers into one: encryption prefixes the ciphertext with the
 * identifier of the primary entry, decryption first tries the entries whose
 * identifier matches the ciphertext prefix and then all raw entries.
 */
public class PrefixCipherKeyManager implements CipherWrapper<AeadCipher> {
  private static final Logger logger = Logger.getLogger(PrefixCipherKeyManager.class.getName());
  /**
   * Length of the identifier prefix on a ciphertext.
   */
  private static final int PREFIX_SIZE_IN_BYTES = 5;

  PrefixCipherKeyManager() {}

  /**
   * Registers the PrefixCipherKeyManager.
   */
  public static void register() throws GeneralSecurityException {
    WrapperRegistry.register(new PrefixCipherKeyManager());
  }

  @Override
  public Class getPrimitiveClass() {
    return AeadCipher.class;
  }

  @Override
  public Class getKeyClass() {
    return AeadCipher.class;
  }

  @Override
  public AeadCipher getPrimitive(CipherSet<AeadCipher> primitives) {
    return new PrefixedCipher(primitives);
  }

  private static class PrefixedCipher implements AeadCipher {
    private CipherSet<AeadCipher> primitiveSet;

    public PrefixedCipher(CipherSet<AeadCipher> primitiveSet) {
      this.primitiveSet = primitiveSet;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
        throws GeneralSecurityException {
      // Output is the primary identifier followed by the primary's ciphertext. For example, a
      // 5-byte identifier plus a 28-byte body gives 33 bytes.
      byte[] output = ByteOps.concat(primitiveSet.getPrimary().getIdentifier(),
          primitiveSet.getPrimary().getPrimitive().encrypt(plaintext, associatedData));
      return output;
    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
        throws GeneralSecurityException {
      // A ciphertext of 5 bytes or fewer cannot hold a prefix and a body, so it goes straight to
      // the raw entries.
      if (ciphertext.length > PREFIX_SIZE_IN_BYTES) {
        byte[] prefix = Arrays.copyOfRange(ciphertext, 0, PREFIX_SIZE_IN_BYTES);
        byte[] clippedCiphertext = Arrays.copyOfRange(ciphertext, PREFIX_SIZE_IN_BYTES, ciphertext.length);
        // Every entry sharing the prefix is tried in turn, and the first successful decryption is
        // returned.
        for (CipherSet.Entry<AeadCipher> entry : primitiveSet.getByPrefix(prefix)) {
          try {
            return entry.getPrimitive().decrypt(clippedCiphertext, associatedData);
          } catch (GeneralSecurityException e) {
            // the prefix matched but decryption failed; the raw entries are tried below
            logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e.toString());
          }
        }
      }
      // Let's try all RAW keys.
      for (CipherSet.Entry<AeadCipher> entry : primitiveSet.getRawEntries()) {
        try {
          // Raw entries receive the whole ciphertext, including its first five bytes.
          return entry.getPrimitive().decrypt(ciphertext, associatedData);
        } catch (GeneralSecurityException e) {
          // A failing raw entry is skipped without logging, and the next one is tried.
          continue;
        }
      }

      // Reached when no matching or raw entry decrypts, including when there are no raw entries.
      throw new GeneralSecurityException("decryption failed");
    }
  }
}
