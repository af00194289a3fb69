/*
 * Checks ElasticMotion on a single sprite, stepped at 60 frames a second by run(). One case moves
 * the position's y to a target and must settle there; another swings the scale, which must
 * overshoot before settling at 1. A third case, with the last constructor argument 0, must still
 * swing widely after 30 seconds. The sprite field is shared, so the scale case also checks that y
 * is left where the first motion put it.
 */
package lorlarex.libs.artenus.motion;

import static org.junit.Assert.*;

import org.junit.Test;

import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;

/**
 * The spring that drops panels in (y) and makes buttons and labels pop (scale).
 */
public class ElasticMotionTest {
    private final ImageSprite sprite = new ImageSprite(0, new FrameGrid(1, 1, 1));

    /** Runs the motion for the given seconds at 60 frames a second; returns the furthest value. */
    private float run(ElasticMotion motion, float seconds, boolean scale) {
        // furthest starts at 0, so the result is never below 0.
        float furthest = 0;
        // seconds * 60 steps of 1/60 s each, for example 300 steps for 5 seconds.
        for (int n = 0; n < seconds * 60; n++) {
            motion.animate(sprite, 1 / 60f);
            float value = scale ? sprite.getScale().x : sprite.getPosition().y;
            furthest = Math.max(furthest, value);
        }
        return furthest;
    }

    @Test
    public void settlesOnItsTargetAfterOvershooting() {
        sprite.setPosition(70, 600);
        run(new ElasticMotion(2, 600, 400), 5, false);
        // The motion runs y from 600 to 400; x and the scale are left untouched.
        assertEquals(400f, sprite.getPosition().y, 0.5f);
        assertEquals(70f, sprite.getPosition().x, 0f);
        assertEquals(1f, sprite.getScale().x, 0f);

        float largest = run(new ElasticMotion(4, 0.1f, 1f, 45f, 7f), 5, true);
        assertEquals(1f, sprite.getScale().x, 0.01f);
        assertEquals(1f, sprite.getScale().y, 0.01f);
        // The scale went above 1.1 on its way to settling at 1.
        assertTrue(largest > 1.1f);
        // The scale motion does not move y, which is still at the 400 reached before.
        assertEquals(400f, sprite.getPosition().y, 0.5f);
    }

    @Test
    public void withoutDampingItKeepsSwinging() {
        ElasticMotion motion = new ElasticMotion(4, 50, 56, 35, 0);
        run(motion, 30, true);
        // After 30 seconds, the next 2 seconds still carry the scale past 61, beyond its target of
        // 56.
        assertTrue(run(motion, 2, true) > 61f);
    }
}
