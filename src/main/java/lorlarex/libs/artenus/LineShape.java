/*
 * Draws a band from one point to another by centring it at their midpoint and turning it to their
 * angle, so draw only needs a rectangle along the x axis.
 */
package lorlarex.libs.artenus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * A straight band of the given thickness between two points.
 */
public class LineShape extends Sprite {
	private final float length, thickness;

	public LineShape(PointF from, PointF to, float thickness) {
		this.thickness = thickness;
		length = PointF.length(to.x - from.x, to.y - from.y);
		setPosition((from.x + to.x) / 2, (from.y + to.y) / 2);
		// From (0,0) to (0,10) this gives 90 degrees.
		setRotation((float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x)));
	}

	@Override
	void draw(Canvas canvas, Paint paint) {
		canvas.scale(getScale().x, getScale().y);
		canvas.drawRect(-length / 2, -thickness / 2, length / 2, thickness / 2, paint);
	}
}
