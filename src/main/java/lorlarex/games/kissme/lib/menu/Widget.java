package lorlarex.games.kissme.lib.menu;

import lorlarex.games.kissme.lib.scene.BaseScene;

/**
 * Animated widget, displayed on top of the current scene.
 */
public interface Widget {

	/**
	 * Tells whether the widget is done.
	 */
	public boolean isDone();

	/**
	 * Signal the dialog to hide.
	 */
	public void hide();

	/**
	 * Advances the dialog animation.
	 */
	public void tick(float dt);

	/**
	 * Check if touched and hit.
	 */
	public void hit(float x, float y);

	/**
	 * Attaches to the graphics object.
	 */
	public void attach(BaseScene bs);
}
