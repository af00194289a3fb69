package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.aa;
import lorlarex.libs.artenus.af;
import lorlarex.libs.artenus.ah;
import lorlarex.libs.artenus.e;
import lorlarex.libs.artenus.f;
import lorlarex.libs.artenus.h;

/**
 * Dialog for the player to confirm.
 */
public class ChoiceDialog extends Dialog {
  private boolean yesFirst;
  private h yesButton, noButton;
  private af caption;

  /**
   * Creates a new enquiry dialog.
   * @param text is the message to display
   * @param yesFirst puts the "Yes" button on the left
   */
  public ChoiceDialog(String text, boolean yesFirst, boolean onRight) {
    super(onRight);
    // The same pulse object is shared by both buttons.
    e pulse = new e(0, new float[] { 2.0f, 3.0f, 0.25f });

    // initialize components
    yesButton = new h(MediaIds.buttons, BaseScene.smallButtonSpec);
    yesButton.a(0);
    yesButton.d(0.1f);
    yesButton.f(0.0f);
    yesButton.a(pulse);
    noButton = new h(MediaIds.buttons, BaseScene.smallButtonSpec);
    noButton.a(1);
    noButton.d(0.1f);
    noButton.f(0.0f);
    noButton.a(pulse);
    caption = new af(ah.b(MediaIds.letters_small), 25);
    caption.b(f.a(text));
    caption.f(0.0f);
    caption.a("1B75BB");

    // define button placement
    this.yesFirst = yesFirst;
  }

  /**
   * Signal the dialog to hide.
   */
  @Override
  public void hide() {
    // Gives the same result as pressing the no button.
    result = yesFirst ? RESULT_TWO : RESULT_THREE;
  }

  /**
   * Check if touched and hit.
   */
  @Override
  public void hit(float x, float y) {
    // Taps are ignored until the buttons are half visible, and after a result is chosen, so a
    // second tap cannot change it.
    if (yesButton.j() >= 0.5f && result == 0) {

      PointF pos = this.yesButton.g();
      // The yes button only counts when yesFirst, since it is never added otherwise. Each hit box
      // is 128 by 128 around the button centre, with exclusive edges.
      if (yesFirst && x > pos.x - 64 && x < pos.x + 64 &&
          y > pos.y - 64 && y < pos.y + 64) {
        result = RESULT_ONE;
        if (GameSettings.isAdsEnabled()) {
          aa.b(MediaIds.click);
        }
      }
      else {
        pos = this.noButton.g();
        if (x > pos.x - 64 && x < pos.x + 64 &&
            y > pos.y - 64 && y < pos.y + 64) {
          result = yesFirst ? RESULT_TWO : RESULT_THREE;
          if (GameSettings.isAdsEnabled()) {
            aa.b(MediaIds.click);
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
    float x = scene.o().getGLWidth() / 2f;
    float y = scene.o().getGLHeight() / 2f;

    // place caption and buttons
    if (onRight) {
      caption.e(x + 56, y - 175);
      caption.c(92f);
    }
    else {
      caption.e(x - 175, y - 56);
      caption.c(2f);
    }
    yesButton.e(x - 75, y + 46);
    scene.a(caption, 2);
    // With yesFirst, yes sits at x - 75 and no at x + 75. Otherwise only the no button is added,
    // centred and turned 90 when onRight.
    if (yesFirst) {
      noButton.a(1);
      scene.a(yesButton, 2);
      noButton.e(x + 75, y + 50);
    }
    else {
      noButton.a(0);
      if (onRight) {
        noButton.e(x - 50, y);
        noButton.c(90f);
      }
      else {
        noButton.e(x, y + 50);
      }
    }
    scene.a(noButton, 2);
  }

  @Override
  protected void updateButtons(float dt) {
    // yesButton's alpha drives both buttons, even when only the no button is shown. At 4 per
    // second a fade takes 0.25 s.
    float alpha = yesButton.j();
    if (alpha < 1.0f) {
      alpha = Math.min(1.0f, alpha + 4.0f * dt);
      yesButton.f(alpha);
      yesButton.d(alpha);
      noButton.f(alpha);
      noButton.d(alpha);
    }
  }

  @Override
  protected void drawContents() {
    scene.a(caption);
    scene.a(yesButton);
    scene.a(noButton);
  }

  @Override
  protected boolean fadeIn(float dt) {
    float alpha = Math.min(caption.j() + 4.0f * dt, 1.0f);
    caption.f(alpha);
    // Reports done at 0.8, so the button animation can start before the caption is fully opaque.
    return (alpha > 0.8f);
  }

  @Override
  protected boolean fadeOut(float dt) {
    // Alpha comes from yesButton even when only the no button is shown. Only the pressed button
    // gets the per-tick change below; for RESULT_TWO and RESULT_THREE that is the no button.
    float alpha = Math.max(0.0f, yesButton.j() - 4.0f * dt);
    if (this.result == RESULT_ONE) {
      yesButton.d(yesButton.i().x + dt);
    }
    else {
      noButton.d(noButton.i().x + dt);
    }

    yesButton.f(alpha);
    noButton.f(alpha);
    caption.f(alpha);

    // The clamp above makes an exact zero reachable.
    return (alpha == 0.0f);
  }
}
