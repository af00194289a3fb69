package lorlarex.libs.artenus;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * One screen of the game: its sprites in three layers, drawn in order, and its frame logic.
 */
public abstract class Scene {
	private static final int LAYERS = 3;

	private final Stage stage;
	@SuppressWarnings("unchecked")
	private final ArrayList<Sprite>[] layers = new ArrayList[LAYERS];

	protected Scene(Stage stage) {
		this.stage = stage;
		for (int n = 0; n < LAYERS; n++) {
			layers[n] = new ArrayList<Sprite>();
		}
	}

	public final Stage getStage() {
		return stage;
	}

	/**
	 * Adds a sprite to a layer, 0 to 2; a sprite already in that layer stays where it is.
	 */
	public void addSprite(Sprite sprite, int layer) {
		if (!layers[layer].contains(sprite)) {
			layers[layer].add(sprite);
		}
	}

	public void removeSprite(Sprite sprite) {
		for (ArrayList<Sprite> layer : layers) {
			layer.remove(sprite);
		}
	}

	/**
	 * Loads what the scene needs before it is entered.
	 */
	public void loadAssets() {
	}

	/**
	 * Builds the scene once it is the stage's scene.
	 */
	public void enter() {
	}

	/**
	 * Frees what the scene loaded, once another scene replaces it.
	 */
	public void releaseTextures() {
	}

	/**
	 * Handles the back key; false lets the activity close.
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Runs one frame: the sprites' animations, then the scene's update.
	 */
	public void frame(float dt) {
		animate(dt);
		update(dt);
	}

	protected final void animate(float dt) {
		for (ArrayList<Sprite> layer : layers) {
			for (Sprite sprite : layer.toArray(new Sprite[layer.size()])) {
				sprite.animate(dt);
			}
		}
	}

	/**
	 * Advances the scene by dt seconds.
	 */
	public abstract void update(float dt);

	final void draw(Canvas canvas, Paint paint) {
		for (ArrayList<Sprite> layer : layers) {
			for (Sprite sprite : layer) {
				sprite.render(canvas, paint);
			}
		}
	}
}
