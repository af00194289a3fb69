package lorlarex.games.kissme.lib.menu;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.games.kissme.lib.state.Slot;
import lorlarex.libs.artenus.ad;
import lorlarex.libs.artenus.af;
import lorlarex.libs.artenus.ah;
import lorlarex.libs.artenus.f;
import lorlarex.libs.artenus.h;
import lorlarex.libs.artenus.i;
import lorlarex.libs.artenus.z;

/**
 * Represents the frenzy bar, the time label and the bonus popup.
 */
public final class Bonus {
    private h bar;
    private af popup;
    private af label;
    private long startTime;
    private long lastTime;
    private GameState state;
    private float screenWidth;
    private float screenHeight;
    private float anchorX;
    private boolean onLeft;
    private boolean active;

    public Bonus(z scene, GameState state) {
        lastTime = 0;
        onLeft = false;
        active = false;
        startTime = 0;
        ad config = scene.o();
        f textre = ah.b(MediaIds.letters);
        screenWidth = config.getGLWidth();
        screenHeight = config.getGLHeight();
        this.state = state;
        // Checks only the first five slots for the one of type 1. If none matches, onLeft stays
        // false.
        for (int i = 0; i < 5; ++i) {
            Slot slot = this.state.slots[i];
            if (slot.type == 1) {
                // Ranks 1 and 3 put the bar on the left, turned -90; other ranks use the right,
                // turned 90.
                onLeft = (slot.rank == 1 || slot.rank == 3);
                break;
            }
        }
        float angle = (onLeft) ? -90 : 90;
        // 65 in from the chosen edge; with width 800 the right side gives 735.
        anchorX = (onLeft) ? 65f : screenWidth - 65f;

        // add the bar graphic to the background
        bar = new h(MediaIds.frenzybar, new i(380f, 180f, 1));
        bar.f(0.0f);
        bar.e(anchorX + (onLeft ? -15 : 15), screenHeight / 2f);
        bar.c(angle);
        scene.a(bar, 1);

        // add the label to the foreground
        label = new af(textre, 70);
        label.c(angle);
        label.f(0.0f);
        label.a(1.0f, 0.9f, 0.0f);
        scene.a(label, 2);

        // add the bonus popup
        popup = new af(textre, 60);
        popup.c(angle);
        popup.a(0.6f, 1.0f, 0.64f);
        scene.a(popup, 2);
    }

    /**
     * Updates the graphics.
     */
    public void update(float dt) {
        float alpha = label.j();

        // refresh the label
        if (System.currentTimeMillis() - lastTime > 2000) {
            String time = GameSettings.formatTime(state.getTurnSeconds());
            label.b(time);
            label.a(anchorX + (onLeft ? 15 : -15), screenHeight / 2f);
        }

        // display label
        if (active && alpha < 1.0f) {
            alpha = Math.min(1.0f, alpha + 2.0f * dt);
            label.f(alpha);
            bar.f(alpha);
        }

        // update the bonus text
        if (startTime > 0) {
            float move = dt * (onLeft ? -15f : 15f);
            float diff = (System.currentTimeMillis() - startTime) / 1000f;
            popup.d(move, 0f);
            if (diff < 1.0f) {
                popup.f(Math.min(0.75f, popup.j() + dt));
            }
            else if (diff < 2.0f) {
                popup.f(Math.max(0.f, popup.j() - dt));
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
        // Alpha restarts at zero, so a new bonus fades in even while the previous one is still
        // running.
        popup.f(0.0f);
        popup.b("+" + score);
        // The popup starts on the side opposite the bar, 100 in from that edge.
        popup.a(onLeft ? screenWidth - 100 : 100, screenHeight / 2f);
        startTime = System.currentTimeMillis();
    }

    public void activate() {
        active = true;
    }

    public boolean isLeft() {
        return onLeft;
    }
}
