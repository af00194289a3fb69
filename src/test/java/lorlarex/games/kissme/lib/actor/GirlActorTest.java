package lorlarex.games.kissme.lib.actor;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lorlarex.games.kissme.lib.actor.impl.GirlActor;

/**
 * A touch on the girl: she kisses when the odds say so, and slaps otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class GirlActorTest {
    @Test
    public void touchOnHerKissesOrSlaps() {
        // Before the first draw she stands at (0, 0).
        GirlActor kisser = new GirlActor();
        assertEquals(-1, kisser.handleTouch(0, 0, 1, 2));
        assertTrue(kisser.isKissing());
        assertFalse(kisser.isSlapped());

        GirlActor slapper = new GirlActor();
        assertEquals(2, slapper.handleTouch(0, 0, 0, 2));
        assertTrue(slapper.isSlapped());
        assertFalse(slapper.isKissing());
    }
}
