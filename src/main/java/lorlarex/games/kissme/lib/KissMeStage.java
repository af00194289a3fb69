/*
 * Game stage view that wires up input, loads all textures, fonts and sounds, and picks the first
 * scene. The constructor creates an InputManager with the stage as its listener and initializes
 * GameSettings from the view's context. loadResources builds two bitmap fonts from glyph boundary
 * tables, hands them to TextureManager with the image list, then loads each sound before calling
 * the base implementation. Touch and input events are forwarded only to a BaseScene, and pause and
 * resume only to a PlayScene.
 */
package lorlarex.games.kissme.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.games.kissme.lib.scene.MenuScene;
import lorlarex.games.kissme.lib.scene.PlayScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.RGB;
import lorlarex.libs.artenus.Scene;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.input.InputListener;
import lorlarex.libs.artenus.input.InputManager;

public final class KissMeStage extends Stage implements InputListener {
	/**
	 * Shared by every instance because it is static; each constructor call resets it to false.
	 */
	public static boolean loaded=false;

	public KissMeStage(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The stage registers itself as listener, so onInputEvent below receives whatever this
		// manager reports.
		InputManager inputManager = new InputManager();
		this.setInputManager(inputManager);
		inputManager.setListener(this);

		// Settings are initialized from the view's context as the stage is built, before any scene
		// is created.
		GameSettings.init(this.getContext());
		loaded = false;
	}

	@Override
	public final void loadResources() {
		// Glyph boundaries in the font bitmap, one line per row of glyphs
		int[] bigLen = { 0, 56, 64, 98, 98, 138, 138, 195, 195, 241, 241, 303, 303, 355, 355, 388, 388, 424, 424, 459, 459, 503, 503, 553, 553, 590, 590, 626, 626, 662, 662, 703, 703, 755, 755, 801, 801, 848, 848, 893,
				0, 46, 46, 94, 94, 140, 140, 189, 189, 238, 238, 286, 286, 326, 323, 360, 360, 410, 410, 459, 459, 509, 509, 551, 551, 625, 625, 693, 693, 751, 751, 816, 816, 885,
				0, 59, 59, 109, 109, 173, 173, 240, 240, 291, 291, 338, 338, 403, 403, 466, 466, 540, 540, 607, 607, 676, 676, 733, 733, 809, 809, 879,
				0, 53, 53, 113, 113, 179, 179, 239, 239, 310, 310, 370, 370, 427, 427, 496, 496, 541, 541, 583, 583, 627, 627, 679, 679, 726, 726, 774, 774, 823, 823, 877,
				0, 53, 53, 108, 108, 158, 158, 205, 205, 253, 253, 307, 307, 352, 352, 388, 388, 438, 438, 481, 481, 547, 547, 599, 599, 653, 653, 704, 704, 760, 760, 804, 804, 849, 849, 894,
				0, 54, 54, 104, 104, 166, 166, 218, 218, 263, 263, 311, 311, 375 };
		// The small font below is built with the same argument shape as this one, but with its own
		// bitmap, table and numbers.
		Font bigFont = new Font(MediaIds.letters, 70, ' ', bigLen, -17, 0);

		int[] smLen = { 0, 20, 23, 35, 35, 49, 50, 70, 70, 86, 86, 108, 108, 127, 127, 138, 138, 152, 152, 164, 164, 180, 180, 198, 198, 211, 211, 223, 223, 237, 237, 251, 251, 270, 270, 286, 286, 303, 303, 319,
				0, 17, 17, 33, 33, 50, 50, 68, 68, 85, 85, 102, 102, 115, 115, 128, 128, 146, 146, 164, 164, 182, 182, 197, 197, 223, 223, 248, 248, 268, 268, 292, 292, 316,
				0, 21, 21, 39, 39, 62, 62, 86, 86, 104, 104, 121, 121, 144, 144, 167, 167, 193, 193, 217, 217, 241, 241, 262, 262, 289, 289, 314,
				0, 19, 19, 40, 40, 64, 64, 85, 85, 111, 111, 132, 132, 153, 153, 177, 177, 193, 193, 208, 208, 224, 224, 243, 243, 259, 259, 276, 276, 294, 294, 313,
				0, 19, 19, 38, 38, 56, 56, 73, 73, 90, 90, 110, 110, 126, 126, 138, 138, 157, 157, 172, 172, 195, 195, 214, 214, 233, 233, 252, 252, 271, 271, 287, 287, 303, 303, 319,
				0, 19, 19, 37, 37, 59, 59, 78, 78, 94, 94, 111, 111, 134 };
		Font smallFont = new Font(MediaIds.letters_small, 25, ' ', smLen, -6, 0);

		int[] imgs = {MediaIds.menubg, MediaIds.clouds, MediaIds.everyone,
				MediaIds.logo, MediaIds.play, MediaIds.menubtn, MediaIds.circle,
				MediaIds.menu, MediaIds.buttons, MediaIds.thinking, MediaIds.men,
				DrawableIds.selectbg, MediaIds.unsel, MediaIds.msgbg,
				MediaIds.buttons, MediaIds.gamebtns, MediaIds.modes,
				MediaIds.donate, MediaIds.signin, MediaIds.controller,
				MediaIds.modebar, MediaIds.grass
		};
		// Both fonts go to TextureManager in the same call as the images, so their bitmaps load
		// with the other textures.
		TextureManager.loadTextures(imgs, new Font[]{bigFont, smallFont});
		SoundManager.load(MediaIds.click);
		SoundManager.load(MediaIds.kiss);
		SoundManager.load(MediaIds.slap);
		SoundManager.load(MediaIds.step);
		SoundManager.load(MediaIds.ticking);
		SoundManager.load(MediaIds.fran1);
		SoundManager.load(MediaIds.fran2);
		SoundManager.load(MediaIds.fran3);
		SoundManager.load(MediaIds.javier1);
		SoundManager.load(MediaIds.javier2);
		SoundManager.load(MediaIds.javier3);
		SoundManager.load(MediaIds.richard1);
		SoundManager.load(MediaIds.richard2);
		SoundManager.load(MediaIds.richard3);
		SoundManager.load(MediaIds.pierre1);
		SoundManager.load(MediaIds.pierre2);
		SoundManager.load(MediaIds.pierre3);
		SoundManager.load(MediaIds.applause);
		SoundManager.load(MediaIds.dreamon);
		SoundManager.load(MediaIds.chimes);
		SoundManager.load(MediaIds.lucy1);
		SoundManager.load(MediaIds.lucy2);
		// The base implementation runs only after every texture and sound above has been
		// requested.
		super.loadResources();
	}

