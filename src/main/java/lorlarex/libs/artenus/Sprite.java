package lorlarex.libs.artenus;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Common base of everything a scene draws: a centre position, a scale, a rotation in degrees,
 * an alpha, a colour and an optional animation.
 */
public abstract class Sprite {
	private final PointF position = new PointF();
	private final PointF scale = new PointF(1, 1);
	private float rotation;
	private float alpha = 1;
	private float red = 1, green = 1, blue = 1;
	private Animation animation;

	public void setPosition(float x, float y) {
		position.set(x, y);
	}

	/**
	 * Copies the given point into the position.
	 */
	public void placeAt(PointF point) {
		position.set(point.x, point.y);
	}

	/**
	 * The live position: writing to it moves the sprite.
	 */
	public PointF getPosition() {
		return position;
	}

	public void move(float dx, float dy) {
		position.offset(dx, dy);
	}

	public void setScale(float s) {
		scale.set(s, s);
	}

	/**
	 * A negative factor mirrors the sprite on that axis.
	 */
	public void setScale(float sx, float sy) {
		scale.set(sx, sy);
	}

	/**
	 * The live scale: writing to it resizes the sprite.
	 */
	public PointF getScale() {
		return scale;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public float getRotation() {
		return rotation;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public float getAlpha() {
		return alpha;
	}

	/**
	 * Tints the sprite; each component runs from 0 to 1.
	 */
	public void setColor(float r, float g, float b) {
		red = r;
		green = g;
		blue = b;
	}

	/**
	 * Tints the sprite with a colour written as "RRGGBB".
	 */
	public void setColor(String rgb) {
		int c = Color.parseColor("#" + rgb);
		setColor(Color.red(c) / 255f, Color.green(c) / 255f, Color.blue(c) / 255f);
	}

	/**
	 * Sets the animation run every frame, or none for null.
	 */
	public void setAnimation(Animation animation) {
		this.animation = animation;
	}

	final void animate(float dt) {
		if (animation != null) {
			animation.animate(this, dt);
		}
	}

	/**
	 * Draws the sprite unless it is fully transparent, with the canvas moved to its centre and
	 * turned by its rotation, and the paint set to its colour and alpha.
	 */
	final void render(Canvas canvas, Paint paint) {
		if (alpha <= 0) {
			return;
		}
		canvas.save();
		canvas.translate(position.x, position.y);
		canvas.rotate(rotation);
		paint.setColor(Color.argb((int) (Math.min(1, alpha) * 255), (int) (red * 255),
				(int) (green * 255), (int) (blue * 255)));
		draw(canvas, paint);
		canvas.restore();
	}

	/**
	 * Draws the sprite around the canvas origin.
	 */
	abstract void draw(Canvas canvas, Paint paint);
}
