/*
 * Builds MainActivity directly with Robolectric, finds its Stage by view id, and runs the main
 * looper for one second. After that the stage's scene must be the menu.
 */
package lorlarex.games.kissme;

import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

import lorlarex.games.kissme.lib.ViewIds;
import lorlarex.games.kissme.lib.scene.MenuScene;
import lorlarex.libs.artenus.Stage;

/**
 * The game starts in its host, loads behind the loading screen and shows the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartTest {
    @Test
    public void startsOnTheMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stage stage = (Stage) activity.findViewById(ViewIds.hugMeStage);
        // Idling runs the work queued on the main looper, so the check depends on loading
        // finishing within one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(stage.getScene() instanceof MenuScene);
    }
}
