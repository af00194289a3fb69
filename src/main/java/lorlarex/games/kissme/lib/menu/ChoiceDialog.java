/*
 * Adds a caption and one or two buttons on top of the Dialog panel. Dialog.tick calls fadeIn,
 * updateButtons, fadeOut and removeContents in turn, while hit and hide only set result, which
 * tick then acts on. With yesFirst set, the yes and no buttons are both shown and give RESULT_YES
 * and RESULT_NO. Otherwise only the no button is added, showing frame 0, and pressing it gives
 * RESULT_CLOSED.
 */
package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.Pulse;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.ImageSprite;

/**
 * Dialog for the player to confirm.
 */
public class ChoiceDialog extends Dialog {
  private boolean yesFirst;
  private ImageSprite yesButton, noButton;
  private TextSprite caption;

  /**
   * Creates a new enquiry dialog.
   * @param text is the message to display
   * @param yesFirst puts the "Yes" button on the left
   */
  public ChoiceDialog(String text, boolean yesFirst, boolean onRight) {
    super(onRight);
    Pulse pulse = new Pulse(0, new float[] { 2.0f, 3.0f, 0.25f });

    // initialize components
    yesButton = new ImageSprite(MediaIds.buttons, BaseScene.smallButtonSpec);
    yesButton.setFrame(0);
    yesButton.setScale(0.1f);
    yesButton.setAlpha(0.0f);
    yesButton.setAnimation(pulse);
    noButton = new ImageSprite(MediaIds.buttons, BaseScene.smallButtonSpec);
    noButton.setFrame(1);
    noButton.setScale(0.1f);
    noButton.setAlpha(0.0f);
    noButton.setAnimation(pulse);
    caption = new TextSprite(TextureManager.getFont(MediaIds.letters_small), 25);
    caption.setText(Font.prepareText(text));
    caption.setAlpha(0.0f);
    caption.setColor("1B75BB");

    // define button placement
    this.yesFirst = yesFirst;
  }

  /**
   * Signal the dialog to hide.
   */
  @Override
  public void hide() {
    // This matches what pressing the no button yields, so hiding and declining give the same
    // result code. Unlike Dialog.hide, it leaves the panel animation in place.
    result = yesFirst ? RESULT_NO : RESULT_CLOSED;
  }

  /**
   * Check if touched and hit.
   */
  @Override
  public void hit(float x, float y) {
    // Touches count only once the buttons are at least half faded in and no result is set yet, so
    // a second tap cannot replace the first answer. yesButton's alpha is read even when it is not
    // in the scene, since updateButtons fades both buttons together.
    if (yesButton.getAlpha() >= 0.5f && result == 0) {

      PointF pos = this.yesButton.getPosition();
      // Each button takes a 128 by 128 square centred on its position.
      if (yesFirst && x > pos.x - 64 && x < pos.x + 64 &&
          y > pos.y - 64 && y < pos.y + 64) {
        result = RESULT_YES;
        if (GameSettings.isSoundEnabled()) {
          SoundManager.play(MediaIds.click);
        }
      }
      else {
        pos = this.noButton.getPosition();
        if (x > pos.x - 64 && x < pos.x + 64 &&
            y > pos.y - 64 && y < pos.y + 64) {
          result = yesFirst ? RESULT_NO : RESULT_CLOSED;
          if (GameSettings.isSoundEnabled()) {
            SoundManager.play(MediaIds.click);
          }
        }
      }
    }
  }

  /**
   * Adds components to the given scene.
   */
  @Override
  public void attach(BaseScene g) {
    super.attach(g);
    scene = g;
    // With a 1280 by 720 stage the centre is (640, 360), which puts yes at (565, 406) and, with
    // two buttons, no at (715, 410).
    float x = scene.getStage().getGLWidth() / 2f;
    float y = scene.getStage().getGLHeight() / 2f;

    // place caption and buttons
    if (onRight) {
      caption.setPosition(x + 56, y - 175);
      caption.setRotation(92f);
    }
    else {
      caption.setPosition(x - 175, y - 56);
      caption.setRotation(2f);
    }
    yesButton.setPosition(x - 75, y + 46);
    scene.addSprite(caption, 2);
    if (yesFirst) {
      noButton.setFrame(1);
      scene.addSprite(yesButton, 2);
      noButton.setPosition(x + 75, y + 50);
    }
    else {
      noButton.setFrame(0);
      // In the rotated layout the lone button is turned 90 degrees, like the panel that Dialog
      // rotates when onRight is set.
      if (onRight) {
        noButton.setPosition(x - 50, y);
        noButton.setRotation(90f);
      }
      else {
        noButton.setPosition(x, y + 50);
      }
    }
    scene.addSprite(noButton, 2);
  }

  @Override
  protected void updateButtons(float dt) {
    float alpha = yesButton.getAlpha();
    if (alpha < 1.0f) {
      // At 4 per second the buttons reach full size in a quarter second. Scale follows alpha, so
      // the buttons grow as they appear.
      alpha = Math.min(1.0f, alpha + 4.0f * dt);
      yesButton.setAlpha(alpha);
      yesButton.setScale(alpha);
      noButton.setAlpha(alpha);
      noButton.setScale(alpha);
    }
  }

  @Override
  protected void removeContents() {
    scene.removeSprite(caption);
    scene.removeSprite(yesButton);
    scene.removeSprite(noButton);
  }

  @Override
  protected boolean fadeIn(float dt) {
    float alpha = Math.min(caption.getAlpha() + 4.0f * dt, 1.0f);
    caption.setAlpha(alpha);
    // Returning true above 0.8 sets Dialog's animating flag, so tick starts calling updateButtons
    // once the panel is fully opaque.
    return (alpha > 0.8f);
  }

  @Override
  protected boolean fadeOut(float dt) {
    // Alpha comes from yesButton even when only the no button is shown. Only the pressed button
    // gets the per-tick change below; for RESULT_NO and RESULT_CLOSED that is the no button.
    float alpha = Math.max(0.0f, yesButton.getAlpha() - 4.0f * dt);
    if (this.result == RESULT_YES) {
      yesButton.setScale(yesButton.getScale().x + dt);
    }
    else {
      noButton.setScale(noButton.getScale().x + dt);
    }

    yesButton.setAlpha(alpha);
    noButton.setAlpha(alpha);
    caption.setAlpha(alpha);

    // Returning true at zero lets Dialog remove the sprites and notify the callback on its next
    // tick.
    return (alpha == 0.0f);
  }
}
