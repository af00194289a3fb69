package lorlarex.libs.artenus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Keeps the images decoded from the raw and drawable resources, and the fonts, by resource id.
 */
public final class TextureManager {
	private static final SparseArray<Bitmap> textures = new SparseArray<Bitmap>();
	private static final SparseArray<Font> fonts = new SparseArray<Font>();

	private TextureManager() {
	}

	/**
	 * Decodes each image that is not loaded yet.
	 */
	public static void loadTextures(int[] ids) {
		for (int id : ids) {
			if (textures.get(id) == null) {
				textures.put(id, BitmapFactory.decodeStream(
						ContextHolder.getContext().getResources().openRawResource(id)));
			}
		}
	}

	/**
	 * Loads the images and the fonts' glyph images, and keeps the fonts by image id.
	 */
	public static void loadTextures(int[] ids, Font[] list) {
		loadTextures(ids);
		for (Font font : list) {
			loadTextures(new int[] { font.imageId });
			fonts.put(font.imageId, font);
		}
	}

	public static Font getFont(int imageId) {
		return fonts.get(imageId);
	}

	public static void unloadTextures(int[] ids) {
		for (int id : ids) {
			textures.remove(id);
		}
	}

	static Bitmap getBitmap(int id) {
		return textures.get(id);
	}
}
