package lorlarex.libs.artenus;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * The background music: one looping track from the assets at a time.
 */
public final class MusicManager {
	private static MediaPlayer player;

	private MusicManager() {
	}

	/**
	 * Plays the named asset at full volume, or stops the music for null.
	 */
	public static void setMusic(String assetName) {
		setMusic(assetName, 1);
	}

	/**
	 * Replaces the current track with the named asset, or stops the music for null. A track that
	 * cannot be opened leaves the music off.
	 */
	public static void setMusic(String assetName, float volume) {
		if (player != null) {
			player.release();
			player = null;
		}
		if (assetName == null) {
			return;
		}
		MediaPlayer next = new MediaPlayer();
		try (AssetFileDescriptor fd = ContextHolder.getContext().getAssets().openFd(assetName)) {
			next.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			next.prepare();
		} catch (Exception e) {
			next.release();
			return;
		}
		next.setLooping(true);
		next.setVolume(volume, volume);
		next.start();
		player = next;
	}

	static void pause() {
		if (player != null) {
			player.pause();
		}
	}

	static void resume() {
		if (player != null) {
			player.start();
		}
	}
}
