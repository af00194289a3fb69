package lorlarex.libs.artenus.motion;

import lorlarex.libs.artenus.Animation;
import lorlarex.libs.artenus.Sprite;

/**
 * Moves one property of a sprite from a start value to a target on a spring. The stiffness pulls
 * the value toward the target and the damping slows it, so it overshoots and settles; with no
 * damping it swings around the target for ever.
 */
public class ElasticMotion implements Animation {
	/** The sprite's y position. */
	private static final int PROPERTY_Y = 2;
	/** The sprite's uniform scale. */
	private static final int PROPERTY_SCALE = 4;

	private final int property;
	private final float target, stiffness, damping;
	private float value, velocity;

	public ElasticMotion(int property, float from, float to) {
		this(property, from, to, 35, 6);
	}

	public ElasticMotion(int property, float from, float to, float stiffness, float damping) {
		this.property = property;
		this.value = from;
		this.target = to;
		this.stiffness = stiffness;
		this.damping = damping;
	}

	@Override
	public void animate(Sprite sprite, float dt) {
		velocity += (stiffness * (target - value) - damping * velocity) * dt;
		value += velocity * dt;
		if (property == PROPERTY_Y) {
			sprite.setPosition(sprite.getPosition().x, value);
		} else if (property == PROPERTY_SCALE) {
			sprite.setScale(value);
		}
	}
}
