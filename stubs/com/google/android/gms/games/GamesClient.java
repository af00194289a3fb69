// Stand-in for the Google Play games client: no network, no real sign-in.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.OnAchievementsLoadedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Games client stand-in. It connects at once and keeps what it is told, as the games service
 * would for the player, for the whole process: a test reads it back through the static getters.
 */
public class GamesClient {

	private static final Set<String> revealed = new HashSet<String>();

	private static final Set<String> unlocked = new HashSet<String>();

	private static final Map<String, Integer> steps = new HashMap<String, Integer>();

	private static final Map<String, Long> scores = new HashMap<String, Long>();

	private boolean connected = false;

	private int popupGravity;

	/**
	 * The stand-in needs nothing from the context.
	 */
	public GamesClient(Context context) {
	}

	/**
	 * Connects at once. Returns the failed result, which the stand-in never has: null.
	 */
	public ConnectionResult connect() {
		connected = true;
		return null;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Sets where popups appear, as a Gravity value.
	 */
	public void setGravityForPopups(int gravity) {
		popupGravity = gravity;
	}

	/**
	 * The intent of the achievements screen.
	 */
	public Intent getAchievementsIntent() {
		return new Intent("com.google.android.gms.games.stand_in.ACHIEVEMENTS");
	}

	/**
	 * The intent of one leaderboard's screen.
	 */
	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent("com.google.android.gms.games.stand_in.LEADERBOARD")
				.putExtra("leaderboard", leaderboardId);
	}

	/**
	 * The intent of the screen of all leaderboards.
	 */
	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.stand_in.LEADERBOARDS");
	}

	/**
	 * Loads the achievements it was told about, with state 0 when unlocked and 1 when only
	 * revealed or in progress, and hands them to the listener with status 0.
	 */
	public void loadAchievements(OnAchievementsLoadedListener listener) {
		Set<String> ids = new HashSet<String>(revealed);
		ids.addAll(unlocked);
		ids.addAll(steps.keySet());
		List<Achievement> achievements = new ArrayList<Achievement>();
		for (String id : ids) {
			achievements.add(new Achievement(id, unlocked.contains(id) ? 0 : 1));
		}
		listener.onAchievementsLoaded(0, new AchievementBuffer(achievements));
	}

	/**
	 * Reveals an achievement.
	 */
	public void revealAchievement(String id) {
		revealed.add(id);
	}

	/**
	 * Unlocks an achievement.
	 */
	public void unlockAchievement(String id) {
		unlocked.add(id);
	}

	/**
	 * Adds steps to an achievement's progress.
	 */
	public void incrementAchievement(String id, int count) {
		Integer old = steps.get(id);
		steps.put(id, (old == null ? 0 : old) + count);
	}

	/**
	 * Submits a score to a leaderboard; the last one is kept.
	 */
	public void submitScore(String leaderboardId, long score) {
		scores.put(leaderboardId, score);
	}

	public static Set<String> getRevealed() {
		return revealed;
	}

	public static Set<String> getUnlocked() {
		return unlocked;
	}

	public static Map<String, Integer> getSteps() {
		return steps;
	}

	public static Map<String, Long> getScores() {
		return scores;
	}

}
