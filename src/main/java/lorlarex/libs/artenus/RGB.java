package lorlarex.libs.artenus;

/**
 * A colour, each component from 0 to 1.
 */
public final class RGB {
	public final float red, green, blue;

	public RGB(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
