/*
 * Checks the results screen of a finished round: which winner image it picks, and which
 * achievement numbers it saves as unlocked. Each case builds a GameState with round() and then
 * constructs a ResultsScene. The constructor does all the judging, so building the scene is the
 * step under test. fresh() wipes the default shared preferences and re-reads GameSettings, so
 * unlocks from an earlier scene do not leak into the next check. unlocked() reads achievements
 * back as a space-separated list. In these cases, slot type 1 is a person, 2 is a computer player
 * and 0 is empty.
 */
package lorlarex.games.kissme.lib.scene;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.preference.PreferenceManager;

import com.google.android.gms.games.GamesClient;

import lorlarex.games.kissme.MainActivity;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.ViewIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.unified.StoreManager;

/**
 * The end of a round: the trophy of the single winner, and the achievements won.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ResultsSceneTest {
    /**
     * The stage comes from a fully set up MainActivity, found by its view id, so each scene is
     * built on the real layout at the 800 by 480 landscape size the qualifiers fix.
     */
    private final Stage stage = (Stage) Robolectric.buildActivity(MainActivity.class).setup().get()
            .findViewById(ViewIds.hugMeStage);

    /** A finished round: each slot's type and kisses. */
    private static GameState round(int mode, int[] types, int... kisses) {
        GameState gs = new GameState(mode);
        for (int i = 0; i < 5; i++) {
            gs.setSlotType(i, types[i]);
        }
        // resetRound must run after the slot types are set and before the kisses are written: it
        // zeroes each slot's kisses, as GameStateTest checks, so kisses set earlier would be lost.
        gs.resetRound();
        for (int i = 0; i < 5; i++) {
            gs.slots[i].kisses = kisses[i];
        }
        return gs;
    }

    private int trophy(GameState gs) throws Exception {
        // winnerImage is private, so it is read by reflection; it holds a MediaIds value such as
        // winner3 or nowinner.
        Field image = ResultsScene.class.getDeclaredField("winnerImage");
        image.setAccessible(true);
        return image.getInt(new ResultsScene(stage, gs, true));
    }

    /** Forgets every achievement and sets the difficulty. */
    private static void fresh(int difficulty) {
        // commit() writes synchronously, so the cleared preferences are already empty when init
        // reads them back.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .clear().commit();
        // init must follow the clear, or GameSettings would keep the unlocks it had in memory.
        GameSettings.init(RuntimeEnvironment.getApplication());
        GameSettings.setDifficulty(difficulty);
    }

    private static String unlocked() {
        StringBuilder ids = new StringBuilder();
        // Probes achievement numbers 0 to 23 in order, so the result is sorted, for example "3
        // 18".
        for (int n = 0; n < 24; n++) {
            if (GameSettings.isAchievementUnlocked(n)) {
                ids.append(' ').append(n);
            }
        }
        // trim drops the leading space, so no unlocks gives "" and a single one gives just its
        // number, such as "3".
        return ids.toString().trim();
    }

    @Test
    public void trophyShowsTheSingleTopScore() throws Exception {
        int[] three = { 1, 2, 0, 2, 0 };
        // Slots 2 and 4 are empty; among the rest, slot 3 has the most kisses, 6, so winner3 is
        // shown.
        assertEquals(MediaIds.winner3, trophy(round(3, three, 4, 1, 0, 6, 0)));
        assertEquals(MediaIds.winner0, trophy(round(2, three, 6, 1, 0, 5, 0)));
        assertEquals(MediaIds.winner4, trophy(round(3, new int[] { 2, 1, 0, 0, 2 }, 1, 2, 0, 0, 3)));
        // An empty slot's kisses do not count, and a tie at the top has no winner.
        assertEquals(MediaIds.winner1, trophy(round(3, three, 4, 5, 9, 1, 0)));
        // Slots 1 and 3 both reach 6, so the top is shared and nowinner is shown.
        assertEquals(MediaIds.nowinner, trophy(round(3, three, 4, 6, 0, 6, 0)));
    }

    @Test
    public void tiedTimeLimitWithOnePersonUnlocksThree() {
        fresh(1);
        GameState tie = round(3, new int[] { 1, 2, 0, 0, 0 }, 2, 2, 0, 0, 0);
        // Built with true, the tie unlocks nothing; the same round built with false unlocks 3.
        new ResultsScene(stage, tie, true);
        assertEquals("", unlocked());
        new ResultsScene(stage, tie, false);
        assertEquals("3", unlocked());

        // Slot 4 among the top scores adds 18.
        fresh(1);
        // Slots 0 and 4 tie at 2 kisses, so slot 4 is among the top scores and 18 joins 3.
        new ResultsScene(stage, round(3, new int[] { 1, 0, 0, 0, 2 }, 2, 0, 0, 0, 2), false);
        assertEquals("3 18", unlocked());

        // With two people, or a winner, a tie unlocks nothing.
        fresh(1);
        // Two people tie here; in the next round slot 1 wins 3 to 2. Both are checked together by
        // the single empty result.
        new ResultsScene(stage, round(3, new int[] { 1, 1, 0, 0, 2 }, 2, 2, 0, 0, 0), false);
        new ResultsScene(stage, round(3, new int[] { 1, 2, 0, 0, 0 }, 2, 3, 0, 0, 0), false);
        assertEquals("", unlocked());

        // A tie against three computer players ends the round too, with the difficulty's 6.
        new ResultsScene(stage, round(3, new int[] { 1, 2, 2, 2, 0 }, 2, 2, 1, 0, 0), false);
        // No fresh() precedes this round, but the previous check showed nothing unlocked, so both
        // 3 and 6 come from this tie alone.
        assertEquals("3 6", unlocked());
    }

    @Test
    public void kissLimitWinAfterTrailingUnlocksFourteen() {
        fresh(1);
        GameState gs = round(2, new int[] { 1, 2, 0, 0, 0 }, 6, 5, 0, 0, 0);
        // With flags[0] set, slot 0's 6 to 5 win in the kiss mode unlocks 14; the same scores with
        // the flag cleared unlock nothing.
        gs.flags[0] = true;
        new ResultsScene(stage, gs, false);
        assertEquals("14", unlocked());
        gs.flags[0] = false;
        fresh(1);
        new ResultsScene(stage, gs, false);
        assertEquals("", unlocked());

        // A tie has no winner to look at.
        GameState tie = round(2, new int[] { 1, 2, 0, 0, 0 }, 5, 5, 0, 0, 0);
        tie.flags[0] = true;
        // No fresh() here either: the previous check left nothing unlocked, so the empty result
        // comes from the tie.
        new ResultsScene(stage, tie, false);
        assertEquals("", unlocked());
    }

    @Test
    public void threeComputerPlayersUnlockByDifficultyAndWinningSlot() {
        // Connecting makes reported progress land in GamesClient.getSteps(), which the loop checks
        // for achievement_15.
        StoreManager.getInstance().connect();
        int[] types = { 2, 2, 1, 2, 0 };
        // Index by difficulty: the person in slot 2 beats three computer players with 6 kisses,
        // which unlocks 5 plus the difficulty, plus 12 for slot 2 winning.
        String[] expected = { "5 12", "6 12", "7 12", "8 12" };
        for (int difficulty = 0; difficulty < 4; difficulty++) {
            fresh(difficulty);
            // Clearing the steps first means the containsKey check sees only this round's report.
            GamesClient.getSteps().clear();
            new ResultsScene(stage, round(2, types, 1, 2, 6, 0, 0), false);
            assertEquals(expected[difficulty], unlocked());
            assertTrue(GamesClient.getSteps().containsKey("achievement_15"));
        }
        // A computer player's win leaves out the slot's achievement; the person in slot 4 gets 17.
        fresh(1);
        new ResultsScene(stage, round(3, types, 1, 7, 6, 0, 0), false);
        new ResultsScene(stage, round(3, new int[] { 2, 0, 2, 2, 1 }, 1, 0, 2, 0, 6), false);
        // The first round's winner is the computer player in slot 1 with 7, giving only 6 for
        // difficulty 1. The second round's winner is the person in slot 4, giving 17; 6 is already
        // unlocked.
        assertEquals("6 17", unlocked());
        // Two computer players are not enough; with none, progress 4 is reported.
        fresh(1);
        GamesClient.getSteps().clear();
        new ResultsScene(stage, round(3, new int[] { 1, 2, 2, 0, 0 }, 6, 0, 0, 0, 0), false);
        new ResultsScene(stage, round(3, new int[] { 1, 1, 0, 0, 0 }, 6, 0, 0, 0, 0), false);
        assertEquals("", unlocked());
        assertTrue(GamesClient.getSteps().containsKey("achievement_04"));
        // GamesClient keeps its records in static collections, so they are emptied to keep later
        // tests from seeing this test's reports.
        GamesClient.getSteps().clear();
        GamesClient.getRevealed().clear();
    }
}
