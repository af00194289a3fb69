/*
 * Feeds hand-built MotionEvents to an anonymous BaseScene that records each onPointer call as a
 * string. It then compares the list with the expected calls for a down, a move, a second pointer's
 * down and up, a final up, a cancel and two touches on the back button.
 */
package lorlarex.games.kissme.lib.scene;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

/**
 * Touches reach the scene as pointer events: 0 down, 1 up, 2 move; the bar keeps its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSceneTest {
    /**
     * Each entry is type, pointer id, x and y, in call order.
     */
    private final List<String> pointers = new ArrayList<String>();

    /**
     * Built with null and 0. The initializer calls addBackButton so the bar's back button is
     * present for the last touches.
     */
    private final BaseScene scene = new BaseScene(null, 0) {
        {
            addBackButton();
        }

        @Override
        protected void onPointer(int type, int pointer, float x, float y) {
            pointers.add(type + " " + pointer + " " + x + " " + y);
        }

        @Override
        public void update(float dt) {
        }
    };

    /**
     * xy holds x, y pairs. Pointer n gets id n + 4, so ids differ from indices and the entries
     * show which one the scene passes on.
     */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        PointerProperties[] props = new PointerProperties[count];
        PointerCoords[] coords = new PointerCoords[count];
        for (int n = 0; n < count; n++) {
            props[n] = new PointerProperties();
            props[n].id = n + 4;
            coords[n] = new PointerCoords();
            coords[n].x = xy[n * 2];
            coords[n].y = xy[n * 2 + 1];
        }
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0,
                0, 0, 0);
        scene.handleTouch(event);
        event.recycle();
    }

    @Test
    public void touchesMapToPointerTypes() {
        touch(MotionEvent.ACTION_DOWN, 300, 200);
        touch(MotionEvent.ACTION_MOVE, 310, 205);
        // Pointer index 1 is shifted into the action, so the new pointer is the second one, id 5
        // at (700, 500).
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                310, 205, 700, 500);
        // With no index shifted in, this up refers to index 0, recorded as id 4.
        touch(MotionEvent.ACTION_POINTER_UP, 310, 205, 700, 500);
        touch(MotionEvent.ACTION_UP, 320, 210);
        // The cancel adds no entry.
        touch(MotionEvent.ACTION_CANCEL, 320, 210);
        // The back button of the bar, at (54, 54), takes the touches on it.
        touch(MotionEvent.ACTION_DOWN, 60, 50);
        touch(MotionEvent.ACTION_UP, 60, 50);
        // Only five entries arrive: the down, the move, the second pointer's down, the first
        // pointer's up and the final up. The touches at (60, 50) add none.
        assertEquals(List.of("0 4 300.0 200.0", "2 4 310.0 205.0", "0 5 700.0 500.0",
                "1 4 310.0 205.0", "1 4 320.0 210.0"), pointers);
    }
}
