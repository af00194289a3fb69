package lorlarex.libs.artenus;

import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Short sound effects from the raw resources, kept in one sound pool.
 */
public final class SoundManager {
	private static SoundPool pool;
	private static final SparseIntArray sounds = new SparseIntArray();

	private SoundManager() {
	}

	public static void load(int rawId) {
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		sounds.put(rawId, pool.load(ContextHolder.getContext(), rawId, 1));
	}

	/**
	 * Plays a loaded sound once; sounds never loaded are skipped.
	 */
	public static void play(int rawId) {
		int sound = sounds.get(rawId);
		if (sound != 0) {
			pool.play(sound, 1, 1, 1, 0, 1);
		}
	}

	static void pause() {
		if (pool != null) {
			pool.autoPause();
		}
	}

	static void resume() {
		if (pool != null) {
			pool.autoResume();
		}
	}
}
