package lorlarex.games.kissme.lib.actor.impl;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.Scene;

/**
 * The girl at the center of the game whom the player tries to kiss.
 */
public final class GirlActor extends FrameAnimatedActor {
	// Animation sequences; -1 means none is playing.
	public static final int STATE_NONE = -1;
	/**
	 * These values index SEQUENCES, so their order must match it.
	 */
	public static final int STATE_WALK = 0;
	public static final int STATE_STOP = 1;
	public static final int STATE_SLAPPED = 2;
	public static final int STATE_KISS = 3;
	
	/** Shared shape stored only once. */
	private static FrameGrid sharedShape = null;
	
	/** Image sequences used for animation. */
	private static final int[][] SEQUENCES = new int[][] {
		// Walking
		new int[] {
			0, 1, 2, 1, 0, 3, 4, 3
		},
		
		// Stopping
		new int[] {
			5, 0, 0
		},
		
		// Slapping
		new int[] {
			0, 6, 7, 8, 8, 8, 8, 9, 0, 0
		},
		
		// Kissing
		new int[] {
			0, 10, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 10, 0, 0
		}
	};
	
	/**
	 * Earliest timestamp to react to the {@link #handleTouch} event.
	 * @see System#currentTimeMillis()
	 */
	private long nextActionTime;
	
	/**
	 * Timestamp that the movement towards the target is measured from.
	 * @see System#currentTimeMillis()
	 */
	private long stateTimer = 0;
	
	/** Point the girl turns and walks towards. */
	private PointF target = new PointF();
	
	/** Hearts circling the girl. */
	private ImageSprite[] hearts = new ImageSprite[3];
	
	/** Spread and opacity of the hearts, from 0 to 1. */
	private float heartSpread = 0;
	
	/** Angle where the hearts are rotating. */
	private float heartAngle = 0;
	
	/**
	 * Whether the girl has been touched and has not yet returned to the center.
	 * @see #isBusy()
	 */
	private boolean busy = false;
	
	/**
	 * Current dimensions of the screen; its center is where the girl returns to.
	 */
	private float screenWidth, screenHeight;
	
	/**
	 * Frame index that last triggered a sound, so each sound plays once.
	 */
	private float lastStep = -1;
	
	public GirlActor() {
		// Shape shared by all instances
		if (sharedShape == null) {
			// Built by the first instance and shared by every later one.
			sharedShape = new FrameGrid(150, 120, 6, 2);
		}
		
		sprite = new ImageSprite(
			MediaIds.anim_girl, sharedShape
		);
		
		// Hearts that circle around her
		for (int i = 0; i < hearts.length; i++) {
			hearts[i] = new ImageSprite(
				MediaIds.buttons, BaseScene.smallButtonSpec
			);
			hearts[i].setScale(-0.75f);
			hearts[i].setFrame(0x09);
		}
		
		setFrames(SEQUENCES);
	}
	
	/**
	 * Responds to the onscreen touch event.
	 * @param successChance Chance that a touch on the girl succeeds.
	 * @param slot The slot of the tapping player; slot 4 skips the kiss animation.
	 * @return 2 if she slaps, -1 if the touch was taken, 1 if touches are not accepted yet.
	 */
	public int handleTouch(float x, float y, float successChance, int slot) {
		final long time = System.currentTimeMillis();
		// Touches are accepted only after nextActionTime has passed. At its initial 0, the first
		// touch is taken.
		if (nextActionTime - time < 0) {
			
			target.x = x;
			target.y = y;
			
			if (hitTest(target.x, target.y)) {
				// Failed attempt: she slaps and returns to the center
				if (!(Math.random() < successChance)) {
					play(STATE_SLAPPED, LOOP_MODE_AUTO_STOP);
					if (GameSettings.isSoundEnabled()) {
						SoundManager.play(
							successChance > 0.1f ? MediaIds.slap : MediaIds.dreamon
						);
					}
					
					// After a slap she heads back to the screen center. Movement is skipped while
					// the slap plays, then runs until 600 ms past stateTimer, up to 1.1 s after
					// the touch. The next touch waits 1.2 to 2.2 s.
					target.x = screenWidth / 2;
					target.y = screenHeight / 2;
					
					stateTimer = time + 500;
					nextActionTime = time + 1200 + (int)(1000 * Math.random());
					
					return 2;
				}
				
				// Successful attempt
				if (slot != 4) {
					play(STATE_KISS, LOOP_MODE_AUTO_STOP);
				}
				busy = true;
			}
			
			// Whether she was hit or not, she turns and walks toward the touch for up to 600 ms.
			// The next touch waits 0.75 to 1.75 s.
			stateTimer = time;
			nextActionTime = time + 750 + (int)(1000 * Math.random());
			return -1;
		}
	
		return 1;
	}

