package lorlarex.libs.artenus;

/**
 * An animation attached to a sprite. The scene calls it once per frame for its sprite.
 */
public interface Animation {
	/**
	 * Advances the animation of the given sprite.
	 * @param target The sprite the animation is attached to.
	 * @param dt Seconds since the previous frame.
	 */
	public void animate(Sprite target, float dt);
}
