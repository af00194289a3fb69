/*
 * Builds the vertical frenzy bar, the time label and the floating bonus popup, and puts them on
 * the left or right edge according to the first slot of type 1. update refreshes the time text and
 * fades the bar and label in once activate has been called. It also runs the popup's one-second
 * fade in, one-second fade out and stop after showBonus stamps its start time. The popup is placed
 * on the side opposite the bar.
 */
package lorlarex.games.kissme.lib.menu;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.games.kissme.lib.state.Slot;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.Scene;

/**
 * Represents the frenzy bar, the time label and the bonus popup.
 */
public final class Bonus {
    private ImageSprite bar;
    private TextSprite popup;
    private TextSprite label;
    private long startTime;
    private long lastTime;
    private GameState state;
    private float screenWidth;
    private float screenHeight;
    private float anchorX;
    private boolean onLeft;
    private boolean active;

    public Bonus(Scene scene, GameState state) {
        lastTime = 0;
        onLeft = false;
        active = false;
        startTime = 0;
        Stage stage = scene.getStage();
        Font font = TextureManager.getFont(MediaIds.letters);
        screenWidth = stage.getGLWidth();
        screenHeight = stage.getGLHeight();
        this.state = state;
        // Only the first slot of type 1 among the first five decides the side. Ranks 1 and 3 go
        // left, and with no such slot the bar stays on the right.
        for (int i = 0; i < 5; ++i) {
            Slot slot = this.state.slots[i];
            if (slot.type == 1) {
                onLeft = (slot.rank == 1 || slot.rank == 3);
                break;
            }
        }
        float angle = (onLeft) ? -90 : 90;
        // The anchor sits 65 units from its edge. The bar is shifted a further 15 outward and the
        // label 15 inward, so on a 1280-wide screen on the right the bar is at 1230 and the label
        // at 1200, and on the left they are at 50 and 80.
        anchorX = (onLeft) ? 65f : screenWidth - 65f;

        // add the bar graphic to the background
        bar = new ImageSprite(MediaIds.frenzybar, new FrameGrid(380f, 180f, 1));
        bar.setAlpha(0.0f);
        bar.setPosition(anchorX + (onLeft ? -15 : 15), screenHeight / 2f);
        bar.setRotation(angle);
        scene.addSprite(bar, 1);

        // add the label to the foreground
        label = new TextSprite(font, 70);
        label.setRotation(angle);
        label.setAlpha(0.0f);
        label.setColor(1.0f, 0.9f, 0.0f);
        scene.addSprite(label, 2);

        // add the bonus popup
        popup = new TextSprite(font, 60);
        popup.setRotation(angle);
        popup.setColor(0.6f, 1.0f, 0.64f);
        scene.addSprite(popup, 2);
    }

    /**
     * Updates the graphics.
     */
    public void update(float dt) {
        float alpha = label.getAlpha();

        // refresh the label
        if (System.currentTimeMillis() - lastTime > 2000) {
            String time = GameSettings.formatTime(state.getTurnSeconds());
            label.setText(time);
            label.setCenter(anchorX + (onLeft ? 15 : -15), screenHeight / 2f);
        }

        // display label
        if (active && alpha < 1.0f) {
            // Rising 2 per second, the label and bar go from hidden to full in half a second and
            // then stop changing.
            alpha = Math.min(1.0f, alpha + 2.0f * dt);
            label.setAlpha(alpha);
            bar.setAlpha(alpha);
        }

        // update the bonus text
        if (startTime > 0) {
            float move = dt * (onLeft ? -15f : 15f);
            float diff = (System.currentTimeMillis() - startTime) / 1000f;
            popup.move(move, 0f);
            if (diff < 1.0f) {
                // The popup peaks at 0.75, not 1, rising 1 per second.
                popup.setAlpha(Math.min(0.75f, popup.getAlpha() + dt));
            }
            else if (diff < 2.0f) {
                popup.setAlpha(Math.max(0.f, popup.getAlpha() - dt));
            }
            else {
                startTime = 0;
            }
        }
    }

    /**
     * Presents a bonus on UI.
     */
    public void showBonus(int score) {
        popup.setAlpha(0.0f);
        popup.setText("+" + score);
        popup.setCenter(onLeft ? screenWidth - 100 : 100, screenHeight / 2f);
        startTime = System.currentTimeMillis();
    }

    public void activate() {
        active = true;
    }

    public boolean isLeft() {
        return onLeft;
    }
}