	/**
	 * Walking, turning, sounds and heart animation.
	 */
	@Override
	public void update(float progress) {
		super.update(progress);
		
		// Local alias of the sprite.
		final ImageSprite sprite = this.sprite;
		final long time = System.currentTimeMillis();
		final float elapsed = progress;
		
		// Hearts keep spinning; they gather while touches are not accepted and spread out once they are.
		if (nextActionTime > 0) {
			final PointF loc = this.sprite.getPosition();
			heartAngle += 30.0f * elapsed;

			if (nextActionTime - time > 0) {
				// Changes by 4 per unit of progress and is clamped to 0..1. For example, 0.25 of
				// progress takes it from 0 to 1.
				heartSpread = Math.max(0, heartSpread - 4.0f * elapsed);
			} else {
				heartSpread = Math.min(1, heartSpread + 4.0f * elapsed);
			}
			
			for (int i=0; i<hearts.length; ++i) {
				// Three hearts sit 120 degrees apart, 50 units out when gathered and 100 when
				// spread.
				final float angle = heartAngle + 120 * i;
				final float distance = 50 + 50 * heartSpread;
				
				hearts[i].setPosition(
					loc.x + (float)Math.cos(Math.toRadians(angle)) * distance,
					loc.y + (float)Math.sin(Math.toRadians(angle)) * distance
				);
				hearts[i].setRotation(angle);
				hearts[i].setAlpha(heartSpread);
			}
		}
		
		if (busy) {
			// Kiss finished: head back to the center
			if (sequence == STATE_NONE) {
				target.x = screenWidth / 2;
				target.y = screenHeight / 2;
				stateTimer = time;
				nextActionTime = 4000 + time + (int)(1000 * Math.random());
				stateTimer = 5000 + time;
			
			// Kiss in progress
			} else {
				// Play the kiss sound once at its frame
				final float step = sprite.getFrame();
				// lastStep keeps the sound from repeating while frame 11 stays up across updates.
				if (step == 11 && lastStep != step) {
					if (GameSettings.isSoundEnabled()) {
						SoundManager.play(MediaIds.kiss);
					}
					lastStep = step;
				}
			}
		}
		
		// In action
		if (stateTimer > 0 && sequence != STATE_SLAPPED) {
			// The move ends 600 ms after stateTimer, with the stopping sequence played if she was
			// walking.
			if (time - stateTimer > 600) {
				// Stop walking
				if (sequence == STATE_WALK) {
					play(STATE_STOP, LOOP_MODE_AUTO_STOP);
					lastStep = -1;
				}
				stateTimer = 0;
			}
			
			// Move towards the target
			else {
				final PointF loc = sprite.getPosition();
				final float ax = target.x - loc.x;
				final float ay = target.y - loc.y;
				final float angle = (float)Math.toDegrees(Math.atan2(ay, ax));
				// The sprite's rotation is 90 off its facing direction, hence the -90 here and the
				// +90 when it is set.
				final float rotation = sprite.getRotation() - 90;
				
				// Signed angle between the facing and the target direction
				final double nudge = Math.atan2(Math.sin(Math.toRadians(angle - rotation)), Math.cos(Math.toRadians(angle - rotation)));
	
				// Turn with increasing rotation, without overshooting
				if (nudge > 0.01f) {
					// Turns at 750 per unit of progress. If the step passes the target direction,
					// the sign of the remaining angle flips and she snaps to it.
					float turn = rotation + elapsed * 750;
					final double reverse = Math.atan2(Math.sin(Math.toRadians(angle - turn)), Math.cos(Math.toRadians(angle - turn)));
					if (reverse * nudge < 0) turn = angle;
					sprite.setRotation(turn + 90);
				}
				// Turn with decreasing rotation, without overshooting
				else if (nudge < -0.01f) {
					float turn = rotation - elapsed * 750;
					final double reverse = Math.atan2(Math.sin(Math.toRadians(angle - turn)), Math.cos(Math.toRadians(angle - turn)));
					if (reverse * nudge < 0) turn = angle;
					sprite.setRotation(turn + 90);
				}
				
				// Forward
				else if (ax * ax + ay * ay > (target.x != screenWidth / 2 ? 64*64 : 20*20)) {
					// She walks only while farther than 64 units from a touch target, or 20 from
					// the center. The center is recognized by target.x alone.
					if (sequence == STATE_NONE) {
						play(STATE_WALK, LOOP_MODE_REPEAT);
					}
		
					// Moves 250 units per unit of progress. 0.01745329 converts degrees to
					// radians.
					loc.x += (float)Math.cos(0.01745329f * angle) * 250 * elapsed;
					loc.y += (float)Math.sin(angle * 0.01745329f) * 250 * elapsed;
					
					// Footstep
					final int step = sprite.getFrame();
					// Steps sound on frames 1 and 3 of the walk, once each per appearance.
					if (lastStep != step && (step == 1 || step == 3)) {
						if (GameSettings.isSoundEnabled()) {
							SoundManager.play(MediaIds.step);
						}
						lastStep = step;
					}
					
					sprite.placeAt(loc);
				}
				
				// Already in place
				else {
					// Pulling stateTimer back 2 s soon passes the 600 ms limit, which ends the
					// move on a later update.
					stateTimer -= 2000;
					
					// Only arrival at the center clears the busy state.
					if (target.x == screenWidth / 2) {
						busy = false;
					}
				}
			}
		}
	}
	
