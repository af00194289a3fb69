/*
 * Checks what GameSettings keeps across restarts: the slot types and limits, achievements and
 * their reporting, store prices, and the donation level. A restart is played by calling
 * GameSettings.init again, which re-reads the stored values. setUp points ContextHolder at the
 * application before init and empties GamesClient's revealed, unlocked and step records. tearDown
 * empties them again and removes the prices and purchase suffixes. All of these are static and
 * would otherwise carry into the next test.
 */
package lorlarex.games.kissme.lib.state;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;

import com.amazon.billing.BillingService;
import com.google.android.gms.games.GamesClient;

import lorlarex.libs.artenus.ContextHolder;
import lorlarex.libs.artenus.unified.StoreManager;
import lorlarex.libs.artenus.unified.billing.AmazonStoreHelper;
import lorlarex.libs.artenus.unified.billing.BillingListener;
import lorlarex.libs.artenus.unified.billing.Inventory;
import lorlarex.libs.artenus.unified.billing.Purchase;

/**
 * The settings kept across restarts: slot bits and limits, achievements, prices and donations.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The context holder is set before init, so settings code that reads it finds the
        // application.
        ContextHolder.setContext(context);
        GameSettings.init(context);
        clearGames();
    }

    @After
    public void tearDown() {
        clearGames();
        for (String sku : GameSettings.SLOT_PACKAGES) {
            // setPrice with null stores null for the SKU, and getPrice then returns null, the same
            // as for a SKU with no price.
            BillingService.setPrice(sku, null);
        }
        // purchaseSuffixes is static and filled by loadPurchases, so it is reset here for the next
        // test.
        Arrays.fill(GameSettings.purchaseSuffixes, null);
    }

    private static void clearGames() {
        GamesClient.getRevealed().clear();
        GamesClient.getUnlocked().clear();
        GamesClient.getSteps().clear();
    }

    @Test
    public void slotsAndLimitsReadBackPerMode() {
        GameState fresh = new GameState(2);
        // By default slots 0 and 3 hold type 1, the kiss limit is 6 and the time limit 4.
        assertEquals(Arrays.asList(1, 0, 0, 1, 0), types(fresh));
        assertEquals(6, fresh.limit);
        assertEquals(4, new GameState(3).limit);

        GameState kisses = new GameState(2);
        int[] set = { 2, 1, 0, 3, 2 };
        for (int i = 0; i < 5; i++) {
            kisses.setSlotType(i, set[i]);
        }
        kisses.limit = 9;
        // Saving in kiss mode 2 stores both the five slot types and the kiss limit 9.
        GameSettings.saveSlots(kisses);
        GameState time = new GameState(3);
        time.limit = 7;
        // Saving in time mode 3 stores the time limit 7.
        GameSettings.saveSlots(time);
        // Modes 0 and 1 keep the slots but not their limit.
        GameState frenzy = new GameState(1);
        frenzy.limit = 2;
        GameSettings.saveSlots(frenzy);

        // Re-reading the stored settings, as after a restart.
        GameSettings.init(context);
        // Mode 0 reads back the slot types saved from mode 2, so the slot types are not kept per
        // mode.
        assertEquals(Arrays.asList(2, 1, 0, 3, 2), types(new GameState(0)));
        assertEquals(9, new GameState(2).limit);
        assertEquals(7, new GameState(3).limit);
        // Mode 1 shows mode 3's time limit, 7, not the 2 it saved itself.
        assertEquals(7, new GameState(1).limit);
    }

    private static java.util.List<Integer> types(GameState gs) {
        // An Integer array, so asList yields a List<Integer> that compares equal to
        // Arrays.asList(1, 0, ...).
        Integer[] t = new Integer[5];
        for (int i = 0; i < 5; i++) {
            t[i] = gs.slots[i].type;
        }
        return Arrays.asList(t);
    }

    @Test
    public void formatTimePadsMinutesAndSeconds() {
        assertEquals("00:00", GameSettings.formatTime(0));
        // 125 seconds is 2 minutes and 5 seconds; both parts are padded to two digits.
        assertEquals("02:05", GameSettings.formatTime(125));
        assertEquals("10:59", GameSettings.formatTime(659));
        // 6000 seconds is 100 minutes, and the minutes grow past two digits.
        assertEquals("100:00", GameSettings.formatTime(6000));
    }

    @Test
    public void achievementsUnlockOnceAndReportOnceConnected() {
        // Initialised for achievements but not yet connected, so unlocks are only stored at first.
        StoreManager.initialize(Robolectric.buildActivity(Activity.class).get(), null, null,
                StoreManager.FLAG_ACHIEVEMENTS);
        assertTrue(GameSettings.unlockAchievement(3));
        // The second unlock of the same number returns false, since it was already unlocked.
        assertFalse(GameSettings.unlockAchievement(3));
        // Not connected: nothing is reported, and nothing is marked reported.
        assertTrue(GamesClient.getUnlocked().isEmpty());

        StoreManager.getInstance().connect();
        // On connecting, the unlock still waiting (3) is reported together with 16. Unlocking 16
        // also reveals 17 and 18 without unlocking them.
        assertTrue(GameSettings.unlockAchievement(16));
        assertEquals(set("achievement_03", "achievement_16"), GamesClient.getUnlocked());
        assertEquals(set("achievement_17", "achievement_18"), GamesClient.getRevealed());
        assertTrue(GameSettings.isAchievementUnlocked(16));
        assertFalse(GameSettings.isAchievementUnlocked(17));

        // Reported ones are not reported again, after a restart too.
        clearGames();
        // After the records are cleared and the settings re-read, 3 is still unlocked. Unlocking 5
        // then reports only 5, so 3 and 16 are not sent again, and nothing is revealed.
        GameSettings.init(context);
        assertTrue(GameSettings.isAchievementUnlocked(3));
        assertTrue(GameSettings.unlockAchievement(5));
        assertEquals(set("achievement_05"), GamesClient.getUnlocked());
        assertTrue(GamesClient.getRevealed().isEmpty());
    }

    private static java.util.Set<String> set(String... ids) {
        // A HashSet, so the comparison with GamesClient's records ignores order.
        return new java.util.HashSet<String>(Arrays.asList(ids));
    }

    @Test
    public void pricesKeepDollarsAndTheLastFourCharactersOfOthers() {
        // chocbar is priced in dollars and kept whole; guinness is priced in euros and cut to its
        // last four characters, "2,49". Slot package 1 has no price and yields null.
        BillingService.setPrice("kissme.chocbar", "$0.99");
        BillingService.setPrice("kissme.guinness", "EUR 2,49");
        AmazonStoreHelper.setPermissionListener(new BillingListener() {
            public void onPurchaseFailed() {
            }

            public void onPurchaseComplete(Purchase purchase) {
            }

            public void onConsumeComplete(Purchase purchase) {
            }

            // The inventory is handed to loadPurchases. The assertions follow requestPermissions
            // directly, so it is delivered before that call returns.
            public void onInventoryLoaded(Inventory inventory) {
                GameSettings.loadPurchases(inventory);
            }
        });
        AmazonStoreHelper.requestPermissions(null, GameSettings.SLOT_PACKAGES);
        assertEquals("$0.99", GameSettings.getPurchaseSuffix(0));
        assertNull(GameSettings.getPurchaseSuffix(1));
        assertEquals("2,49", GameSettings.getPurchaseSuffix(2));
        // No package is owned, so prices alone do not make the game ad-free.
        assertFalse(GameSettings.isAdFree());
    }

    @Test
    public void donationLevelMakesTheGameAdFreeAcrossRestarts() {
        assertFalse(GameSettings.isAdFree());
        GameSettings.setDonationLevel(3);
        // Donation level 3 survives the re-read. Setting it back to 0 brings the ads back at once.
        GameSettings.init(context);
        assertTrue(GameSettings.isAdFree());
        GameSettings.setDonationLevel(0);
        assertFalse(GameSettings.isAdFree());
    }
}
