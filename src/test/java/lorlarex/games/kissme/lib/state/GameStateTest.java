/*
 * Plain JUnit checks of GameState's round rules, run without an Android runtime. state() builds a
 * state in the given mode and sets the five slot types in order. The cases cover ranks after
 * resetRound, which placements are allowed, when a kiss or time limit ends a round, and how a
 * pause is kept off the clocks.
 */
package lorlarex.games.kissme.lib.state;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * The round rules: ranks, placements, the limit of each mode and the paused clock.
 */
public class GameStateTest {
    private static GameState state(int mode, int... types) {
        GameState gs = new GameState(mode);
        for (int i = 0; i < 5; i++) {
            gs.setSlotType(i, types[i]);
        }
        return gs;
    }

    @Test
    public void resetRoundRanksTwoPlayersApartAndMorePlayersInOrder() {
        GameState two = state(2, 0, 1, 0, 2, 0);
        two.slots[1].kisses = 4;
        two.slots[3].score = 9;
        // pendingSlot and flags[0] are set only to show that resetRound clears them back to -1 and
        // false.
        two.pendingSlot = 3;
        two.flags[0] = true;
        two.resetRound();
        // With just two players, in slots 1 and 3, they are ranked 0 and 3, at the two ends.
        assertEquals(0, two.slots[1].rank);
        assertEquals(3, two.slots[3].rank);
        assertEquals(0, two.slots[1].kisses);
        assertEquals(0, two.slots[3].score);
        assertEquals(-1, two.pendingSlot);
        assertFalse(two.flags[0]);

        GameState four = state(3, 1, 2, 0, 2, 1);
        four.resetRound();
        // With four players, ranks run 0 to 3 in slot order, and empty slot 2 is skipped.
        assertEquals(0, four.slots[0].rank);
        assertEquals(1, four.slots[1].rank);
        assertEquals(2, four.slots[3].rank);
        assertEquals(3, four.slots[4].rank);
    }

    @Test
    public void validPlacementNeedsTwoPlayersOneOfThemTypeOne() {
        GameState gs = state(2, 1, 2, 0, 0, 0);
        // Slot 2 becoming a computer player keeps the person in slot 0, so the placement is valid.
        assertTrue(gs.isValidPlacement(2, 2));
        // Taking away the only type 1 slot, or leaving one player, is refused.
        assertFalse(gs.isValidPlacement(0, 2));
        assertFalse(gs.isValidPlacement(1, 0));
        // The slot is judged with its new type: a type 1 there makes two type 2 slots valid.
        gs.setSlotType(0, 2);
        // Slots 0 and 1 are now both type 2, and a type 1 in slot 4 supplies the one type 1 slot
        // needed.
        assertTrue(gs.isValidPlacement(4, 1));
    }

    @Test
    public void kissLimitEndsTheKissModesOnly() {
        GameState gs = state(2, 1, 2, 0, 0, 0);
        gs.limit = 2;
        gs.addKiss(1);
        assertFalse(gs.isFinished());
        // The second kiss reaches the limit of 2, which ends the round and records the kissing
        // slot, 1, as pending.
        gs.addKiss(1);
        assertEquals(1, gs.pendingSlot);
        assertTrue(gs.isFinished());

        GameState tutorial = state(0, 1, 0, 0, 0, 2);
        tutorial.limit = 1;
        tutorial.addKiss(4);
        // Tutorial mode 0 also ends on the kiss limit.
        assertEquals(4, tutorial.pendingSlot);

        GameState none = state(2, 1, 2, 0, 0, 0);
        none.limit = 0;
        // A limit of 0 means no kiss limit, so any number of kisses goes on.
        none.addKiss(0);
        assertFalse(none.isFinished());

        // The time modes count kisses without ending on them.
        GameState timed = state(3, 1, 2, 0, 0, 0);
        timed.limit = 1;
        timed.startTimers();
        timed.addKiss(0);
        assertEquals(-1, timed.pendingSlot);
        assertFalse(timed.isFinished());
    }

    @Test
    public void timeLimitInMinutesEndsTheTimeModes() {
        for (int mode : new int[] { 1, 3 }) {
            GameState gs = state(mode, 1, 2, 0, 0, 0);
            gs.limit = 1;
            gs.startTimers();
            // A negative amount adds elapsed time. After -60, elapsed equals the one-minute limit,
            // which is not yet over; one more second passes it.
            gs.addSeconds(-60);
            assertFalse(gs.isFinished());
            gs.addSeconds(-1);
            assertTrue(gs.isFinished());
            // A bonus takes seconds off again.
            gs.addSeconds(35);
            assertFalse(gs.isFinished());
        }
    }

    @Test
    public void pauseKeepsPausedTimeOffBothClocks() throws InterruptedException {
        GameState gs = state(3, 1, 2, 0, 0, 0);
        gs.startTimers();
        gs.startPause();
        Thread.sleep(600);
        // A second start keeps the first one.
        gs.startPause();
        Thread.sleep(600);
        // While paused, the elapsed time still grows; at least 1.2 s have passed since the first
        // start.
        assertTrue(gs.getElapsedSeconds() >= 1);
        // endPause returns the milliseconds paused since the first startPause, and removes them
        // from both the elapsed and the turn clock, leaving 0.
        int paused = gs.endPause();
        assertTrue(paused >= 1200);
        assertEquals(0, gs.getElapsedSeconds());
        assertEquals(0, gs.getTurnSeconds());
    }
}
