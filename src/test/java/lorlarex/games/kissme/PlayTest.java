package lorlarex.games.kissme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.actor.Actor;
import lorlarex.games.kissme.lib.scene.CharacterSelectScene;
import lorlarex.games.kissme.lib.scene.GameOverScene;
import lorlarex.games.kissme.lib.scene.LevelSelectScene;
import lorlarex.games.kissme.lib.scene.OptionsScene;
import lorlarex.games.kissme.lib.scene.PlayScene;
import lorlarex.games.kissme.lib.scene.PlayerSelectScene;
import lorlarex.games.kissme.lib.scene.ResultsScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Font;

/**
 * Setting up a round, playing it and its end, driven by taps from MainActivity.
 * The two seats stored by default are humans in the top left and bottom right corners; the top
 * left player's button is at (60, 60).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = {"lorlarex.games.kissme.lib", "lorlarex.libs"})
public class PlayTest {
    /** Calls the girl with the top left button until the round is over. */
    static void playToEnd(GameDriver game) {
        game.tap(500, 300);
        for (int i = 0; i < 200 && game.scene() instanceof PlayScene; i++) {
            game.frames(1800);
            game.tap(60, 60);
        }
    }

    @Test
    public void selectionLeadsToPlay() {
        GameDriver game = new GameDriver();
        game.skipHints();
        game.tap(500, 290);
        game.frames(500);

        // Frenzy: the picked character is the human, the others the computer.
        game.tap(705, 220);
        game.frames(1000);
        assertTrue(game.scene() instanceof CharacterSelectScene);
        game.tap(570, 320);
        game.frames(1000);
        assertTrue(game.scene() instanceof PlayScene);
        assertEquals(1, PlayScene.state.mode);
        assertEquals(1, PlayScene.state.slots[1].type);
        assertEquals(2, PlayScene.state.slots[0].type);
        game.back();
        assertTrue(game.scene() instanceof LevelSelectScene);

        // Kiss limit: seat 3 goes to the computer, then seat 0 can't leave the only human.
        game.tap(295, 370);
        game.frames(1000);
        assertTrue(game.scene() instanceof PlayerSelectScene);
        game.tap(700, 450);
        game.tap(250, 230);
        String refusal = game.activity.getString(StringRes.message_players);
        assertEquals(Font.prepareText(refusal), game.panel());
        game.frames(1000);
        game.tap(500, 350);
        game.frames(1000);
        assertNull(game.overlay());

        game.tap(500, 80);
        game.frames(1000);
        assertTrue(game.scene() instanceof OptionsScene);
        GameState setup = (GameState) GameDriver.field(game.scene(), "gameSetup");
        for (int i = 0; i < 3; i++) game.tap(450, 360);
        assertEquals(3, setup.limit);
        for (int i = 0; i < 10; i++) game.tap(780, 360);
        assertEquals(27, setup.limit);
        game.tap(450, 360);

        // Five seats don't fit: closing the warning leaves the options open.
        int[] extra = { 1, 2, 4 };
        for (int seat : extra) setup.setSlotType(seat, 2);
        game.tap(500, 510);
        game.frames(1000);
        game.tap(500, 350);
        game.frames(1000);
        assertNull(game.overlay());
        assertTrue(game.scene() instanceof OptionsScene);
        for (int seat : extra) setup.setSlotType(seat, 0);

        game.tap(500, 510);
        assertTrue(game.scene() instanceof PlayScene);
        assertEquals(24, PlayScene.state.limit);
        assertEquals(1, PlayScene.state.slots[0].type);
        assertEquals(2, PlayScene.state.slots[3].type);
    }

    @Test
    public void roundAnswersTapsAndPausesItsClock() {
        GameDriver game = new GameDriver();
        game.skipHints();
        game.toRound(2);
        GameState state = PlayScene.state;
        Actor girl = (Actor) GameDriver.field(game.scene(), "dragController");
        PointF start = new PointF(girl.getPosition().x, girl.getPosition().y);

        game.tap(500, 300);
        game.frames(3000);
        assertEquals(3, state.getElapsedSeconds());
        game.tap(60, 60);
        game.frames(700);
        assertEquals(1, state.slots[0].score);
        PointF now = girl.getPosition();
        // She walked towards the caller in the top left corner.
        assertTrue(now.x < start.x - 50 && now.y < start.y - 20);

        game.controller.pause();
        game.frames(10000);
        game.controller.resume();
        assertEquals(3, state.getElapsedSeconds());

        for (int i = 0; i < 30 && state.slots[0].kisses == 0; i++) {
            game.frames(1800);
            game.tap(60, 60);
        }
        assertEquals(1, state.slots[0].kisses);
        assertEquals(0, state.slots[3].kisses);

        // Paused while she walks back from the kiss: her schedule waits as well, so a call from
        // the far corner right after the resume brings no kiss.
        game.frames(1000);
        game.controller.pause();
        game.frames(10000);
        game.controller.resume();
        game.frames(20);
        game.tap(940, 540);
        assertEquals(0, state.slots[3].kisses);

        // Paused while the conclude question is open: the clock stays stopped until it is answered.
        game.back();
        int opened = state.getElapsedSeconds();
        game.controller.pause();
        game.frames(6000);
        game.controller.resume();
        game.frames(4000);
        game.tap(575, 350);
        game.frames(400);
        assertNull(game.overlay());
        assertEquals(opened, state.getElapsedSeconds());
    }

    @Test
    public void leaderMeterIsFull() {
        GameDriver game = new GameDriver();
        game.skipHints();
        GameState seats = new GameState(2);
        seats.setSlotType(1, 1);
        GameSettings.saveSlots(seats);
        game.toRound(2);
        game.tap(500, 300);
        game.frames(1000);
        PlayScene.state.slots[0].score = 4;
        PlayScene.state.slots[1].score = 2;
        PlayScene.state.slots[3].score = 1;
        // The last one calls, from the bottom left corner.
        game.tap(60, 540);
        Object[] gauges = (Object[]) GameDriver.field(game.scene(), "renderers");
        assertEquals("100%", GameDriver.field(GameDriver.field(gauges[0], "percentLabel"), "text"));
    }

    @Test
    public void roundsEndOnTheirScenes() {
        GameDriver game = new GameDriver();
        game.skipHints();
        game.toRound(2);
        playToEnd(game);
        assertTrue(game.scene() instanceof ResultsScene);
        assertEquals(6, PlayScene.state.slots[0].kisses);
        game.back();
        game.frames(1000);
        assertTrue(game.scene() instanceof LevelSelectScene);

        // Frenzy, left to the computer: it lasts its two minutes.
        game.back();
        game.toRound(1);
        game.tap(500, 300);
        game.frames(125000);
        assertTrue(game.scene() instanceof GameOverScene);
        assertTrue(GameSettings.getBestScore() >= 120);
        game.back();
        assertTrue(game.scene() instanceof LevelSelectScene);
    }
}
