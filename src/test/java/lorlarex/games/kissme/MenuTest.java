/*
 * Drives the main menu through GameDriver taps and back presses, and checks which scene or overlay
 * each one leaves on the stage. Each test builds a fresh GameDriver, taps fixed screen points and
 * lets frames pass so transitions can finish. It then inspects the current scene, private fields
 * read through GameDriver.field, or the activity. The first test visits the level select, help and
 * options scenes, the donate overlay and the sign-in button; the second starts all four modes; the
 * third pages through every help heading.
 */
package lorlarex.games.kissme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.scene.CharacterSelectScene;
import lorlarex.games.kissme.lib.scene.HelpScene;
import lorlarex.games.kissme.lib.scene.LevelSelectScene;
import lorlarex.games.kissme.lib.scene.MenuScene;
import lorlarex.games.kissme.lib.scene.OptionsScene2;
import lorlarex.games.kissme.lib.scene.PlayerSelectScene;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.unified.StoreManager;

/**
 * The menu, the level select and the help, driven by taps from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = {"lorlarex.games.kissme.lib", "lorlarex.libs"})
public class MenuTest {
    @Test
    public void menuLeadsToEachPartAndBackLeaves() {
        GameDriver game = new GameDriver();
        // buttons[i] and scenes[i] are paired by index: a tap at (500, 290) must reach
        // LevelSelectScene, (350, 460) HelpScene and (500, 460) OptionsScene2.
        float[][] buttons = { { 500, 290 }, { 350, 460 }, { 500, 460 } };
        Class<?>[] scenes = { LevelSelectScene.class, HelpScene.class, OptionsScene2.class };
        for (int i = 0; i < 3; i++) {
            game.tap(buttons[i][0], buttons[i][1]);
            assertEquals(scenes[i], game.scene().getClass());
            game.back();
            // The wait lets the return to the menu settle, so the next pass taps its button on the
            // menu again.
            game.frames(100);
            assertTrue(game.scene() instanceof MenuScene);
        }

        // This button opens an overlay rather than a scene, so the check is on game.overlay().
        // After back, the long wait gives it time to go before it is expected to be null.
        game.tap(650, 460);
        assertNotNull(game.overlay());
        game.back();
        game.frames(1000);
        assertNull(game.overlay());

        // Sign in, then the same button shows the achievements.
        game.tap(920, 80);
        // The first tap only connects the StoreManager singleton. After a short wait, the second
        // tap on the same point must start an activity for result with the achievements action.
        assertTrue(StoreManager.getInstance().isConnected());
        game.frames(100);
        game.tap(920, 80);
        assertEquals("com.google.android.gms.games.stand_in.ACHIEVEMENTS",
                shadowOf(game.activity).getNextStartedActivityForResult().intent.getAction());

        // On the menu with nothing open, back is the press that finishes the activity.
        assertFalse(game.activity.isFinishing());
        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void levelSelectStartsEachMode() {
        GameDriver game = new GameDriver();
        game.skipHints();
        game.tap(500, 290);
        game.frames(500);
        for (int mode = 0; mode < 4; mode++) {
            // The mode buttons form a 2 by 2 grid: even modes at x 295, odd at x 705, modes 0 and
            // 1 at y 220, modes 2 and 3 at y 370. Mode 3, for example, gives (705, 370).
            game.tap(mode % 2 == 0 ? 295 : 705, mode < 2 ? 220 : 370);
            game.frames(1000);
            // Modes 0 and 1 lead to the character select, modes 2 and 3 to the player select.
            assertEquals(mode < 2 ? CharacterSelectScene.class : PlayerSelectScene.class,
                    game.scene().getClass());
            // The scene's private gameState is read by reflection, to check that the tapped button
            // set the matching mode number.
            assertEquals(mode, ((GameState) GameDriver.field(game.scene(), "gameState")).mode);
            game.back();
            game.frames(1000);
            assertTrue(game.scene() instanceof LevelSelectScene);
        }
        // Back on the level select reaches the menu with no frames passed in between.
        game.back();
        assertTrue(game.scene() instanceof MenuScene);
    }

    @Test
    public void helpTurnsPagesAndGoesBack() {
        GameDriver game = new GameDriver();
        // The expected headings come from the same string array the help uses, so the loop below
        // follows its page count.
        String[] headings = game.activity.getResources().getStringArray(ArrayIds.help_headings);
        game.tap(350, 460);
        game.frames(500);
        // headingText is fetched once and its text is read after each page turn, so the assertions
        // need that same object to be updated in place.
        Object heading = GameDriver.field(game.scene(), "headingText");
        assertEquals(headings[0], GameDriver.field(heading, "text"));

        // Right to the last page, where the right arrow fades out and the help stays open.
        for (int i = 1; i < headings.length; i++) {
            // (520, 500) is the right arrow; headings.length - 1 taps move from the first page to
            // the last.
            game.tap(520, 500);
            game.frames(100);
        }
        assertEquals(headings[headings.length - 1], GameDriver.field(heading, "text"));
        // (320, 500) is the left arrow, one page back.
        game.tap(320, 500);
        game.frames(100);
        assertEquals(headings[headings.length - 2], GameDriver.field(heading, "text"));
        game.tap(520, 500);
        // This tap returns to the last page. After the long wait the scene must still be the help,
        // and the right arrow's alpha must be exactly 0.
        game.frames(3000);
        assertTrue(game.scene() instanceof HelpScene);
        assertEquals(0f, ((ImageSprite) GameDriver.field(game.scene(), "rightArrow")).getAlpha(), 0f);

        game.back();
        assertTrue(game.scene() instanceof MenuScene);
    }
}
