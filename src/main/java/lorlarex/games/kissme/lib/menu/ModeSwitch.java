/*
 * Draws one menu option as a coloured bar with an icon and a title, and animates it between shown
 * and hidden according to setActive. Showing fades in the bar first and then the icon and label,
 * and hiding runs the other way round. attach picks the layout side from the origin: on the right
 * half the bar is flipped horizontally and the icon and label trade sides. isOn reads the bar's
 * alpha and isOff the icon's, so during a transition both can be true.
 */
package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.Scene;

/**
 * Represents an option button which can be toggled.
 */
public final class ModeSwitch {
    private static final FrameGrid barSpec = new FrameGrid(350f, 90f, 1);
    private static final FrameGrid modeSpec = new FrameGrid(80f, 80f, 2, 3);
    private ImageSprite bar;
    private ImageSprite icon;
    private TextSprite label;
    private boolean active;
    private boolean reversed;
    private boolean mirrored;

    public ModeSwitch(int index) {
        this.active = false;
        this.reversed = false;
        this.mirrored = false;
        bar = new ImageSprite(MediaIds.modebar, barSpec);
        icon = new ImageSprite(MediaIds.modes, modeSpec);
        // The index picks the icon frame and, in attach, the title from the menu_titles array, so
        // it must be a valid position in that array.
        icon.setFrame(index);

        label = new TextSprite(TextureManager.getFont(MediaIds.letters), 34);

        switch (index) {
            case 0:
                bar.setColor("BB2299");
                break;
            case 1:
                bar.setColor("BB2222");
                break;
            case 2:
                bar.setColor("194FA1");
                break;
            case 3:
                bar.setColor("D87A1D");
                break;
            // Any index other than 0 to 3 gets this colour.
            default:
                bar.setColor("B1CC3A");
        }
    }

    /**
     * Animates the switch.
     */
    public void update(float dt) {
        if (active) {
            // fade in the bar, then the icon and label
            float pass = Math.min(1.f, bar.getAlpha() + dt * 4);
            bar.setAlpha(pass);
            // Only the horizontal scale follows the fade, so the bar widens from nothing. A
            // negative factor mirrors it.
            bar.setScale((mirrored ? -1 : 1) * pass, 1.0f);
            if (pass > 0.8f) {
                icon.setAlpha(Math.min(1.f, icon.getAlpha() + dt * 4));
                label.setAlpha(icon.getAlpha());
            }
        }
        else {
            // fade out the icon and label, then the bar
            float multiplied = Math.max(0, icon.getAlpha() - dt * 4);
            icon.setAlpha(multiplied);
            label.setAlpha(multiplied);
            // The bar begins to shrink only when the icon is below 0.2.
            if (multiplied < 0.2f) {
                bar.setAlpha(Math.max(0, bar.getAlpha() - dt * 4));
                bar.setScale((mirrored ? -1 : 1) * bar.getAlpha(), 1.0f);
            }
        }

        // enlarge the icon while reversed
        if (reversed) {
            // The icon scale stays between 1.0 and 1.2 and moves 2 per second, so a full swing
            // takes 0.1 second.
            icon.setScale(Math.min(1.2f, icon.getScale().x + dt * 2));
        }
        else {
            icon.setScale(Math.max(1.0f, icon.getScale().x - dt * 2));
        }
    }

    /**
     * Adds drawables to the scene.
     */
    public void attach(Scene g, float originX, float originY) {
        bar.setPosition(originX, originY);
        bar.setScale(0f);
        bar.setAlpha(0f);
        icon.setAlpha(0f);
        label.setText(g.getStage().getResources().getStringArray(
                ArrayIds.menu_titles)[icon.getFrame()]);
        label.setAlpha(0f);

        // On a 1280-wide stage an origin at x 900 is mirrored: the icon goes to 1025 and the label
        // is centred at 855.
        if (originX > g.getStage().getGLWidth() / 2f) {
            mirrored = true;
            icon.setPosition(originX + 125, originY);
            label.setCenter(originX - 45, originY);
        }
        else {
            icon.setPosition(originX - 125, originY);
            label.setCenter(originX + 45, originY);
        }

        g.addSprite(bar, 1);
        g.addSprite(icon, 1);
        g.addSprite(label, 2);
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
        return bar.getAlpha() > 0.5f;
    }

    /**
     * Checks if the coordinate is within this element's bounding box.
     */
    public boolean hitTest(float x, float y) {
        PointF pos = bar.getPosition();
        // The hit box is 400 wide and 90 tall around the bar position, wider than the 350-unit
        // bar, and it ignores whether the option is shown.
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
        return (icon.getAlpha() < 0.5f);
    }

    /**
     * Gets current animation progress.
     */
    public float getProgress() {
        return icon.getAlpha();
    }
}
