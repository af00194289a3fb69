package lorlarex.games.kissme.lib.actor.impl;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.Scene;

/**
 * One of the men standing in a screen corner, who talks and flinches.
 */
public final class ManActor extends FrameAnimatedActor {
	// Animation sequences; -1 means none is playing.
	public static final int STATE_NONE = -1;
	/**
	 * These index the frames passed to setFrames. STATE_IDLE and STATE_TALK are both talking
	 * sequences.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_TALK = 1;
	public static final int STATE_FLINCH = 2;
	
	/** Shared shape stored only once. */
	private static FrameGrid sharedShape = null;
	
	/** Sound ids of the lines this man speaks. */
	private final int[] portraits = new int[3];
	
	/** Which man this is. */
	private int variant;
	
	/** Screen corner the man stands in. */
	private int corner;
	
	/** Creates a man of the given variant in the corner of the same index. */
	public ManActor(int corner) { this(corner, corner); }

	/**
	 * Creates a man of the given variant in the given corner.
	 */
	public ManActor(int variant, int cornerID) {
		// Shape shared by all instances
		if (sharedShape == null) {
			// Built by the first instance and shared by every later one. GirlActor keeps a
			// separate one.
			sharedShape = new FrameGrid(
				150, 120, 6, 7
			);
		}
		
		corner = cornerID;

		this.variant = variant;
		sprite = new ImageSprite(
			MediaIds.anim_men, sharedShape
		);
		
		// Variants 0 to 3 have their own frames and lines. Any other value takes the default
		// branch.
		switch (variant) {
		case 0:
			sprite.setFrame(0);
			portraits[0] = MediaIds.fran1;
			portraits[1] = MediaIds.fran2;
			portraits[2] = MediaIds.fran3;
			setFrames(new int[][] {
				// Talking
				new int[] {
					0, 1, 2, 3, 4, 5, 4, 3, 4, 5, 4, 3, 2, 1, 0, 0
				},

				// Talking, longer
				new int[] {
					0, 6, 7, 8, 9, 9, 9, 8, 8, 8, 9, 9, 9, 8, 8, 9, 8, 7, 6, 0, 0
				},

				// Flinching
				new int[] {
					0, 0, 0, 10, 11, 11, 11, 11, 11, 11, 11, 11, 11, 10, 0, 0
				}
			});
			break;
		case 1:
			sprite.setFrame(12);
			portraits[0] = MediaIds.javier1;
			portraits[1] = MediaIds.javier2;
			portraits[2] = MediaIds.javier3;
			// For this variant, flinch shows only frame 12 and stops.
			setFrames(new int[][] {
				// Talking
				new int[] {
					12, 13, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 14, 13, 12, 12
				},

				// Talking, longer
				new int[] {
					12, 15, 15, 15, 15, 15, 15, 16, 16, 16, 17, 17, 17, 17, 17, 17, 12, 12
				},

				// (Stationary)
				new int[] {
					12
				}
			});
			break;
		case 2:
			sprite.setFrame(18);
			portraits[0] = MediaIds.pierre1;
			portraits[1] = MediaIds.pierre2;
			portraits[2] = MediaIds.pierre3;
			setFrames(new int[][] {
				// Talking
				new int[] {
					18, 23, 24, 25, 26, 26, 26, 26, 27, 27, 26, 25, 24, 23, 18, 18
				},

				// Talking, longer
				new int[] {
					18, 19, 20, 20, 21, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 19, 19, 18, 18
				},

				// Flinching
				new int[] {
					18, 18, 18, 28, 29, 29, 29, 29, 29, 29, 29, 29, 29, 28, 18, 18
				}
			});
			break;
		case 3:
			sprite.setFrame(30);
			portraits[0] = MediaIds.richard1;
			portraits[1] = MediaIds.richard2;
			portraits[2] = MediaIds.richard3;
			setFrames(new int[][] {
				// Talking
				new int[] {
					30, 31, 32, 33, 33, 33, 33, 33, 34, 34, 34, 34, 33, 33, 32, 31, 30, 30
				},

				// Talking, longer
				new int[] {
					30, 31, 32, 33, 33, 33, 33, 33, 34, 34, 34, 34, 34, 34, 34, 34, 33, 33, 32, 31, 30, 30
				},

				// Flinching
				new int[] {
					30, 30, 30, 30, 35, 35, 35, 35, 35, 35, 35, 35, 35, 30, 30
				}
			});
			break;
		default:
			sprite.setFrame(36);

			// Only two lines; the first one is used twice.
			portraits[0] = MediaIds.lucy1;
			portraits[1] = MediaIds.lucy2;
			portraits[2] = MediaIds.lucy1;
			setFrames(new int[][] {
				// Talking
				new int[] {
					36, 37, 38, 39, 39, 39, 38, 38, 39, 39, 39, 38, 38, 37, 36, 36
				},

				// Talking, same as above
				new int[] {
					36, 37, 38, 39, 39, 39, 38, 38, 39, 39, 39, 38, 38, 37, 36, 36
				},

				// Flinching
				new int[] {
					36, 36, 36, 36, 40, 41, 41, 41, 41, 41, 41, 41, 40, 36, 36
				}
			});
			break;
		}
	}
	
	/**
	 * Aims this person's mouth towards some screen coordinate.
	 * @param mouth Screen coordinate of the aim.
	 */
	public void faceTowards(PointF mouth) {
		final PointF p = sprite.getPosition();
		final float ax = mouth.x - p.x;
		final float ay = mouth.y - p.y;
		// The same 90 offset as GirlActor: the sprite faces along rotation minus 90.
		final float angle = (float)Math.toDegrees(Math.atan2(ay, ax));
		sprite.setRotation(angle + 90.0f);
	}

	@Override
	public void draw(Scene canvas) {
		final Stage window = canvas.getStage();
		final float w = (float)window.getGLWidth();
		final float h = (float)window.getGLHeight();
		
		// Place character
		switch (corner) {
		// Top left
		case 0:
			// Every draw sets rotation and position again from the corner and the current screen
			// size, 170 by 160 units in from that corner.
			sprite.setRotation(135);
			sprite.setPosition(170, 160);
			break;
		// Top right
		case 1:
			sprite.setRotation(-135);
			sprite.setPosition(w - 170, 160);
			break;
		// Bottom left
		case 2:
			sprite.setRotation(45);
			sprite.setPosition(170, h - 160);
			break;
		default:
			// Bottom right
			sprite.setRotation(-45);
			sprite.setPosition(w - 170, h - 160);
			break;
		}
		
		super.draw(canvas);
	}
	
	/**
	 * Plays a random line of this man and a talking animation.
	 */
	public void speak() {
		// Math.random() is below 1, so talk is 0, 1 or 2. Only 2 plays the longer sequence.
		final int talk = (int)(3 * Math.random());
		
		if (GameSettings.isSoundEnabled()) {
			SoundManager.play(portraits[talk]);
		}
		
		play(talk == 2 ? STATE_TALK : STATE_IDLE, LOOP_MODE_AUTO_STOP);
	}
	
	/**
	 * Plays the flinching animation.
	 */
	public void flinch() {
		play(STATE_FLINCH, LOOP_MODE_AUTO_STOP);
	}
	
	/**
	 * Which man this is.
	 */
	public int getVariant() { return variant; }
}
