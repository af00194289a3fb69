package lorlarex.games.kissme.lib.menu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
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
import lorlarex.libs.artenus.Sprite;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Stage;

/**
 * A player's corner gauge: where it takes taps, when it is busy, its badge and its score label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land")
public class GaugeTest {
    private static Sprite part(Gauge gauge, String name) throws Exception {
        Field field = Gauge.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Sprite) field.get(gauge);
    }

    @Test
    public void gaugeTakesTapsAroundItsBadgeUnlessBusy() throws Exception {
        Stage stage = (Stage) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(ViewIds.hugMeStage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseScene scene = (BaseScene) stage.getScene();
        Gauge gauge = new Gauge(1, Gauge.ZONE_ZERO);
        gauge.attach(scene, true);
        Gauge corner = new Gauge(3);
        corner.attach(scene, false);

        // A 140 by 140 box around the badge, at (60, 60) in the first corner.
        assertTrue(gauge.hitTest(129.9f, 60));
        assertTrue(gauge.hitTest(60, -9.9f));
        assertFalse(gauge.hitTest(130, 60));
        assertFalse(gauge.hitTest(60, 130));
        assertTrue(corner.hitTest(stage.getGLWidth() - 60, 540));
        assertFalse(corner.hitTest(60, 60));

        gauge.showEffect(2);
        assertTrue(gauge.isBusy());
        assertFalse(gauge.hitTest(60, 60));
        gauge.reset();
        assertFalse(gauge.isBusy());
        assertTrue(gauge.hitTest(60, 60));

        // A marked badge shows its busy frame for a quarter of a second.
        ImageSprite badge = (ImageSprite) part(gauge, "badge");
        gauge.markBusy();
        assertEquals(6, badge.getFrame());
        gauge.update(0.016f);
        assertEquals(6, badge.getFrame());

        // The score shows once its bonus is due, and a bonus scheduled meanwhile is dropped.
        Sprite label = part(gauge, "scoreLabel"), later = part(corner, "scoreLabel");
        gauge.scheduleBonus(0);
        corner.scheduleBonus(60000);
        corner.scheduleBonus(0);
        Thread.sleep(300);
        gauge.update(0.25f);
        corner.update(0.25f);
        assertEquals(1, badge.getFrame());
        assertEquals(0.5f, label.getAlpha(), 1e-3f);
        assertEquals(0f, later.getAlpha(), 0f);
    }
}
