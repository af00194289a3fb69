package lorlarex.games.kissme.lib.state;

import static org.junit.Assert.*;

import org.junit.Test;

import lorlarex.games.kissme.lib.actor.impl.GirlActor;

/**
 * The computer players' timer: due within a window around the girl's next action time that
 * depends on the difficulty.
 */
public class IntervalTimerTest {
    private final GirlActor girl = new GirlActor();

    /** Moves the girl's next action time to the given offset from now, in ms. */
    private void actionIn(long millis) {
        girl.scheduleNext();
        girl.delay((int) (System.currentTimeMillis() + millis - girl.getNextActionTime()));
    }

    @Test
    public void dueWindowFollowsTheDifficulty() {
        // Earliest and latest target, in ms from the action time, per difficulty 0 to 3; later
        // targets get 175 ms more.
        int[][] windows = { { -120, 1000 }, { -80, 750 }, { -40, 500 }, { 0, 250 } };
        for (int d = 0; d < 4; d++) {
            IntervalTimer timer = new IntervalTimer(girl, d);
            actionIn(200 - windows[d][0]);
            assertFalse("difficulty " + d, timer.checkDue());
            // The target drawn stays until reset.
            actionIn(-3000);
            assertFalse("difficulty " + d, timer.checkDue());
            timer.reset();
            actionIn(-200 - windows[d][1] - 175);
            assertTrue("difficulty " + d, timer.checkDue());
            // Once due, the next check draws a fresh target.
            actionIn(5000);
            assertFalse("difficulty " + d, timer.checkDue());
        }
    }

    @Test
    public void pausedTimerIsNeverDue() {
        IntervalTimer timer = new IntervalTimer(girl, 3);
        actionIn(-1000);
        timer.pause();
        assertFalse(timer.checkDue());
        timer.resume();
        assertTrue(timer.checkDue());
    }
}
