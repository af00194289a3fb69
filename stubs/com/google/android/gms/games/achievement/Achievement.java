// Stand-in for an achievement of the Google Play games client.
package com.google.android.gms.games.a;

/**
 * An achievement: its id and state (0 unlocked, 1 revealed).
 */
public class a {

	private final String id;

	private final int state;

	public a(String id, int state) {
		this.id = id;
		this.state = state;
	}

	/**
	 * The id.
	 */
	public String a() {
		return id;
	}

	/**
	 * The state: 0 unlocked, 1 revealed.
	 */
	public int j() {
		return state;
	}

}
