package lorlarex.libs.artenus;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A line of text in a font. Its scale is its text size, and its position is the left end of
 * the text, vertically centred. Line breaks start new lines below the first.
 */
public class TextSprite extends Sprite {
	private final Font font;
	private String text = "";

	public TextSprite(Font font, int size) {
		this.font = font;
		setScale(size);
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Places the text so that its middle lies on the given point, along its rotation.
	 */
	public void setCenter(float x, float y) {
		float half = font.measureWidth(text, getScale().x) / 2;
		double angle = Math.toRadians(getRotation());
		setPosition(x - (float) Math.cos(angle) * half, y - (float) Math.sin(angle) * half);
	}

	@Override
	void draw(Canvas canvas, Paint paint) {
		float size = getScale().x;
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(size);
		float y = size / 3;
		for (String line : text.split("\n")) {
			canvas.drawText(line, 0, y, paint);
			y += font.lineHeight(size);
		}
	}
}
