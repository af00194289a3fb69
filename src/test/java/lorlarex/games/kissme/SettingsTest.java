/*
 * Checks that each option tapped on OptionsScene2 reaches GameSettings at once, and that the
 * values survive a restart without being stored as plain text. Both tests open the options from
 * the menu at (500, 460) and tap the toggles and difficulty arrows. The second test then reads the
 * default SharedPreferences directly, restarts the driver and reads GameSettings again.
 */
package lorlarex.games.kissme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorlarex.games.kissme.lib.scene.OptionsScene2;
import lorlarex.games.kissme.lib.state.GameSettings;

/**
 * The options, each saved at once, and kept encrypted across restarts.
 * OptionsScene2's toggles are at x 620 (sound y 195, music 270, odds 345); the difficulty
 * arrows at y 420 (down x 500, up x 740).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = {"lorlarex.games.kissme.lib", "lorlarex.libs"})
public class SettingsTest {
    @Test
    public void optionsAreSavedAtOnce() {
        GameDriver game = new GameDriver();
        game.tap(500, 460);
        assertTrue(game.scene() instanceof OptionsScene2);
        assertTrue(GameSettings.isSoundEnabled());
        game.tap(620, 195);
        assertFalse(GameSettings.isSoundEnabled());
        assertTrue(GameSettings.isMusicEnabled());
        game.tap(620, 270);
        assertFalse(GameSettings.isMusicEnabled());
        assertFalse(GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS));
        game.tap(620, 345);
        assertTrue(GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS));
        // Difficulty starts at 1 and one up tap makes it 2. Three down taps then end at 0, not -1,
        // so a down tap below the lowest value leaves it at 0.
        assertEquals(1, GameSettings.getDifficulty());
        game.tap(740, 420);
        assertEquals(2, GameSettings.getDifficulty());
        game.tap(500, 420);
        game.tap(500, 420);
        game.tap(500, 420);
        assertEquals(0, GameSettings.getDifficulty());
    }

    @Test
    public void settingsPersistEncryptedAcrossRestarts() {
        GameDriver game = new GameDriver();
        game.tap(500, 460);
        game.tap(620, 195);
        game.tap(620, 345);
        // Two up taps from the default 1 give difficulty 3, which is checked again after the
        // restart.
        game.tap(740, 420);
        game.tap(740, 420);

        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(game.activity);
        // No stored value may equal the strings false, 2 or 3, the plain forms of the values set
        // above.
        for (Object value : stored.getAll().values()) {
            assertFalse(value + " is stored plain", Arrays.asList("false", "2", "3").contains(value));
        }
        // The key auden must hold a string, and that string must not be false.
        assertNotNull(stored.getString("auden", null));
        assertNotEquals("false", stored.getString("auden", null));

        // restart hands back a new driver, which replaces the local. GameSettings must then still
        // report sound off, odds hidden and difficulty 3.
        game = game.restart();
        assertFalse(GameSettings.isSoundEnabled());
        assertTrue(GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS));
        assertEquals(3, GameSettings.getDifficulty());
    }
}