	/**
	 * Pushes the next time for the {@link #handleTouch} event.
	 * @param delayMS Milliseconds of delay to add.
	 */
	public void delay(int delayMS) {
		// Left at 0 if never scheduled, so the heart block stays off.
		if (nextActionTime > 0) {
			nextActionTime += delayMS;
		}
	}
	
	@Override
	public final void draw(Scene canvas) {
		final Stage window = canvas.getStage();
		
		// handleTouch and update use the size from the latest draw. Before the first draw, both
		// are 0.
		screenWidth = (float)window.getGLWidth();
		screenHeight = (float)window.getGLHeight();
		sprite.setPosition(screenWidth / 2, screenHeight / 2);
		
		// Hearts go on layer 1
		for (ImageSprite heart: hearts) {
			canvas.addSprite(heart, 1);
		}
		
		super.draw(canvas);
	}
	
	/** Whether a point lies within 68 units of the girl. */
	public boolean hitTest(float x, float y) {
		final PointF loc = sprite.getPosition();
		final float ax = x - loc.x;
		final float ay = y - loc.y;
		// Comparing squared distances avoids a square root.
		return ax*ax + ay*ay < 68*68;
	}
	
	/** Accepts the next touch 1.5 to 2.5 seconds from now. */
	public void scheduleNext() {
		nextActionTime = System.currentTimeMillis() + 1500 + (int)(1000 * Math.random());
	}
	
	/**
	 * True if the girl has been touched and has not yet returned to the center.
	 */
	public boolean isBusy() {
		return busy;
	}
	
	/**
	 * Whether sequence {@link #STATE_KISS} is playing.
	 */
	public boolean isKissing() {
		return sequence == STATE_KISS;
	}
	
	/**
	 * Whether sequence {@link #STATE_SLAPPED} is playing.
	 */
	public boolean isSlapped() {
		return sequence == STATE_SLAPPED;
	}
	
	/**
	 * Returns the time when the next touch action will be accepted.
	 */
	public long getNextActionTime() {
		return nextActionTime;
	}
}
