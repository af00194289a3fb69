package lorlarex.games.kissme.lib.scene;

import android.graphics.PointF;
import android.view.MotionEvent;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.menu.Callback;
import lorlarex.games.kissme.lib.menu.ChoiceDialog;
import lorlarex.games.kissme.lib.menu.CloudLayer;
import lorlarex.games.kissme.lib.menu.Dialog;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.MusicManager;
import lorlarex.libs.artenus.Scene;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.input.InputManager;
import lorlarex.libs.artenus.unified.StoreApi;
import lorlarex.libs.artenus.unified.StoreManager;

/**
 * Base of every scene of the game: the background, the bar of buttons along the top, the panels
 * shown over the scene, sound and touch handling.
 */
public abstract class BaseScene extends Scene {
    /**
     * The 128 by 128 frames of the buttons sheet, four to a row: 0 and 1 are the on/yes and
     * off/no toggles, 3 and 4 the gauge toggle, 5 and 7 the heart kinds, 9 the arrow, 10 the
     * achievements button and 11 the music button of the bar.
     */
    public static final FrameGrid smallButtonSpec = new FrameGrid(128f, 128f, 4, 3);

    /** Message waiting to be shown as a panel on the next frame. */
    private static volatile String pendingMessage = null;

    /** The stage this scene is shown on. */
    protected final Stage game;

    /** The panel currently shown over the scene, or null. */
    private Dialog overlay = null;

    /** Clouds drifting over the background, once addBackground has run. */
    private CloudLayer clouds = null;

    /** Buttons of the bar, left to right in the order they were added. */
    private final ImageSprite[] bar = new ImageSprite[3];
    private int barCount = 0;

    /**
     * @param game the stage to show the scene on
     * @param id number of the scene's kind; each scene passes its own, and nothing reads it
     */
    protected BaseScene(Stage game, int id) {
        super(game);
        this.game = game;
    }

    /**
     * Queues a message, such as the thanks for a donation, to be shown as a panel by the current
     * scene on its next frame. It may come before any scene exists, or from another thread.
     */
    public static void setPendingMessage(String message) {
        pendingMessage = message;
    }

    /**
     * Hands a touch, in GL units, to the open panel, else to the bar, else to onPointer.
     */
    public void handleTouch(MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = 0;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                type = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                type = 2;
                break;
            default:
                return;
        }
        int index = event.getActionIndex();
        float x = event.getX(index), y = event.getY(index);

        // An open panel takes every touch; its buttons answer when the finger is lifted.
        if (overlay != null) {
            if (type == 1) overlay.hit(x, y);
            return;
        }

        for (int i = 0; i < barCount; i++) {
            PointF pos = bar[i].getPosition();
            if (x > pos.x - 48 && x < pos.x + 48 && y > pos.y - 48 && y < pos.y + 48) {
                if (type == 1) pressButton(bar[i].getFrame());
                return;
            }
        }

