package lorlarex.games.kissme.lib.actor.impl;

import lorlarex.games.kissme.lib.actor.Actor;

/**
 * Implements frame sequence animation for actors.
 *
 * @see Actor
 */
public abstract class FrameAnimatedActor extends Actor {
	/** Amount of time between frames in milliseconds. */
	private static final int FRAME_DELAY = 40;
	
	/** Loop-mode: advances back to index 0 after the final frame. */
	protected static final int LOOP_MODE_REPEAT = 0;
	
	/** Loop-mode: stops the sequence on reaching the final frame. */
	protected static final int LOOP_MODE_AUTO_STOP = 1;
	
	/** Frame indexes of each animation sequence. */
	private int[][] frames;

	/** Currently playing frame index. */
	private int frameIndex;

	/** Currently playing animation sequence, or -1 if none. */
	protected int sequence = -1;

	/** Animation loop mode. */
	private int loopMode;
	
	/**
	 * Timestamp when the last frame was shown.
	 * @see System#currentTimeMillis()
	 */
	private long lastFrameTime;
	
	@Override
	public void update(float progress) {
		if (sequence >= 0) {
			final long time = System.currentTimeMillis();
			// Frames advance on wall-clock time, not progress: at most one per update, and only
			// once more than 40 ms have passed.
			if (time - lastFrameTime > FRAME_DELAY) {
				lastFrameTime = time;

				// Show current frame
				sprite.setFrame(frames[sequence][frameIndex]);
				
				// Move to the next frame
				switch (loopMode) {
				case LOOP_MODE_REPEAT:
					frameIndex = (frameIndex + 1) % frames[sequence].length;
					break;
				default:
					// Auto-stop clears the sequence as soon as the index reaches the last entry,
					// so that entry is never shown. A 3-entry sequence shows entries 0 and 1, and
					// a 1-entry sequence shows entry 0 and stops.
					frameIndex = Math.min(frames[sequence].length - 1, frameIndex + 1);
					if (frameIndex == frames[sequence].length - 1) {
						sequence = -1;
					}
					break;
				}
				
			}
		}
	}
	
	/**
	 * Plays the specified sequence with the given loop mode.
	 * @param seq Index of the sequence.
	 * @param loopMode Loop mode to use.
	 */
	protected final void play(int seq, int loopMode) {
		// Restarting the timer here holds the first frame back by over 40 ms. Any sequence already
		// playing is replaced.
		lastFrameTime = System.currentTimeMillis();
		
		sequence = seq;
		frameIndex = 0;
		this.loopMode = loopMode;
	}
	
	/**
	 * Assigns the frame sequences that this actor will use.
	 * @param frames Array of frame indexes.
	 */
	protected final void setFrames(int[][] frames) {
		// Each sequence must be non-empty: an empty one fails on the modulo or the index.
		this.frames = frames;
	}
}
