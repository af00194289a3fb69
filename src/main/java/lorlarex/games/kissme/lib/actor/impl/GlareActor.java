package lorlarex.games.kissme.lib.actor.impl;

import lorlarex.games.kissme.lib.DrawableIds;
import lorlarex.games.kissme.lib.actor.Actor;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;

/**
 * A glare effect that rotates while fading in and out.
 */
public final class GlareActor extends Actor {
	public GlareActor() {
		sprite = new ImageSprite(
			DrawableIds.glare, new FrameGrid(256, 256, 1)
		);
		
		// Initialize scale
		sprite.setScale(1.5f);
		
		// Initialize alpha to zero
		sprite.setAlpha(0);
		
		// Initialize color
		sprite.setColor(1.0f, 0.95f, 0.65f);
		
		// Initialize rotation
		sprite.setRotation(200);
	}
	
	@Override
	public final void update(float progress) {
		// The rotation value doubles as the effect's clock, rising 45 per unit of progress. At 105
		// or more nothing changes until moveTo resets it to 0, so the constructor's 200 keeps a
		// new glare still.
		float rotation = sprite.getRotation() + 45.0f * progress;
		if (rotation < 105.0f) {
			// Fade in the glare
			if (rotation < 45) {
				// Rises up to 0.5 while rotation is below 45 and falls toward 0 above 60. Between
				// 45 and 60 it is held.
				sprite.setAlpha(Math.min(0.5f, sprite.getAlpha() + (progress / 2.0f)));
			}
			
			// Fade out the glare
			else if (rotation > 60) {
				sprite.setAlpha(Math.max(0, sprite.getAlpha() - (progress / 2.0f)));
			}
			
			sprite.setRotation(rotation);
		}
	}
	
	/** Places the glare and restarts its rotation. */
	public final void moveTo(float x, float y) {
		sprite.setPosition(x, y);
		sprite.setRotation(0);
	}
}
