package lorlarex.libs.artenus;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import lorlarex.libs.artenus.input.InputManager;

/**
 * The view the game runs in. On the main thread it shows the loading screen, loads the
 * resources, enters the initial scene and then runs the current scene once per frame. Its units
 * are GL units: the height is always 600 and the width follows the view's aspect. It draws the
 * scene on a Canvas, as a plain stand-in for a GL renderer.
 */
public abstract class Stage extends View {
	private static final int GL_HEIGHT = 600;
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Runnable frameTask = new Runnable() {
		@Override
		public void run() {
			frame();
		}
	};
	private Scene scene;
	private InputManager inputManager;
	private boolean loaded;
	private long lastFrameMillis;

	public Stage(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setInputManager(InputManager inputManager) {
		this.inputManager = inputManager;
	}

	/**
	 * Loads the game's resources, then enters the initial scene. Subclasses request theirs first
	 * and call this last.
	 */
	public void loadResources() {
		setScene(createInitialScene());
	}

	public abstract Scene createInitialScene();

	/**
	 * Receives each touch, its coordinates in GL units.
	 */
	public abstract void onTouch(MotionEvent event);

	/**
	 * The image shown while loading.
	 */
	public abstract int getLoadingGraphics();

	/**
	 * The background colour shown while loading.
	 */
	public abstract RGB getLoadingBackColor();

	public Scene getScene() {
		return scene;
	}

	/**
	 * Replaces the current scene: the old one frees its textures, the new one loads its assets
	 * and is entered.
	 */
	public void setScene(Scene next) {
		if (scene != null) {
			scene.releaseTextures();
		}
		next.loadAssets();
		scene = next;
		next.enter();
	}

	public int getGLWidth() {
		return Math.round(GL_HEIGHT * getPixelWidth() / getPixelHeight());
	}

	public int getGLHeight() {
		return GL_HEIGHT;
	}

	/**
	 * Stops the frame loop and the sound.
	 */
	public void onPause() {
		handler.removeCallbacks(frameTask);
		SoundManager.pause();
		MusicManager.pause();
	}

	/**
	 * Starts the frame loop and the sound again.
	 */
	public void onResume() {
		TextureManager.loadTextures(new int[] { getLoadingGraphics() });
		handler.removeCallbacks(frameTask);
		lastFrameMillis = SystemClock.uptimeMillis();
		handler.postDelayed(frameTask, FRAME_MILLIS);
		SoundManager.resume();
		MusicManager.resume();
	}

	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrameMillis) / 1000f;
		lastFrameMillis = now;
		// The loading screen has been shown since the loop started.
		if (!loaded) {
			loaded = true;
			loadResources();
		} else if (scene != null) {
			scene.frame(dt);
		}
		invalidate();
		handler.postDelayed(frameTask, FRAME_MILLIS);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scene != null) {
			float units = GL_HEIGHT / getPixelHeight();
			Matrix toGL = new Matrix();
			toGL.setScale(units, units);
			MotionEvent glEvent = MotionEvent.obtain(event);
			glEvent.transform(toGL);
			onTouch(glEvent);
			glEvent.recycle();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (inputManager != null) {
			inputManager.onKeyEvent(event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (scene == null) {
			RGB back = getLoadingBackColor();
			canvas.drawColor(Color.rgb((int) (back.red * 255), (int) (back.green * 255),
					(int) (back.blue * 255)));
			Bitmap image = TextureManager.getBitmap(getLoadingGraphics());
			if (image != null) {
				canvas.drawBitmap(image, (getWidth() - image.getWidth()) / 2f,
						(getHeight() - image.getHeight()) / 2f, null);
			}
			return;
		}
		float pixels = getPixelHeight() / GL_HEIGHT;
		canvas.save();
		canvas.scale(pixels, pixels);
		scene.draw(canvas, paint);
		canvas.restore();
	}

	/**
	 * The view's size, or the display's before the view is laid out.
	 */
	private float getPixelWidth() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	private float getPixelHeight() {
		return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
	}
}
