package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.libs.artenus.af;
import lorlarex.libs.artenus.ah;
import lorlarex.libs.artenus.h;
import lorlarex.libs.artenus.i;
import lorlarex.libs.artenus.z;

/**
 * Represents an option button which can be toggled.
 */
public final class ModeSwitch {
    private static final i barSpec = new i(350f, 90f, 1);
    private static final i modeSpec = new i(80f, 80f, 2, 3);
    private h bar;
    private h modes;
    private af label;
    private boolean active;
    private boolean reversed;
    private boolean mirrored;

    public ModeSwitch(int index) {
        this.active = false;
        this.reversed = false;
        this.mirrored = false;
        bar = new h(MediaIds.modebar, barSpec);
        modes = new h(MediaIds.modes, modeSpec);
        // index also chooses the title from menu_titles and the bar colour. Indices above 3 share
        // the last colour.
        modes.a(index);

        label = new af(ah.b(MediaIds.letters), 34);

        switch (index) {
            case 0:
                bar.a("BB2299");
                break;
            case 1:
                bar.a("BB2222");
                break;
            case 2:
                bar.a("194FA1");
                break;
            case 3:
                bar.a("D87A1D");
                break;
            default:
                bar.a("B1CC3A");
        }
    }

    /**
     * Animates the switch.
     */
    public void update(float dt) {
        if (active) {
            // fade in the bar, then the icon and label
            float pass = Math.min(1.f, bar.j() + dt * 4);
            bar.f(pass);
            // The first argument follows the fade from 0 to 1, negated when mirrored.
            bar.c((mirrored ? -1 : 1) * pass, 1.0f);
            if (pass > 0.8f) {
                modes.f(Math.min(1.f, modes.j() + dt * 4));
                label.f(modes.j());
            }
        }
        else {
            // fade out the icon and label, then the bar
            float multiplied = Math.max(0, modes.j() - dt * 4);
            modes.f(multiplied);
            label.f(multiplied);
            if (multiplied < 0.2f) {
                bar.f(Math.max(0, bar.j() - dt * 4));
                bar.c((mirrored ? -1 : 1) * bar.j(), 1.0f);
            }
        }

        // enlarge the icon while reversed
        if (reversed) {
            // Moves at 2 per second between 1.0 and 1.2, so each change takes 0.1 s.
            modes.d(Math.min(1.2f, modes.i().x + dt * 2));
        }
        else {
            modes.d(Math.max(1.0f, modes.i().x - dt * 2));
        }
    }

    /**
     * Adds drawables to the scene.
     */
    public void attach(z g, float originX, float originY) {
        bar.e(originX, originY);
        bar.d(0f);
        bar.f(0f);
        modes.f(0f);
        label.b(g.o().getResources().getStringArray(
                ArrayIds.menu_titles)[modes.b()]);
        label.f(0f);

        // Switches on the right half are mirrored: the icon sits 125 right of the origin and the
        // label 45 left. mirrored is never reset to false.
        if (originX > g.o().getGLWidth() / 2f) {
            mirrored = true;
            modes.e(originX + 125, originY);
            label.a(originX - 45, originY);
        }
        else {
            modes.e(originX - 125, originY);
            label.a(originX + 45, originY);
        }

        g.a(bar, 1);
        g.a(modes, 1);
        g.a(label, 2);
    }

    /**
     * Sets whether this option is enabled/disabled.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Tells if this option is active.
     */
    public boolean isOn() {
        // Reads the bar's alpha, so it lags setActive until the bar is halfway through its fade.
        return bar.j() > 0.5f;
    }

    /**
     * Checks if the coordinate is within this element's bounding box.
     */
    public boolean hitTest(float x, float y) {
        PointF pos = bar.g();
        // The hit box is 400 wide and 90 tall around the bar centre, with exclusive edges.
        return y > pos.y - 45
                && (y < pos.y + 45 && x > pos.x - 200 && x < pos.x + 200);
    }

    public void setFlipped(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Checks if the icon is mostly hidden.
     */
    public boolean isOff() {
        // Reads the icon, not the bar, so isOn and isOff can both be true during a fade.
        return (modes.j() < 0.5f);
    }

    /**
     * Gets current animation progress.
     */
    public float getProgress() {
        return modes.j();
    }
}
