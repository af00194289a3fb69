/*
 * Checks the values a ChoiceDialog passes to its callback: yes gives 1, no 2 and a single button
 * 3, and taps before the buttons show give nothing. Hiding a dialog gives the no or single-button
 * value. Each dialog is attached to the scene of a real MainActivity and advanced by calling tick
 * directly.
 */
package lorlarex.games.kissme.lib.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.Looper;

import lorlarex.games.kissme.MainActivity;
import lorlarex.games.kissme.lib.ViewIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.libs.artenus.Stage;

/**
 * The panels' answers: yes 1, no 2, the single button 3, once the buttons show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class ChoiceDialogTest {
    /**
     * Set by each dialog's callback and reset to 0 before each dialog, so 0 means no answer
     * arrived.
     */
    private int result;

    private static void run(Dialog dialog, float seconds) {
        // Steps of 0.02 seconds, so 2 seconds is about 100 ticks.
        for (float t = 0; t < seconds; t += 0.02f) {
            dialog.tick(0.02f);
        }
    }

    /** Opens a panel on the scene and taps it at once and once its buttons show. */
    private int answer(BaseScene scene, boolean yesFirst, float x, float y) {
        ChoiceDialog dialog = new ChoiceDialog("Really?", yesFirst, false);
        result = 0;
        dialog.setCallback(value -> result = value);
        dialog.attach(scene);
        // This first hit comes before any tick and must give 0. Only the second hit, after two
        // seconds, may answer.
        dialog.hit(x, y);
        run(dialog, 2);
        assertEquals(0, result);
        dialog.hit(x, y);
        run(dialog, 1);
        return result;
    }

    private int hidden(BaseScene scene, boolean yesFirst) {
        ChoiceDialog dialog = new ChoiceDialog("Really?", yesFirst, false);
        result = 0;
        dialog.setCallback(value -> result = value);
        dialog.attach(scene);
        run(dialog, 0.2f);
        dialog.hide();
        run(dialog, 1);
        return result;
    }

    @Test
    public void buttonsAnswerOnceShown() {
        Stage stage = (Stage) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(ViewIds.hugMeStage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseScene scene = (BaseScene) stage.getScene();
        // Coordinates are in GL units, centred on half the stage's GL width.
        float x = stage.getGLWidth() / 2f;
        // Yes sits at (x - 75, 346) and no at (x + 75, 350); a single button at (x, 350).
        assertEquals(1, answer(scene, true, x - 75 + 63, 346));
        assertEquals(2, answer(scene, true, x + 75, 350 - 63));
        assertEquals(3, answer(scene, false, x, 350));
        assertEquals(0, answer(scene, true, x - 75 + 64, 346));
        // A one-button dialog has nothing at x - 75, and its own button is 75 units away, so this
        // tap gives 0.
        assertEquals(0, answer(scene, false, x - 75, 346));
        // Hidden without a tap, a yes/no dialog answers 2 and a one-button dialog answers 3.
        assertEquals(2, hidden(scene, true));
        assertEquals(3, hidden(scene, false));
    }
}