	@Override
	public final Scene createInitialScene() {
		// The game always opens on the menu scene.
		return new MenuScene(this);
	}

	@Override
	public final void onTouch(MotionEvent event) {
		// A scene that is not a BaseScene gets no touch events at all.
		if (this.getScene() instanceof BaseScene)
			((BaseScene)this.getScene()).handleTouch(event);
	}

	@Override
	public final int getLoadingGraphics() {
		return MediaIds.loading;
	}

	@Override
	public final RGB getLoadingBackColor() {
		// Components are floats in the 0 to 1 range; here blue is strongest, giving a dark blue
		// behind the loading image.
		return new RGB(0.105f, 0.301f, 0.453f);
	}

    @Override
	public void onPause() {
		// The base pause runs first, and only then is a PlayScene told about the overlay.
		super.onPause();
		// The overlay is touched only when a round is the scene.
		if (getScene() instanceof PlayScene)
			((PlayScene) getScene()).onOverlayShown();
	}

    @Override
	public void onResume() {
		super.onResume();
		// Mirrors onPause: the overlay shown on pause is reported as dismissed on
		// resume.
		if (getScene() instanceof PlayScene)
			((PlayScene) getScene()).onOverlayDismissed();
	}

	@Override
	public final void onInputEvent(InputManager input) {
		// As with touches, input events reach the scene only when it is a BaseScene.
		if (this.getScene() instanceof BaseScene)
			((BaseScene)this.getScene()).onEventReceived(input);
	}
}
