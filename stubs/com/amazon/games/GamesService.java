// Stand-in for the Amazon games service: no network, no real sign-in.
package com.amazon.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Games service stand-in. It connects at once and keeps what it is told, as the service would
 * for the player, for the whole process: a test reads it back through the static getters.
 */
public final class GamesService {

	private static final Set<String> revealed = new HashSet<String>();

	private static final Set<String> unlocked = new HashSet<String>();

	private static final Map<String, Integer> steps = new HashMap<String, Integer>();

	private static final Map<String, Long> scores = new HashMap<String, Long>();

	private boolean connected = false;

	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public Intent getAchievementsIntent() {
		return new Intent("com.amazon.games.stand_in.ACHIEVEMENTS");
	}

	public Intent getLeaderboardIntent(String id) {
		return new Intent("com.amazon.games.stand_in.LEADERBOARD").putExtra("leaderboard", id);
	}

	public Intent getLeaderboardsIntent() {
		return new Intent("com.amazon.games.stand_in.LEADERBOARDS");
	}

	public void reveal(String id) {
		revealed.add(id);
	}

	public void unlock(String id) {
		unlocked.add(id);
	}

	public boolean isUnlocked(String id) {
		return unlocked.contains(id);
	}

	public void increment(String id, int count) {
		Integer old = steps.get(id);
		steps.put(id, (old == null ? 0 : old) + count);
	}

	/**
	 * The last score submitted to a leaderboard is kept.
	 */
	public void submitScore(String id, long score) {
		scores.put(id, score);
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
