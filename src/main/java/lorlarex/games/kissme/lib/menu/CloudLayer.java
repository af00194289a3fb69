package lorlarex.games.kissme.lib.menu;

import lorlarex.games.kissme.lib.clouds.Cloud;
import lorlarex.libs.artenus.Scene;

/**
 * Creates a pseudo-parallax effect by drawing clouds between text and
 * background.
 */
public final class CloudLayer {
  private Cloud current;
  private Cloud leaving;
  private Scene scene;

  public CloudLayer(Scene g) {
    // Frees clouds from an earlier layer so spawn finds a free one.
    Cloud.releaseAll();
    current = Cloud.spawn(200f);
    current.draw(g);

    scene = g;
  }

  /**
   * Updates active clouds, adding/removing as they go onscreen or off.
   */
  public void update(float dt) {
      // A new cloud enters from the left only after the previous one became leaving, so at most
      // two are in use.
      if (current == null) {
          current = Cloud.spawnLeft();
          current.draw(scene);
      }
      current.update(dt);

      if (leaving != null) {
          leaving.update(dt);

          // release the cloud once off screen
          if (leaving.isOffScreen()) {
              leaving.release();
              leaving = null;
          }
      } else if (current.getPosition().x > scene.getStage().getGLWidth() - 460) {
          leaving = current;
          current = null;
      }
  }
}
