/*
 * Keeps the game's persistent settings in static fields and mirrors them in a SecurePreferences
 * store, through which every value passes as a string. init must run first: it builds the store,
 * loads each value with a default and fixes the first-play day; until then every setter fails on
 * the null prefs field. Setters write the key, commit, then update the field, while getters only
 * read the fields. Slot layouts and limits move between here and GameState through saveSlots and
 * loadSlots. Achievement bits are unlocked locally and pushed to the StoreManager only while it
 * reports a connection.
 */
package lorlarex.games.kissme.lib.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.libs.artenus.ContextHolder;
import lorlarex.libs.artenus.MusicManager;
import lorlarex.libs.artenus.data.Cryptography;
import lorlarex.libs.artenus.data.SecurePreferences;
import lorlarex.libs.artenus.unified.StoreApi;
import lorlarex.libs.artenus.unified.StoreManager;
import lorlarex.libs.artenus.unified.billing.AmazonStoreHelper;
import lorlarex.libs.artenus.unified.billing.Inventory;

import java.util.Date;

public final class GameSettings {

	/**
	 * Order matters: loadPurchases walks these SKUs with a running index, so position i here is
	 * position i in purchaseSuffixes and the slot argument of getPurchaseSuffix.
	 */
	public static final String[] SLOT_PACKAGES ={
		"kissme.chocbar",
		"kissme.coffee",
		"kissme.guinness",
		"kissme.meal",
		"kissme.dinner"
	};

	/**
	 * Filled by loadPurchases only for SKUs that have details; other entries stay null.
	 */
	public static final String[] purchaseSuffixes = new String[5];

	/**
	 * These key strings name the stored entries; renaming one makes init fall back to its default
	 * on existing installs.
	 */
	private static final String KEY_MUSIC_ENABLED = "musen";
	private static final String KEY_SOUND_ENABLED = "auden";
	private static final String KEY_DIFFICULTY = "codif";
	private static final String KEY_GAME_SLOTS = "gmset", KEY_GAME_POINTS = "gmpts", KEY_GAME_DURATION = "gmdur";
	private static final String KEY_BEST_SCORE = "fbest", KEY_DONATION = "donam";
	private static final String KEY_NOTIFICATION_FLAGS = "gnfla", KEY_DAY_START = "gmins";
    private static final String KEY_ACHIEVEMENTS="achiv",KEY_ACHIEVEMENTS_REPORTED="achiu";
	
	private static boolean soundEnabled, musicEnabled;

	private static int difficulty, donationAmount, gameSlotBits, notificationFlags, gameDuration, gamePoints, bestScore,
			dayOffset;

    private static long  achievementsUnlocked,achievementsReported; //bit field

