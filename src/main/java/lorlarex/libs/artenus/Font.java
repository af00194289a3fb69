package lorlarex.libs.artenus;

/**
 * A bitmap font: its image, the size its glyphs were drawn at and the horizontal bounds of each
 * glyph, given as start/end pairs from the first character on.
 */
public class Font {
	/** Characters per line that prepareText allows. */
	private static final int LINE_LENGTH = 28;

	final int imageId;
	private final int size, spacing, lineSpacing;
	private final char firstChar;
	private final int[] glyphBounds;

	/**
	 * @param spacing Added after each glyph, in image pixels; negative values overlap glyphs.
	 * @param lineSpacing Added between lines, in image pixels.
	 */
	public Font(int imageId, int size, char firstChar, int[] glyphBounds, int spacing,
			int lineSpacing) {
		this.imageId = imageId;
		this.size = size;
		this.firstChar = firstChar;
		this.glyphBounds = glyphBounds;
		this.spacing = spacing;
		this.lineSpacing = lineSpacing;
	}

	/**
	 * Breaks the text into lines that fit a message panel, at the last space before each line
	 * grows too long.
	 */
	public static String prepareText(String text) {
		StringBuilder out = new StringBuilder();
		int lineStart = 0;
		for (String word : text.split(" ")) {
			if (out.length() > lineStart && out.length() - lineStart + word.length() >= LINE_LENGTH) {
				out.append('\n');
				lineStart = out.length();
			} else if (out.length() > lineStart) {
				out.append(' ');
			}
			out.append(word);
		}
		return out.toString();
	}

	/**
	 * Width of the longest line of the text at the given size, from the glyph table.
	 */
	public float measureWidth(String text, float textSize) {
		int longest = 0, width = 0;
		for (int n = 0; n < text.length(); n++) {
			char c = text.charAt(n);
			if (c == '\n') {
				width = 0;
				continue;
			}
			int glyph = c - firstChar;
			// Characters outside the table take the width of the first glyph.
			if (glyph < 0 || glyph * 2 + 1 >= glyphBounds.length) {
				glyph = 0;
			}
			width += glyphBounds[glyph * 2 + 1] - glyphBounds[glyph * 2] + spacing;
			longest = Math.max(longest, width - spacing);
		}
		return longest * textSize / size;
	}

	/**
	 * Distance between two lines at the given size.
	 */
	float lineHeight(float textSize) {
		return (size + lineSpacing) * textSize / size;
	}
}
