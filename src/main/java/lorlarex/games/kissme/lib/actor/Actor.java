package lorlarex.games.kissme.lib.actor;

import android.graphics.PointF;

import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Scene;

/**
 * A drawable object that can move and animate itself independently of other actors.
 * It has a position and orientation in 2D space.
 */
public abstract class Actor {
	/**
	 * Sprite used as the actor's representation.
	 */
	protected ImageSprite sprite;
	
	/**
	 * The actor's current position in 2D space.
	 */
	public final PointF getPosition() { return sprite.getPosition(); }
		
	/**
	 * Advances the actor's state, such as its location and animation state.
	 * @param progress Time elapsed since the previous update.
	 */
	public abstract void update(float progress);
	
	/**
	 * Hands the actor's sprite to the renderer on layer 0.
	 * @param r The drawing operator interface to use.
	 */
	public void draw(Scene r) {
		// GirlActor and ManActor position the sprite first and call this last, so the sprite is
		// handed over at its updated place.
		r.addSprite(sprite, 0);
	}
	
	/**
	 * Takes the actor's sprite off the scene, from whichever layer holds it.
	 * @param r The drawing operator interface to use.
	 */
	public void removeFrom(Scene r) {
		r.removeSprite(sprite);
	}
}
