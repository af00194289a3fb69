// Stand-in for the achievement buffer of the Google Play games client.
package com.google.android.gms.games.a;

import java.util.Iterator;
import java.util.List;

/**
 * The achievements of one load.
 */
public class b implements Iterable<a> {

	private final List<a> achievements;

	public b(List<a> achievements) {
		this.achievements = achievements;
	}

	@Override
	public Iterator<a> iterator() {
		return achievements.iterator();
	}

}
