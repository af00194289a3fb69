package lorlarex.games.kissme;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import lorlarex.games.kissme.lib.ViewIds;
import lorlarex.games.kissme.lib.scene.PlayScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.Scene;
import lorlarex.libs.artenus.Stage;

/**
 * Drives the game as a player would: starts MainActivity, runs frames, taps the stage at GL
 * units and presses back. Tests using it run with
 * {@code @Config(qualifiers = "w800dp-h480dp-land", instrumentedPackages = {"lorlarex.games.kissme.lib", "lorlarex.libs"})}:
 * the stage is then 1000 by 600 GL units, and only instrumented game code reads
 * System.currentTimeMillis from Robolectric's clock, which frames() advances.
 */
public final class GameDriver {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final Stage stage;

    /** Starts the activity and runs frames until the menu shows. */
    public GameDriver() {
        PlayScene.state = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        stage = (Stage) activity.findViewById(ViewIds.hugMeStage);
        frames(500);
    }

    /** Closes this activity and starts the game again. */
    public GameDriver restart() {
        controller.pause().stop().destroy();
        return new GameDriver();
    }

    /** Marks the help as seen and the seats as set, so no hint panels open on the way. */
    public void skipHints() {
        GameSettings.setNotificationFlag(GameSettings.FLAG_HELP_SEEN, true);
        GameSettings.setNotificationFlag(GameSettings.FLAG_SELECT_HINT_SEEN, true);
        GameSettings.setNotificationFlag(GameSettings.FLAG_CPU_NOTE_SEEN, true);
    }

    /** Runs the main looper, and so the stage's frames and the game's clocks, for a while. */
    public void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Puts a finger down and lifts it at the given point in GL units. */
    public void tap(float glX, float glY) {
        touch(MotionEvent.ACTION_DOWN, glX, glY);
        touch(MotionEvent.ACTION_UP, glX, glY);
    }

    /** Sends one touch event at the given point in GL units. */
    public void touch(int action, float glX, float glY) {
        float pixels = stage.getHeight() / 600f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, glX * pixels, glY * pixels, 0);
        stage.dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        activity.onBackPressed();
    }

    public Scene scene() {
        return stage.getScene();
    }

    /**
     * From the menu, goes to a round of the given mode: with the first character (modes 0, 1),
     * or with the stored seats and limit (modes 2, 3).
     */
    public void toRound(int mode) {
        tap(500, 290);
        frames(500);
        tap(mode % 2 == 0 ? 295 : 705, mode < 2 ? 220 : 370);
        frames(1000);
        if (mode < 2) {
            tap(430, 320);
        } else {
            tap(500, 80);
            frames(1000);
            tap(500, 510);
        }
        frames(500);
    }

    /** The panel open over the scene, or null. */
    public Object overlay() {
        return field(scene(), "overlay");
    }

    /** The text of the message panel open over the scene, or null when none is open. */
    public String panel() {
        Object dialog = overlay();
        return dialog == null ? null : (String) field(field(dialog, "caption"), "text");
    }

    /** Reads a private field, declared by the object's class or one of its superclasses. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
