/*
 * Robolectric checks of the artenus engine: Pulse scaling over time, Font measuring and line
 * breaking, TextSprite centring, Scene layer drawing, and how Stage scales touches. The shared
 * font has glyph 'a' 10 wide and 'b' 4 wide at size 10, with a gap of 2 between glyphs, so every
 * width below can be added up by hand. scene() gives a Scene whose update does nothing, so only
 * its layers take part.
 */
package lorlarex.libs.artenus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSystemClock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * The engine's pulse, text measuring and placing, scene layers and touch units.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /** Glyphs 'a' 10 wide and 'b' 4 wide, drawn at size 10, with 2 between glyphs. */
    private final Font font = new Font(0, 10, 'a', new int[] { 0, 10, 10, 14 }, 2, 0);

    private static Scene scene(Stage stage) {
        return new Scene(stage) {
            @Override
            public void update(float dt) {
            }
        };
    }

    private TextSprite text(String s) {
        // Text sprites are drawn at size 10, the size the font's widths are given for.
        TextSprite sprite = new TextSprite(font, 10);
        sprite.setText(s);
        return sprite;
    }

    @Test
    public void pulseSwellsTheScaleOnceEachPeriod() {
        ImageSprite sprite = new ImageSprite(0, new FrameGrid(1, 1, 1));
        Pulse pulse = new Pulse(0, new float[] { 2f, 3f, 0.25f });
        // A quarter of a second into a three-second period the swell is at its top.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3250 - SystemClock.uptimeMillis() % 3000));
        pulse.animate(sprite, 0.016f);
        assertEquals(1.25f, sprite.getScale().x, 1e-3f);
        assertEquals(1.25f, sprite.getScale().y, 1e-3f);
        // After half a second it is back at rest until the next period.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        // The clock is now 1250 ms into the period, past the half-second swell, so the scale is
        // back to 1.
        pulse.animate(sprite, 0.016f);
        assertEquals(1f, sprite.getScale().x, 1e-3f);
    }

    @Test
    public void fontMeasuresTheLongestLineFromItsGlyphTable() {
        // "ab" is a 10 + gap 2 + b 4 = 16; at size 20 every part doubles to 32.
        assertEquals(16f, font.measureWidth("ab", 10), 1e-3f);
        assertEquals(32f, font.measureWidth("ab", 20), 1e-3f);
        // Only the longest line counts: "aab" is 10 + 2 + 10 + 2 + 4 = 28.
        assertEquals(28f, font.measureWidth("b\naab", 10), 1e-3f);
        // A character outside the table takes the first glyph's width.
        assertEquals(22f, font.measureWidth("a?", 10), 1e-3f);
    }

    @Test
    public void prepareTextBreaksLinesAtTheLastFittingSpace() {
        assertEquals("short text", Font.prepareText("short text"));
        // The line breaks at the space before the c's, the last space that still fits.
        assertEquals("aaaaaaaaaa bbbbbbbbbb\ncccccccccc dd",
                Font.prepareText("aaaaaaaaaa bbbbbbbbbb cccccccccc dd"));
        // A 30-character word with no space before it stays whole, and the break comes at the
        // first space after it.
        assertEquals("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa\nb",
                Font.prepareText("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaa b"));
    }

    @Test
    public void textCentresAlongItsRotation() {
        TextSprite sprite = text("aab");
        sprite.setCenter(100, 50);
        // "aab" is 28 wide, so centring at x 100 puts its position at 100 - 14 = 86.
        assertEquals(86f, sprite.getPosition().x, 1e-3f);
        assertEquals(50f, sprite.getPosition().y, 1e-3f);
        sprite.setRotation(90);
        sprite.setScale(20);
        sprite.setCenter(100, 50);
        assertEquals(100f, sprite.getPosition().x, 1e-3f);
        // At size 20 the text is 56 wide. Turned 90 degrees, the half-width 28 runs along y: 50 -
        // 28 = 22, and x stays 100.
        assertEquals(22f, sprite.getPosition().y, 1e-3f);
    }

    @Test
    public void sceneDrawsItsLayersInOrder() {
        Scene scene = scene(null);
        TextSprite top = text("top"), bottom = text("bottom"), middle = text("middle");
        TextSprite hidden = text("hidden");
        hidden.setAlpha(0);
        scene.addSprite(top, 2);
        scene.addSprite(bottom, 0);
        scene.addSprite(middle, 1);
        // Adding the same sprite twice still draws it once. The hidden sprite has alpha 0 and is
        // not drawn at all.
        scene.addSprite(bottom, 0);
        scene.addSprite(hidden, 1);
        // Layers are drawn from 0 up, whatever the order of adding.
        assertEquals(List.of("bottom", "middle", "top"), drawn(scene));
        scene.removeSprite(middle);
        assertEquals(List.of("bottom", "top"), drawn(scene));
    }

    private static List<String> drawn(Scene scene) {
        // Drawing onto a real bitmap canvas lets ShadowCanvas record each drawText call, which is
        // read back as the list of texts.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        scene.draw(canvas, new Paint());
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<String>();
        for (int n = 0; n < shadow.getTextHistoryCount(); n++) {
            texts.add(shadow.getDrawnTextEvent(n).text);
        }
        return texts;
    }

    @Test
    public void stageHandsTouchesOnInGlUnits() {
        final List<float[]> touches = new ArrayList<float[]>();
        Stage stage = new Stage(RuntimeEnvironment.getApplication(), null) {
            @Override
            public Scene createInitialScene() {
                return null;
            }

            @Override
            public void onTouch(MotionEvent event) {
                touches.add(new float[] { event.getX(), event.getY() });
            }

            @Override
            public int getLoadingGraphics() {
                return 0;
            }

            @Override
            public RGB getLoadingBackColor() {
                return null;
            }
        };
        // The view is laid out 800 by 480 pixels.
        stage.layout(0, 0, 800, 480);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 120, 0);
        // Without a scene, touches are dropped.
        stage.dispatchTouchEvent(down);
        assertTrue(touches.isEmpty());
        stage.setScene(scene(stage));
        stage.dispatchTouchEvent(down);
        // The GL width is 1000 for an 800-pixel view, a factor of 1.25, so the touch at (400, 120)
        // arrives as (500, 150).
        assertEquals(1000, stage.getGLWidth());
        assertEquals(500f, touches.get(0)[0], 1e-3f);
        assertEquals(150f, touches.get(0)[1], 1e-3f);
    }
}
