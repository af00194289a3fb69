/*
 * Keeps a fixed pool of three cloud sprites, built on the first spawn call, and hands out one
 * whose scene is unset. draw records the scene, which marks the cloud as taken, and release
 * removes the sprite and clears the scene so spawn can reuse it. update drifts the cloud
 * rightward, and isOffScreen reports once it is 200 units past the right edge.
 */
package lorlarex.games.kissme.lib.clouds;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.actor.Actor;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.Scene;

/**
 * Represents a cloud drawn on background.
 */
public class Cloud extends Actor {
    private static final Cloud[] pool = new Cloud[3];

    private Scene scene;

    private Cloud() {
        scene = null;
    }

    public static final Cloud spawn(float x) {
        // Checking only the first slot is enough because the loop below fills all three slots
        // together.
        if (pool[0] == null) {
            // allocate cloud pool objects
            FrameGrid spec = new FrameGrid(282f, 170f, 2);
            for (int i = 0; i < pool.length; ++i) {
                pool[i] = new Cloud();
                pool[i].sprite = new ImageSprite(MediaIds.clouds, spec);
            }
        }

        // find an available cloud
        for (int i = 0; i < pool.length; ++i) {
            // A spawned cloud stays free until draw is called on it, so two spawns with no draw in
            // between return the same cloud. With all three drawn and unreleased, spawn returns
            // null.
            if (pool[i].scene == null) {
                // set which cloud image to use
                int id = 0;
                if (Math.random() >= 0.5) {
                    id = 1;
                }
                pool[i].sprite.setFrame(id);

                // place at the given x with a random height
                pool[i].sprite.setPosition(x, 50f + 200f * (float) Math.random());
                return pool[i];
            }
        }

        return null;
    }

    /**
     * Releases all clouds of the pool.
     */
    public static final void releaseAll() {
        for (int i = 0; i < pool.length; ++i) {
            if (pool[i] != null) {
                pool[i].release();
            }
        }
    }

    public static final Cloud spawnLeft() {
        return spawn(-160f);
    }

    @Override
    public void update(float dt) {
        // The cloud moves 15 units per second, so dt 0.5 gives 7.5.
        sprite.move(15 * dt, 0f);
    }

    @Override
    public void draw(Scene g) {
        super.draw(g);
        scene = g;
    }

    /**
     * Removes the drawable.
     */
    public final void release() {
        if (scene != null) {
            super.removeFrom(scene);
            scene = null;
        }
    }

    public boolean isOffScreen() {
        return sprite.getPosition().x > scene.getStage().getGLWidth() + 200f;
    }
}
