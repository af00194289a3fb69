// Stand-in for the achievement buffer of the Google Play games client.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

/**
 * The achievements of one load.
 */
public class AchievementBuffer implements Iterable<Achievement> {

	private final List<Achievement> achievements;

	public AchievementBuffer(List<Achievement> achievements) {
		this.achievements = achievements;
	}

	@Override
	public Iterator<Achievement> iterator() {
		return achievements.iterator();
	}

}
