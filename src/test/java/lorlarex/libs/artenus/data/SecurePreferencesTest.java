/*
 * Checks SecurePreferences over a plain SharedPreferences file. The writer's values must read back
 * through a second instance built with the same secret, package name and device id. The stored
 * strings must not show the plain text. A different device id or secret must not recover a value.
 */
package lorlarex.libs.artenus.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings are stored encrypted and read back only with the key they were written with.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePreferencesTest {
    private final SharedPreferences shared = RuntimeEnvironment.getApplication()
            .getSharedPreferences("secure", Context.MODE_PRIVATE);
    private final byte[] secret = { 1, 2, 3 };

    private SecurePreferences prefs(byte[] secret, String androidId) {
        // The Cryptography key depends on the secret, the package name and the device id; null is
        // passed for the id in the default case.
        return new SecurePreferences(shared, new Cryptography(secret, "lorlarex.games.kissme",
                androidId));
    }

    @Test
    public void valuesReadBackOnlyWithTheSameKey() {
        SecurePreferences writer = prefs(secret, null);
        writer.put("donam", "3");
        writer.put("name", "Ünïcode, 1,99 €");
        // commit writes through to the shared file, so the new reader built next finds the values.
        writer.commit();

        SecurePreferences reader = prefs(secret, null);
        assertEquals("3", reader.get("donam", "0"));
        assertEquals("Ünïcode, 1,99 €", reader.get("name", ""));
        // A key never written yields the default passed in.
        assertEquals("none", reader.get("missing", "none"));

        String stored = shared.getString("donam", null);
        assertNotNull(stored);
        // The raw stored value differs from "3", and the stored name does not contain "1,99", so
        // neither is kept as plain text.
        assertNotEquals("3", stored);
        assertFalse(shared.getString("name", "").contains("1,99"));

        // Another device or another secret cannot read them.
        assertNotEquals("3", prefs(secret, "0123456789abcdef").get("donam", "0"));
        // Changing one byte of the secret is enough to keep the stored value from reading back as
        // "3".
        assertNotEquals("3", prefs(new byte[] { 1, 2, 4 }, null).get("donam", "0"));
    }
}
