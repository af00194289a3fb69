// Stand-in for an achievement of the Google Play games client.
package com.google.android.gms.games.achievement;

/**
 * An achievement: its id and state (0 unlocked, 1 revealed).
 */
public class Achievement {

	private final String id;

	private final int state;

	public Achievement(String id, int state) {
		this.id = id;
		this.state = state;
	}

	/**
	 * The id.
	 */
	public String getAchievementId() {
		return id;
	}

	/**
	 * The state: 0 unlocked, 1 revealed.
	 */
	public int getState() {
		return state;
	}

}
