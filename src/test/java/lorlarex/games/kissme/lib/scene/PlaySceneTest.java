package lorlarex.games.kissme.lib.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import lorlarex.games.kissme.MainActivity;
import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.ViewIds;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Stage;

/**
 * The tutorial (mode 0) leads through its messages, one panel per closed panel or step taken.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class PlaySceneTest {
    private Activity activity;
    private Stage stage;

    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text on the screen, its sprites' lines joined by spaces. */
    private String screen() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        stage.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        StringBuilder text = new StringBuilder();
        for (int n = 0; n < shadow.getTextHistoryCount(); n++) {
            text.append(shadow.getDrawnTextEvent(n).text).append(' ');
        }
        return text.toString();
    }

    /** Taps the stage at a point in GL units, 600 of them to its 480 pixels. */
    private void tap(float x, float y) {
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            long now = SystemClock.uptimeMillis();
            stage.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * 0.8f, y * 0.8f, 0));
        }
        frames(1000);
    }

    private void back() {
        activity.onBackPressed();
        frames(1000);
    }

    @Test
    public void tutorialMessagesFollowTheSteps() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        stage = (Stage) activity.findViewById(ViewIds.hugMeStage);
        frames(1000);
        String[] messages = activity.getResources().getStringArray(ArrayIds.tutorial_messages);
        // The player picked the second character; the computer plays slot 4.
        GameState state = new GameState(0);
        for (int i = 0; i < 5; i++) {
            state.slots[i].type = i == 1 ? 1 : i == 4 ? 2 : 0;
        }
        stage.setScene(new PlayScene(stage, state));
        frames(1000);
        assertTrue(screen().contains(messages[0]));
        back();
        String shown = screen();
        assertTrue(shown.contains(messages[1]));
        assertFalse(shown.contains(messages[0]));
        // Closing that panel waits for the tap on the start circle.
        back();
        assertFalse(screen().contains(messages[1]));
        assertFalse(screen().contains(messages[2]));
        tap(500, 300);
        assertTrue(screen().contains(messages[2]));
        // Then for a tap on the player's own button, in the first corner.
        back();
        tap(60, 60);
        assertTrue(screen().contains(messages[3]));
        for (int n = 4; n <= 6; n++) {
            back();
            assertTrue(screen().contains(messages[n]));
            assertFalse(screen().contains(messages[n - 1]));
        }
        assertSame(state, PlayScene.state);
        assertEquals(0, state.slots[1].kisses);
    }
}
