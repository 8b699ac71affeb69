/*
 * Computes AES-CMAC tags. The constructor checks the key length, wraps the key and derives two
 * subkeys once; computeMac then chains the message block by block through AES in ECB mode, masking
 * the last block with one of those subkeys, and cuts the tag to at most 16 bytes.
 */
package crypto2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import crypto.MacFunction;

public final class AesCmac implements MacFunction {

	private final SecretKey key;

	/**
	 * Assigned only in deriveSubkeys during construction and read by every computeMac call.
	 */
	private byte[] subkeyK1, subkeyK2;

	public AesCmac(byte[] key) throws GeneralSecurityException {
		KeyLengthCheck.check(key.length);
		this.key = new SecretKeySpec(key, "AES");
		deriveSubkeys();
	}

	private static Cipher newAesCipher() throws GeneralSecurityException {
		Cipher cipher = CipherProvider.provider.create("AES/ECB/NoPadding");
		return cipher;
	}

	private void deriveSubkeys() throws GeneralSecurityException {
		Cipher cipher = newAesCipher();
		cipher.init(Cipher.ENCRYPT_MODE, this.key);
		// Encrypting a 16-byte zero block gives L; K1 is L doubled and K2 is K1 doubled, both via
		// BlockOps.doubleBlock.
		byte[] l = cipher.doFinal(new byte[16]);
		subkeyK1 = BlockOps.doubleBlock(l);
		subkeyK2 = BlockOps.doubleBlock(subkeyK1);
	}

	@Override
	public byte[] computeMac(byte[] message, int length) throws GeneralSecurityException {
		if (length > 16)
			throw new InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes");
		Cipher cipher = newAesCipher();
		cipher.init(Cipher.ENCRYPT_MODE, key);
		// An empty message still counts as one block, which is padded and masked with K2; a
		// 32-byte message is two full blocks and its last one is masked with K1.
		int numBlocks = (int) Math.max(1, Math.ceil(message.length / 16.0));
		boolean blocksAreFull = numBlocks * 16 == message.length;
		byte[] lastBlockWithPadding = blocksAreFull
			? ByteOps.xorRange(message, (numBlocks - 1) * 16, subkeyK1, 0, 16)
			: ByteOps.xor(BlockOps.pad(Arrays.copyOfRange(message, (numBlocks - 1) * 16, message.length)), subkeyK2);
		byte[] x = new byte[16];
		for (int i = 0; i < numBlocks - 1; i++) {
			x = cipher.doFinal(ByteOps.xorRange(x, 0, message, i * 16, 16));
		}
		byte[] mac = cipher.doFinal(ByteOps.xor(lastBlockWithPadding, x));
		return Arrays.copyOf(mac, length);
	}

}