        onPointer(type, event.getPointerId(index), x, y);
    }

    /**
     * Receives the events of the stage's input manager; the base scene has no use for them.
     */
    public void onEventReceived(InputManager input) {
    }

    /**
     * Handles a touch outside the panels and the bar.
     * @param type 0 when the finger goes down, 1 when it is lifted, 2 when it moves
     */
    protected abstract void onPointer(int type, int pointer, float x, float y);

    /**
     * Closes the open panel, if any.
     * @return true when a panel was closed
     */
    @Override
    public boolean onBackPressed() {
        if (overlay != null) {
            overlay.hide();
            return true;
        }
        return false;
    }

    /**
     * Keeps the screen on while scenes that run on their own are shown.
     */
    @Override
    public void enter() {
        game.setKeepScreenOn(keepsRunning());
    }

    /**
     * Tells whether the scene goes on without touches, so the screen must stay on.
     */
    public boolean keepsRunning() {
        return false;
    }

    /**
     * Loads the smoking picture for the levels that show it.
     */
    @Override
    public void loadAssets() {
        if (isSmokingLevel()) {
            TextureManager.loadTextures(new int[] { MediaIds.smoking });
        }
    }

    /**
     * Tells whether the scene shows the smoking picture.
     */
    public boolean isSmokingLevel() {
        return false;
    }

    /**
     * Tells whether the scene shows the end of a round.
     */
    public boolean isFinished() {
        return false;
    }

    /**
     * Works out the winner of the round, for the scenes that show one.
     */
    public void computeWinner() {
    }

    /**
     * Runs one frame: the open panel, the clouds, the bar and the sprites' animations. The scene
     * itself stands still while a panel is open.
     */
    @Override
    public void frame(float dt) {
        String message = pendingMessage;
        if (message != null && overlay == null) {
            pendingMessage = null;
            showTextPanel(message);
        }
        if (overlay != null) overlay.tick(dt);
        if (clouds != null) clouds.update(dt);

        // Bar buttons fade in; the music button stays half faded while music is off.
        for (int i = 0; i < barCount; i++) {
            float alpha = bar[i].getFrame() == 11 && !GameSettings.isMusicEnabled() ? 0.5f : 1;
            bar[i].setAlpha(Math.min(alpha, bar[i].getAlpha() + dt * 4));
        }

        animate(dt);
        if (overlay == null) update(dt);
    }

    /**
     * Adds the sky, the drifting clouds and, when asked, the grass along the bottom.
     */
    protected void addBackground(boolean grass) {
        float width = game.getGLWidth(), height = game.getGLHeight();

        ImageSprite sky = new ImageSprite(MediaIds.menubg, new FrameGrid(1067f, 600f, 1));
        sky.setPosition(width / 2, height / 2);
        addSprite(sky, 0);

        clouds = new CloudLayer(this);

        if (grass) {
            ImageSprite ground = new ImageSprite(MediaIds.grass, new FrameGrid(1067f, 100f, 1));
            ground.setPosition(width / 2, height - 50);
            addSprite(ground, 1);
        }
    }

    /**
     * Adds a button with the given frame of the buttons sheet to the bar: 10 shows the
     * achievements, 11 turns the music on and off.
     */
    protected void addButton(int frame) {
        ImageSprite button = new ImageSprite(MediaIds.buttons, smallButtonSpec);
        button.setFrame(frame);
        button.setScale(0.75f);
        button.setAlpha(0);
        button.setPosition(54 + 90 * barCount, 54);
        bar[barCount++] = button;
        addSprite(button, 2);
    }

    /**
     * Adds the back button, the arrow turned to the left, to the bar.
     */
    protected void addBackButton() {
        addButton(9);
        bar[barCount - 1].setRotation(180);
    }

    /**
     * Lays out the bar, the back button first.
     */
    protected void setupLayout() {
        addBackButton();
    }

    /**
     * Sets up the scene's labels; the base scene has none.
     */
    protected void setupLabels() {
    }

    /**
     * Acts on a bar button.
     */
    private void pressButton(int frame) {
        playEffect(MediaIds.click);
        switch (frame) {
            case 9:
                onBackPressed();
                break;
            case 10:
                showAchievements();
                break;
            default:
                boolean music = !GameSettings.isMusicEnabled();
                GameSettings.setMusicEnabled(music);
                if (music) playMusic("theme.ogg", 0.6f);
        }
    }

    /**
     * Shows the store's achievements, signing in first when needed.
     */
    void showAchievements() {
        StoreApi store = StoreManager.getInstance();
        if (store.isConnected()) {
            store.showAchievements();
        } else {
            store.connect();
        }
    }

    /**
     * Gives haptic feedback of the given kind through the stage.
     */
    protected void sendFeedback(int kind) {
        game.performHapticFeedback(kind);
    }

    /**
     * Plays a sound while sound is on.
     */
    protected void playEffect(int soundId) {
        if (GameSettings.isSoundEnabled()) SoundManager.play(soundId);
    }

    /**
     * Plays a music file of the assets, looped, while music is on.
     */
    protected void playMusic(String name, float volume) {
        if (GameSettings.isMusicEnabled()) MusicManager.setMusic(name, volume);
    }

    /**
     * Shows a message with one button; closing it gives 3.
     */
    protected void showTextPanel(String text) {
        showOverlay(new ChoiceDialog(text, false, false));
    }

    /**
     * Shows a message with one button; closing it gives 3.
     */
    protected void showDialog(String text) {
        showTextPanel(text);
    }

    /**
     * Asks a yes/no question; yes gives 1, no gives 2.
     */
    protected void showYesNoPanel(String text) {
        showOverlay(new ChoiceDialog(text, true, false));
    }

    /**
     * Shows a panel over the scene, unless one is already open.
     */
    void showOverlay(Dialog panel) {
        if (overlay != null) return;
        overlay = panel;
        panel.setCallback(new Callback() {
            @Override
            public void onResult(int value) {
                onOverlayClosed(value);
            }
        });
        panel.attach(this);
        onOverlayShown();
    }

    /**
     * Called once the open panel has closed, with the result it closed with.
     */
    public void onOverlayClosed(int result) {
        overlay = null;
        onOverlayDismissed();
    }

    /**
     * Called when a panel opens over the scene.
     */
    protected void onOverlayShown() {
    }

    /**
     * Called when the panel over the scene has closed.
     */
    protected void onOverlayDismissed() {
    }
}
