package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.libs.artenus.motion.ElasticMotion;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.LineShape;

/**
 * Animated dialog, displayed on top of the current scene.
 */
public abstract class Dialog implements Widget {
  /**
   * Result of the dialog.
   */
  public static final int RESULT_YES = 1;
  /**
   * result 0 means the dialog is open; any positive value makes tick start closing it.
   */
  public static final int RESULT_NO = 2;
  public static final int RESULT_CLOSED = 3;

  /**
   * Below components are used visually.
   */
  private ImageSprite panel;
  private LineShape shade;

  /**
   * The scene to add the components to.
   */
  protected BaseScene scene;

  /**
   * The callback to invoke when the dialog is closed.
   */
  protected Callback callback;

  /**
   * Stores which button user pressed to close the dialog.
   */
  protected int result;

  /** Whether the contents have been faded in. */
  protected boolean animating;

  /** Whether the dialog is rotated by 90 degrees. */
  protected boolean onRight;

  /**
   * onRight turns the panel by 90 degrees.
   */
  protected Dialog(boolean onRight) {
    result = 0;
    callback = null;
    animating = false;
    this.onRight = onRight;

    panel = new ImageSprite(MediaIds.msgbg,
        new FrameGrid(512f, 256f, 1));
    panel.setScale(0.1f);
    panel.setAlpha(0.0f);
    panel.setRotation(this.onRight ? 90 : 0);
    panel.setAnimation(new ElasticMotion(4, 0.1f, 1.0f, 45f, 7f));
  }

  /**
   * Signal the dialog to hide.
   */
  @Override
  public void hide() {
    panel.setAnimation(null);
    // A positive result makes the next tick begin the closing sequence.
    result = RESULT_CLOSED;
  }

  /**
   * Advances the dialog animation.
   */
  @Override
  public final void tick(float dt) {
    // Closing runs in two phases. While animating, the panel fades at 4 per second and fadeOut
    // runs until it reports done. After that, the components are removed and the callback gets the
    // result.
    if (result > 0) {
      if (animating) {
        float alpha = panel.getAlpha() - dt * 4.0f;
        panel.setAlpha(alpha);
        panel.setScale(alpha);
        // The shade is always a quarter of the panel alpha, so an open dialog darkens the scene at
        // 0.25.
        shade.setAlpha(alpha/4.0f);

        animating = !fadeOut(dt);
      }
      else {
        removeContents();
        scene.removeSprite(panel);
        scene.removeSprite(shade);

        // notify callback
        if (callback != null) {
          callback.onResult(result);
        }
      }
    }
    else if (shade != null) {
      float alpha = panel.getAlpha();

      // While open, animating means the contents have faded in. Buttons update only after that and
      // once the panel is fully opaque.
      if (animating && alpha >= 1.0f) {
        updateButtons(dt);
      }
      else {
        // animate until fully visible
        alpha = Math.min(alpha + 2.0f * dt, 1.0f);
        panel.setAlpha(alpha);
        shade.setAlpha(alpha/4.0f);

        // then fade in the contents
        if (!animating && alpha > 0.75f) {
          animating = fadeIn(dt);
        }
      }
    }
  }

  /**
   * Sets the optional callback to invoke when the dialog hides. 
   */
  public final void setCallback(Callback cb) {
    callback = cb;
  }

  /**
   * Draws the background to the given scene.
   */
  @Override
  public void attach(BaseScene g) {
    // x and y are the screen centre. The shade runs from top to bottom through it with a width of
    // 2x, so it covers the whole screen.
    float x = g.getStage().getGLWidth() / 2f;
    float y = g.getStage().getGLHeight() / 2f;
    scene = g;

    // move dialog to center of screen
    panel.setPosition(x, y);

    // overlay hiding the background
    shade = new LineShape(
        new PointF(x, 0),
        new PointF(x, 2 * y), 2 * x);
    shade.setColor(0f, 0f, 0f);
    shade.setAlpha(0f);
    scene.addSprite(shade, 2);
    scene.addSprite(panel, 2);
  }

  /**
   * Animates the buttons once the panel is fully visible.
   */
  protected abstract void updateButtons(float dt);

  /**
   * Removes components other than the background panel from the scene.
   */
  protected abstract void removeContents();

  /**
   * Fades in the contents; returns true once they are mostly visible.
   */
  protected abstract boolean fadeIn(float dt);

  /**
   * Hide dialog components; returns true once they are fully hidden.
   */
  protected abstract boolean fadeOut(float dt);

  /**
   * Always true for dialogs.
   */
  @Override
  public final boolean isDone() {
    // Dialogs report done right away; closing is driven by result instead.
    return true;
  }
}
