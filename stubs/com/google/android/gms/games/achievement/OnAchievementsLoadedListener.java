// Stand-in for the achievements-loaded listener of the Google Play games client.
package com.google.android.gms.games.achievement;

/**
 * Hears the outcome of loading the achievements: a status (0 = success) and the achievements.
 */
public interface OnAchievementsLoadedListener {

	void onAchievementsLoaded(int status, AchievementBuffer buffer);

}
