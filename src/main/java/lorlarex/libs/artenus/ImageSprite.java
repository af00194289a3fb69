/*
 * Draws one cell of a sprite sheet centred on the sprite's origin: the frame number picks a grid
 * cell row by row, and that cell is cut from the loaded bitmap, scaled and tinted with the paint's
 * colour.
 */
package lorlarex.libs.artenus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A sprite showing one frame of an image loaded through the TextureManager.
 */
public class ImageSprite extends Sprite {
	private final int imageId;
	private final FrameGrid grid;
	private int frame;

	public ImageSprite(int imageId, FrameGrid grid) {
		this.imageId = imageId;
		this.grid = grid;
	}

	public void setFrame(int frame) {
		this.frame = frame;
	}

	public int getFrame() {
		return frame;
	}

	@Override
	void draw(Canvas canvas, Paint paint) {
		Bitmap bitmap = TextureManager.getBitmap(imageId);
		// Nothing is drawn until the texture is loaded.
		if (bitmap == null) {
			return;
		}
		float w = grid.frameWidth, h = grid.frameHeight;
		// For example, a 128-wide grid of four columns puts frame 9 at column 1, row 2: left 128,
		// top 256.
		int left = (int) (grid.offsetX + (frame % grid.columns) * w);
		int top = (int) (grid.offsetY + (frame / grid.columns) * h);
		canvas.scale(getScale().x, getScale().y);
		// The colour tints the image; the alpha stays in the paint.
		paint.setColorFilter(new LightingColorFilter(paint.getColor() | 0xff000000, 0));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + (int) w, top + (int) h),
				new RectF(-w / 2, -h / 2, w / 2, h / 2), paint);
		paint.setColorFilter(null);
	}
}
