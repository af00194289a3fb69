package lorlarex.libs.artenus;

/**
 * Where the frames of a sprite sheet lie: frames of equal size in a grid of columns and rows,
 * numbered row by row, starting at an offset in the image.
 */
public final class FrameGrid {
	final float frameWidth, frameHeight, offsetX, offsetY;
	final int columns;

	public FrameGrid(float frameWidth, float frameHeight, int columns) {
		this(frameWidth, frameHeight, columns, 1);
	}

	public FrameGrid(float frameWidth, float frameHeight, int columns, int rows) {
		this(frameWidth, frameHeight, columns, rows, 0, 0);
	}

	/**
	 * Rows are implied by the frame numbers used; the count is accepted for clarity.
	 */
	public FrameGrid(float frameWidth, float frameHeight, int columns, int rows,
			float offsetX, float offsetY) {
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		this.columns = columns;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
}
