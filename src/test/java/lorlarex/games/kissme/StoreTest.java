/*
 * Checks two things: achievements earned in play reach GamesClient only on sign-in, and a donation
 * bought through BillingService is consumed, marks the game ad-free and removes the ad layout
 * after a restart. BillingService and GamesClient keep static state, and so does
 * GameSettings.purchaseSuffixes. These are shared across tests, so the reset method clears them
 * before and after each test.
 */
package lorlarex.games.kissme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.amazon.billing.BillingService;
import com.google.android.gms.games.GamesClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.scene.LevelSelectScene;
import lorlarex.games.kissme.lib.scene.MenuScene;
import lorlarex.games.kissme.lib.scene.ResultsScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.Font;

/**
 * Achievements reported to the games service, and donations through billing.
 * The menu's sign-in button is at (920, 80) and its donate button at (650, 460); the donate
 * panel's five rows are 44 apart from y 212.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = {"lorlarex.games.kissme.lib", "lorlarex.libs"})
public class StoreTest {
    // Because it is both @Before and @After, every test starts with paying off, no prices, no
    // purchase suffixes and empty revealed and unlocked sets. @After also runs when a test fails.
    @Before
    @After
    public void resetStandIns() {
        BillingService.setPaying(false);
        for (String sku : GameSettings.SLOT_PACKAGES) BillingService.setPrice(sku, null);
        Arrays.fill(GameSettings.purchaseSuffixes, null);
        GamesClient.getRevealed().clear();
        GamesClient.getUnlocked().clear();
    }

    @Test
    public void achievementsOfPlayAreReportedOnSignIn() {
        GameDriver game = new GameDriver();
        game.skipHints();
        game.toRound(2);
        PlayTest.playToEnd(game);
        assertTrue(game.scene() instanceof ResultsScene);
        // Achievement 0 is held in GameSettings at the end of the round, but nothing is unlocked
        // on the client before sign-in.
        assertTrue(GameSettings.isAchievementUnlocked(0));
        assertTrue(GamesClient.getUnlocked().isEmpty());

        game.back();
        game.frames(1000);
        assertTrue(game.scene() instanceof LevelSelectScene);
        game.back();
        assertTrue(game.scene() instanceof MenuScene);
        // The sign-in tap on the menu sends the held achievement as achievement_00.
        game.tap(920, 80);
        assertTrue(GamesClient.getUnlocked().contains("achievement_00"));
    }

    @Test
    public void donationIsBoughtConsumedAndEndsTheAds() {
        // Only the third package gets a price, and it is set before the driver is built; the
        // panel's third row title later ends with it.
        BillingService.setPrice(GameSettings.SLOT_PACKAGES[2], "$0.99");
        GameDriver game = new GameDriver();
        // The ad layout exists while nothing has been bought.
        assertNotNull(GameDriver.field(game.activity, "adLayout"));

        // Unpaid: the purchase is refused.
        game.tap(650, 460);
        game.frames(1000);
        // This is the third row: rows start at y 212 and are 44 apart, so index 2 sits at 212 + 88
        // = 300.
        game.tap(500, 300);
        game.frames(1000);
        // With paying off, the panel closes and the game does not become ad-free.
        assertNull(game.overlay());
        assertFalse(GameSettings.isAdFree());

        BillingService.setPaying(true);
        game.tap(650, 460);
        game.frames(1000);
        Object[] titles = (Object[]) GameDriver.field(game.overlay(), "titles");
        assertEquals("Guinness $0.99", GameDriver.field(titles[2], "text"));
        game.tap(500, 300);
        game.frames(1000);
        assertTrue(GameSettings.isAdFree());
        // Once bought, the package is no longer owned, so the purchase was consumed.
        assertFalse(BillingService.isOwned(GameSettings.SLOT_PACKAGES[2]));
        String thanks = game.activity.getString(StringRes.message_thanks);
        // The panel then shows the thanks message, compared after Font.prepareText like the
        // displayed text.
        assertEquals(Font.prepareText(thanks), game.panel());

        game = game.restart();
        // After the restart the activity has no ad layout, so the ad-free state was stored.
        assertNull(GameDriver.field(game.activity, "adLayout"));
    }
}
