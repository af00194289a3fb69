// Stand-in for the achievements-loaded listener of the Google Play games client.
package com.google.android.gms.games.a;

/**
 * Hears the outcome of loading the achievements: a status (0 = success) and the achievements.
 */
public interface d {

	void a(int status, b buffer);

}
