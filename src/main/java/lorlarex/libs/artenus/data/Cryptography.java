package lorlarex.libs.artenus.data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with AES. The key is derived from the application's secret, its package name
 * and the device id, so a stored value reads back only where it was written.
 */
public final class Cryptography {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	private final SecretKeySpec key;

	private final SecureRandom random = new SecureRandom();

	/**
	 * A null device id (as under Robolectric) counts as an empty one.
	 */
	public Cryptography(byte[] secret, String packageName, String androidId) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.update(secret);
			digest.update(packageName.getBytes(StandardCharsets.UTF_8));
			if (androidId != null) {
				digest.update(androidId.getBytes(StandardCharsets.UTF_8));
			}
			key = new SecretKeySpec(digest.digest(), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the Base64 text of a fresh random IV followed by the encrypted UTF-8 bytes.
	 */
	public String encrypt(String plain) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
			System.arraycopy(body, 0, out, IV_LENGTH, body.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Reverses encrypt. Text written with another key fails with an exception.
	 */
	public String decrypt(String encrypted) throws GeneralSecurityException {
		byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, IV_LENGTH));
		byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
		return new String(plain, StandardCharsets.UTF_8);
	}

}
