package lorlarex.libs.artenus.data;

import android.content.SharedPreferences;

import java.security.GeneralSecurityException;

/**
 * Shared preferences whose values are stored encrypted. Values put are written by commit.
 */
public final class SecurePreferences {

	private final SharedPreferences preferences;

	private final Cryptography cryptography;

	private final SharedPreferences.Editor editor;

	public SecurePreferences(SharedPreferences preferences,
			Cryptography cryptography) {
		this.preferences = preferences;
		this.cryptography = cryptography;
		editor = preferences.edit();
	}

	/**
	 * Returns the default when nothing is stored under the key, or when the stored text was
	 * encrypted with another key (another device id, for example).
	 */
	public String get(String key, String defaultValue) {
		String stored = preferences.getString(key, null);
		if (stored == null) {
			return defaultValue;
		}
		try {
			return cryptography.decrypt(stored);
		} catch (GeneralSecurityException e) {
			return defaultValue;
		}
	}

	public void put(String key, String value) {
		editor.putString(key, cryptography.encrypt(value));
	}

	public void commit() {
		editor.commit();
	}

}