	private static SecurePreferences prefs;
	// placeholder: replace with the application's own key
	private static final byte[] secretKey = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		0, 0, 0, 0, 0};
	public static final int ACHIEVEMENT_0=0;
	public static final int ACHIEVEMENT_1=1;
	public static final int ACHIEVEMENT_2=2;
	public static final int ACHIEVEMENT_3=3;
	public static final int ACHIEVEMENT_4=4;
	public static final int ACHIEVEMENT_5=5;
	public static final int ACHIEVEMENT_6=6;
	public static final int ACHIEVEMENT_7=7;
	public static final int ACHIEVEMENT_8=8;
	public static final int ACHIEVEMENT_9=9;
	
	public static final int ACHIEVEMENT_10=10;
	public static final int ACHIEVEMENT_11=11;
	public static final int ACHIEVEMENT_12=12;
	public static final int ACHIEVEMENT_13=13;
	public static final int ACHIEVEMENT_14=14;
	public static final int ACHIEVEMENT_15=15;
	public static final int ACHIEVEMENT_16=16;
	public static final int ACHIEVEMENT_17=17;
	public static final int ACHIEVEMENT_18=18;
	public static final int ACHIEVEMENT_19=19;
	
	public static final int ACHIEVEMENT_20=20;
	public static final int ACHIEVEMENT_21=21;
	public static final int ACHIEVEMENT_22=22;
	public static final int ACHIEVEMENT_23=23;
	public static final int FLAG_SELECT_HINT_SEEN = 4;

	public static final int FLAG_CPU_NOTE_SEEN = 8;
	
	public static final int FLAG_HELP_SEEN = 1;
	public static final int FLAG_HIDE_ODDS = 2;

	public static final int getBestScore() {

		return bestScore;
	}

	/**
	 * Stores the score unconditionally; any comparison against the current best is left to the
	 * caller.
	 */
	public static final void setBestScore(int score) {

		prefs.put(KEY_BEST_SCORE, String.valueOf(score));
		prefs.commit();
		bestScore = score;
	}

	
    /**
     * Sends the id at AchievementIndex in the achi_ids array, a constant 1 and Value to the store;
     * when not connected, nothing is sent and nothing is kept for a later retry.
     */
    public static final void reportAchievementProgress(int AchievementIndex,int Value) {
        if(StoreManager.getInstance().isConnected())
            StoreManager.getInstance().setAchievementProgress( ContextHolder
                            .getContext().getResources().getStringArray(ArrayIds.achi_ids)[AchievementIndex],1,Value );
    }
	
	  /**
	   * flag may hold several bits; all of them are set or cleared together, and the whole flag
	   * word is rewritten each time.
	   */
	  public static final void setNotificationFlag(int flag, boolean enabled) {

	        if (enabled) {

	            notificationFlags |= flag;

	        } else {

	            notificationFlags &= ~flag;
	        }

	        prefs.put(KEY_NOTIFICATION_FLAGS, String.valueOf(notificationFlags));
	        prefs.commit();
	    }
	public static void init(Context c) {

		// The cipher is built from the key, the package name and the device's ANDROID_ID, so its
		// inputs differ per app and per device.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
		String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		Cryptography cryptography = new Cryptography(secretKey, c.getPackageName(), id);
		prefs = new SecurePreferences(sp, cryptography);

		// Each value is stored as a string and parsed back; a stored value that is not a valid
		// number makes parseInt or parseLong throw NumberFormatException.
		soundEnabled = Boolean.parseBoolean(prefs.get(KEY_SOUND_ENABLED, "true"));
		musicEnabled = Boolean.parseBoolean(prefs.get(KEY_MUSIC_ENABLED, "true"));
		difficulty = Integer.parseInt(prefs.get(KEY_DIFFICULTY, "1"));
		// Unpacked by loadSlots, the default 260 gives (260 >> 2) & 3 = 1 and (260 >> 8) & 3 = 1,
		// so slots 0 and 3 get type 1 and the rest get 0.
		gameSlotBits = Integer.parseInt(prefs.get(KEY_GAME_SLOTS, "260"));
		gameDuration = Integer.parseInt(prefs.get(KEY_GAME_DURATION, "0"));
		gamePoints = Integer.parseInt(prefs.get(KEY_GAME_POINTS, "0"));
		bestScore = Integer.parseInt(prefs.get(KEY_BEST_SCORE, "0"));
		donationAmount = Integer.parseInt(prefs.get(KEY_DONATION, "0"));
		notificationFlags = Integer.parseInt(prefs.get(KEY_NOTIFICATION_FLAGS, "0"));
        achievementsUnlocked = Long.parseLong(prefs.get(KEY_ACHIEVEMENTS,"0"));
        achievementsReported = Long.parseLong(prefs.get(KEY_ACHIEVEMENTS_REPORTED,"0"));


		// A stored 0 counts as unset, so 0 points or 0 minutes are never kept; they become 6 and
		// 4.
		if (gamePoints == 0) {

			gamePoints = 6;
		}

		if (gameDuration == 0) {

			gameDuration = 4;
		}

		Date now = new Date();
		int daysOfYear = Integer.parseInt(prefs.get(KEY_DAY_START, "0"));

		// 0 means no first day yet; today's number of whole 86400000 ms days since the epoch is
		// stored once and kept from then on.
		if (daysOfYear == 0) {

			daysOfYear = (int) (now.getTime() / (1000L * 60 * 60 * 24));
			prefs.put(KEY_DAY_START, String.valueOf(daysOfYear));
			prefs.commit();
		}

		// Days since first start: a stored day N with today at N + 3 gives 3.
		dayOffset = (int) (now.getTime() / (1000L * 60 * 60 * 24)) - daysOfYear;
	}

	public static final boolean isMusicEnabled() {

		return musicEnabled;
	}

	public static final boolean isTestMode() {

		return false;
	}

	public static final void loadPurchases(Inventory inventory) {

		int i = 0;

		// Runs on every call: each owned SKU is handed to AmazonStoreHelper and adds 1 to the
		// donation amount again.
		for (String sku : SLOT_PACKAGES) {

			if (inventory.hasPurchase(sku)) {

				AmazonStoreHelper.handlePurchase(inventory.getPurchase(sku));
				addDonation(1);
			}

			if (inventory.hasDetails(sku)) {

				String price = inventory.getDetails(sku).getPrice();

				// A price not starting with "$" keeps only its last 4 characters: a 7-character
				// price keeps indices 3 to 6, and one shorter than 4 throws
				// StringIndexOutOfBoundsException.
				if (!price.startsWith("$")) {

					price = price.substring(price.length() - 4);
				}

				purchaseSuffixes[i] = price;
			}

			++i;
		}
	}

	public static final void logError(String string) {

		Log.e("KissMe", string);
	}

	public static final void saveSlots(GameState gs) {

		int slotBits = 0;

		for (int i = 0; i < 5; ++i) {

			// Packs each slot type into 2 bits at offset i*2+2, leaving bits 0 and 1 clear: types
			// {1,0,2,0,0} give 1<<2 | 2<<6 = 132. Types must fit in 0 to 3, or they spill into the
			// next slot's bits.
			slotBits = slotBits | (gs.slots[i].type << (i * 2 + 2));
		}

		prefs.put(KEY_GAME_SLOTS, String.valueOf(slotBits));
		prefs.commit();

		gameSlotBits = slotBits;

		// Only modes 2 and 3 save the limit, as points or minutes; any other mode saves just the
		// slot bits.
		if (gs.mode == 2) {

			prefs.put(KEY_GAME_POINTS, String.valueOf(gs.limit));
			prefs.commit();

			gamePoints = gs.limit;

		} else if (gs.mode == 3) {

			prefs.put(KEY_GAME_DURATION, String.valueOf(gs.limit));
			prefs.commit();

			gameDuration = gs.limit;
		}
	}

	public static final void setMusicEnabled(boolean enabled) {

		prefs.put(KEY_MUSIC_ENABLED, String.valueOf(enabled));
		prefs.commit();

		musicEnabled = enabled;

		// Disabling also passes null to MusicManager.setMusic; enabling starts nothing here.
		if (!enabled) {

			MusicManager.setMusic(null);
		}
	}

	public static final void setSoundEnabled(boolean enabled) {

		prefs.put(KEY_SOUND_ENABLED, String.valueOf(enabled));
		prefs.commit();

		soundEnabled = enabled;
	}

	public static final boolean isSoundEnabled() {

		return soundEnabled;
	}

	public static final int getDifficulty() {

		return difficulty;
	}

	public static final void setDifficulty(int difficulty) {

		prefs.put(KEY_DIFFICULTY, String.valueOf(difficulty));
		prefs.commit();

		GameSettings.difficulty = difficulty;
	}

	/**
	 * Adds to the amount kept so far, unlike setDonationLevel, which replaces it.
	 */
	public static final void addDonation(int amount) {

		donationAmount += amount;

		prefs.put(KEY_DONATION, String.valueOf(donationAmount));
		prefs.commit();
	}

	/**
	 * Records the level of a completed donation, 1 to 5 by SKU, in place of the amount kept so far.
	 */
	public static final void setDonationLevel(int level) {

		prefs.put(KEY_DONATION, String.valueOf(level));
		prefs.commit();

		donationAmount = level;
	}

	/**
	 * True once any donation is recorded.
	 */
	public static final boolean isAdFree() {

		return donationAmount > 0;
	}

	public static final void loadSlots(GameState gs) {

		for (int i = 0; i < 5; ++i) {

			// Reverses saveSlots: shifts the packed word down by i*2+2 and masks off 2 bits.
			gs.slots[i].type = (gameSlotBits >> (i * 2 + 2)) & 3;
		}

		// Mode 2 takes the points limit; every other mode, MODE_BASIC included, takes the
		// duration.
		gs.limit = (gs.mode == 2) ? gamePoints : gameDuration;
	}

	public static final boolean hasNotificationFlag(int flag) {

		return (notificationFlags & flag) != 0;
	}

	/**
	 * Zero-pads minutes and seconds to two digits: 125 gives "02:05", and 6000 gives "100:00"
	 * because minutes are never capped.
	 */
	public static final String formatTime(int seconds) {

		String min = String.valueOf(seconds / 60);
		String sec = String.valueOf(seconds % 60);

		if (min.length() == 1) {

			min = "0" + min;
		}

		if (sec.length() == 1) {

			sec = "0" + sec;
		}

		return min + ":" + sec;
	}

	public static final int getDayOffset() {

		return dayOffset;
	}

	/**
	 * slot must be 0 to 4; slots whose details were never loaded return null.
	 */
	public static final String getPurchaseSuffix(int slot) {

		return purchaseSuffixes[slot];
	}

	/**
	 * report any previously-unreported achievements
	 */
  	public static final void reportAchievements() {
		// Only unlocked, unreported bits are sent; while the store is disconnected nothing
		// changes, and the pending bits go out on a later call.
		StoreApi sM=StoreManager.getInstance();
        if(sM.isConnected()) {
            String[] achiIds=ContextHolder.getContext().getResources().getStringArray(ArrayIds.achi_ids);
            for ( int x=0;x<achiIds.length;x++) {
                if((achievementsReported & (1 << x))==0) { //if not reported
                    if(( achievementsUnlocked & (1 << x))!=0) { // if unlocked
                        sM.unlockAchievement(achiIds[x] );
                        // Unlocking index 16 also reveals store entries 17 and 18, but their local
                        // unlocked bits are not set.
                        if(x==ACHIEVEMENT_16) {
                            sM.revealAchievement(achiIds[ACHIEVEMENT_17]);
                            sM.revealAchievement(achiIds[ACHIEVEMENT_18]);
                        }
                        achievementsReported |= (1<<x) ;
                    }
                }
            }
            // Saved after every connected pass, even when no bit changed.
            prefs.put(KEY_ACHIEVEMENTS_REPORTED, Long.toString(achievementsReported));
            prefs.commit();
        }

	}
	

  	public static boolean isAchievementUnlocked(int achievementIndex) {
        return (achievementsUnlocked&(1<<achievementIndex))!=0;
    }
    
    /**
     * Unlocks an achievement.
     *
     * @return true if unlocked first time , false if unlocked before
     */
    public static final boolean unlockAchievement(int achievementIndex) {
        boolean unlockedbefore;
        unlockedbefore=isAchievementUnlocked(achievementIndex);
        if(!unlockedbefore) {
        	achievementsUnlocked |= (1<<achievementIndex) ;
            prefs.put(KEY_ACHIEVEMENTS, Long.toString(achievementsUnlocked));
            prefs.commit();
        }
        // Reports even when the achievement was already unlocked, so bits left pending while
        // disconnected go out on any later unlock call.
        reportAchievements();
        return !unlockedbefore;
    }
        
        
}
