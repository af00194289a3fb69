package lorlarex.games.kissme.lib.actor.impl;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.actor.Actor;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.libs.artenus.ImageSprite;

/**
 * A button marker that pops up, grows and fades out.
 * The danger kind is tinted red.
 */
public final class ButtonActor extends Actor {
	public static final int KIND_DANGER = 5;
	public static final int KIND_PLAIN = 7;
	
	public ButtonActor() {
		sprite = new ImageSprite(
			MediaIds.buttons, BaseScene.smallButtonSpec
		);
		sprite.setFrame(KIND_DANGER);
		sprite.setScale(1.0f);
		sprite.setAlpha(0);
	}
	
	@Override
	public final void update(float progress) {
		final float elapsed = progress;
		// The x scale doubles as the timer: it grows by 2 per unit of progress and freezes once it
		// would reach 2. place resets it to 0.
		final float scale = sprite.getScale().x + (2.0f * elapsed);
		if (scale < 2) {
			// Fade in the button
			if (scale < 0.4f) {
				// Rises up to 0.8 below scale 0.4 and falls toward 0 above 1.0. In between it is
				// held.
				sprite.setAlpha(Math.min(0.8f, sprite.getAlpha() + (4.0f * elapsed)));
			}
			
			// Fade out the button
			else if (scale > 1.0f) {
				sprite.setAlpha(Math.max(0, sprite.getAlpha() - (4.0f * elapsed)));
			}
			
			sprite.setScale(scale);
		}
	}
	
	public final void place(
		float x, float y, float rotation, int kind
	) {
		// Tint the danger button red
		if (kind == KIND_DANGER) {
			// Set on every place, so a reused button does not keep the red from an earlier danger
			// placement.
			sprite.setColor(0.8f, 0, 0);
		} else {
			sprite.setColor(1, 1, 1);
		}
		
		sprite.setFrame(kind);
		sprite.setPosition(x, y);
		sprite.setRotation(rotation);
		sprite.setScale(0);
	}
}
