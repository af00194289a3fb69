package lorlarex.games.kissme.lib.menu;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.libs.artenus.Animation;
import lorlarex.libs.artenus.SoundManager;
import lorlarex.libs.artenus.Sprite;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.motion.ElasticMotion;
import lorlarex.libs.artenus.Pulse;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.FrameGrid;

/**
 * Represents a corner gauge which indicates a player's status.
 */
public final class Gauge implements Animation {
    /** The scene the components are added to. */
    private BaseScene scene;

    /** Gameplay button options circle. */
    private ImageSprite toggle;

    /** The player's button. */
    private ImageSprite badge;

    /** Effect shown over the player's button. */
    private ImageSprite effect;

    /** Text which displays the score. */
    private TextSprite scoreLabel;

    /** The score bar displayed in the corner of the screen. */
    private ImageSprite scoreBar;

    /** Text drawable which displays a percentage. */
    private TextSprite percentLabel;

    private boolean effectStarted;
    private long lastBonusMillis;
    private float spin;

    /**
     * Selects the corner by coordinates. ZERO uses small x and y, ONE large x and small y, TWO
     * small x and large y. Any other value uses large x and y.
     */
    public static final int ZONE_ZERO = 0;
    public static final int ZONE_ONE = 1;
    public static final int ZONE_TWO = 2;

    private int player;
    private int position;
    private long busyUntilMillis;
    private boolean flipped;
    private long markMillis;

    private static final FrameGrid buttonSpec = new FrameGrid(120f, 120f, 5, 3);

    /**
     * The player id also serves as the zone.
     */
    public Gauge(int id) {
        this(id, id);
    }

    /**
     * attach must run before update, showEffect, setScore or setPercent, since they use components
     * created there.
     */
    public Gauge(int id, int zone) {
        effectStarted = false;
        lastBonusMillis = 0;
        spin = 1.0f;
        player = id;
        position = zone;
        busyUntilMillis = 0;
        flipped = false;
        markMillis = 0;
    }

    public void reset() {
        busyUntilMillis = 0;
    }

    /**
     * Updates the graphics.
     */
    public void update(float dt) {
        long delay;
        long millis = System.currentTimeMillis();

        // alpha blend the score label
        float alpha = scoreLabel.getAlpha();
        // lastBonusMillis may lie in the future, and nothing changes before then. For 4 s after it
        // the label rises to 0.85 at 2 per second, then fades at 1 per second. The score bar
        // follows the label alpha read before this frame's change.
        if (millis > lastBonusMillis + 4000) {
            scoreLabel.setAlpha(Math.max(0.0f, alpha - dt));
        } else if (millis > lastBonusMillis) {
            scoreLabel.setAlpha(Math.min(0.85f, alpha + 2.0f * dt));
        }
        scoreBar.setAlpha(alpha);

        // restore the badge shortly after it was marked
        if (markMillis > 0 && millis - markMillis > 250) {
            badge.setFrame(player);
            markMillis = 0;
        }
        alpha = badge.getAlpha();

        // fade out button if player is not touchable
        if (busyUntilMillis > 0) {
            badge.setAlpha(Math.max(0.0f, alpha - dt * 4.0f));
            delay = millis - busyUntilMillis;
            if (delay > 3500) {
                busyUntilMillis = 0;
            }
        } else {
            badge.setAlpha(Math.min(1.0f, alpha + dt * 4.0f));
        }

        // fade in the effect
        if (effectStarted) {
            // The effect mirrors the badge, growing visible as the badge fades out.
            effect.setAlpha(1.0f - alpha);

            // remove the effect once the busy period is over
            if (busyUntilMillis == 0) {
                scene.removeSprite(effect);
                effect.setAnimation(null);
                effectStarted = false;
            }
        }

        // swap the toggle button frame
        if ((flipped && toggle.getFrame() == 3) ||
                (!flipped && toggle.getFrame() == 4)) {
            spin = Math.max(0.0f, spin - dt * 4.0f);
            if (spin < 0.1f) {
                toggle.setFrame(flipped ? 4 : 3);
            }
        } else {
            spin = Math.min(1.0f, spin + dt * 4.0f);
        }
        // Multiplied by the badge alpha, so the toggle fades out while the player is busy.
        toggle.setAlpha(spin * alpha);
        toggle.setScale(spin * alpha);
    }

    /**
     * Shows the effect of the given kind and makes the player busy.
     */
    public void showEffect(int type) {
        // Each call restarts the busy period from now.
        busyUntilMillis = System.currentTimeMillis();
        switch (type) {
            case 1:
                effect.setAnimation(new ElasticMotion(
                        4, 0.85f, 1.0f));
                effect.setFrame(12);
                break;
            case 2:
                // Type 2 passes this gauge, whose animate(Sprite, float) turns its item.
                effect.setAnimation(this);
                effect.setFrame(10);
                break;
            default:
                effect.setAnimation(null);
                effect.setFrame(11);
        }

        // The effect is added only once per busy period. Repeated calls just change its kind.
        if (!effectStarted) {
            effect.setScale(1.0f);
            effect.setRotation(scoreLabel.getRotation());
            scene.addSprite(effect, 1);
            effectStarted = true;
        }
    }

    /**
     * Rotates the effect image.
     */
    @Override
    public void animate(Sprite item, float dt) {
        // Each call adds 90 * dt; for example, dt 0.5 adds 45.
        item.setRotation(item.getRotation() + dt * 90.0f);
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    /**
     * Adds gauges to the given scene.
     */
    public void attach(BaseScene g, boolean interactive) {
        float screenWidth = g.getStage().getGLWidth();
        float screenHeight = g.getStage().getGLHeight();

        // make new visible components
        ImageSprite panel = new ImageSprite(MediaIds.panel, new FrameGrid(175f, 175f, 1));
        toggle = new ImageSprite(MediaIds.buttons, BaseScene.smallButtonSpec);
        badge = new ImageSprite(MediaIds.gamebtns, buttonSpec);
        badge.setFrame(player);
        percentLabel = new TextSprite(TextureManager.getFont(MediaIds.letters_small), 25);
        scoreBar = new ImageSprite(MediaIds.score, new FrameGrid(150f, 60f, 1));
        effect = new ImageSprite(MediaIds.gamebtns, buttonSpec);
        // Players 0 to 3 get distinct tints; any other id shares the last one. The panel and
        // percent label always match.
        switch (player) {
            case 0:
                panel.setColor(0.23f, 0.605f, 0.246f);
                percentLabel.setColor(0.23f, 0.605f, 0.246f);
                break;
            case 1:
                panel.setColor(0.824f, 0.488f, 0.258f);
                percentLabel.setColor(0.824f, 0.488f, 0.258f);
                break;
            case 2:
                panel.setColor(0.625f, 0.0f, 0.0f);
                percentLabel.setColor(0.625f, 0.0f, 0.0f);
                break;
            case 3:
                panel.setColor(0.152f, 0.550f, 0.844f);
                percentLabel.setColor(0.152f, 0.550f, 0.844f);
                break;
            default:
                panel.setColor(0.777f, 0.464f, 0.855f);
                percentLabel.setColor(0.777f, 0.464f, 0.855f);
        }

        // place components based on screen dimensions
        switch (position) {
            case ZONE_ONE:
                panel.setRotation(90.0f);
                panel.setPosition(screenWidth - 87.5f, 87.5f);
                badge.setPosition(screenWidth - 60f, 60.0f);
                scoreBar.setPosition(screenWidth - 160f, 160f);
                break;
            case ZONE_TWO:
                panel.setRotation(270.0f);
                panel.setPosition(87.5f, screenHeight - 87.5f);
                badge.setPosition(60.0f, screenHeight - 60f);
                scoreBar.setPosition(160f, screenHeight - 160f);
                break;
            case ZONE_ZERO:
                panel.setRotation(0.0f);
                panel.setPosition(87.5f, 87.5f);
                badge.setPosition(60.0f, 60f);
                scoreBar.setPosition(160f, 160f);
                break;
            default:
                panel.setRotation(180.0f);
                panel.setPosition(screenWidth - 87.5f, screenHeight - 87.5f);
                badge.setPosition(screenWidth - 60f, screenHeight - 60f);
                scoreBar.setPosition(screenWidth - 160f, screenHeight - 160f);
        }

        // starting state for the player effect
        effect.placeAt(badge.getPosition());
        effect.setAlpha(0.0f);

        // position of percentage label
        percentLabel.setRotation(135.0f + panel.getRotation());

        // initialize components before adding to scene
        scoreBar.setRotation(135f + panel.getRotation());
        scoreBar.setAnimation(new Pulse(
                0, new float[] {2.0f, 3.0f, 0.25f}));
        scoreBar.setAlpha(0.0f);
        g.addSprite(scoreBar, 1);
        scoreLabel = new TextSprite(TextureManager.getFont(MediaIds.letters), 36);
        scoreLabel.setRotation(135f + panel.getRotation());
        scoreLabel.setAlpha(0.0f);
        scoreLabel.setColor(0f, 0f, 0f);
        g.addSprite(scoreLabel, 2);
        // setScore reads the score bar position and label angle, so it must come after both are
        // set.
        setScore(0);

        // set gameplay button display
        toggle.setFrame(3);
        toggle.placeAt(badge.getPosition());
        toggle.setRotation(panel.getRotation() - 45f);

        // add to scene
        g.addSprite(panel, 1);
        g.addSprite(percentLabel, 1);
        // Without interactive, the badge and toggle are still created and updated but never added.
        if (interactive) {
            g.addSprite(badge, 1);
            g.addSprite(toggle, 1);
        }
        // Assigned last; update, showEffect and setPercent rely on it.
        scene = g;
    }

    public boolean hitTest(float screenX, float screenY) {
        PointF pos = badge.getPosition();
        // The hit box is 140 by 140 around the badge. A busy gauge never registers a hit.
        return (screenX > pos.x - 70.0f && screenX < pos.x + 70.0f &&
                screenY > pos.y - 70.0f && screenY < pos.y + 70.0f &&
                busyUntilMillis == 0);
    }

    /**
     * Displays the score in the corner of the screen.
     */
    public final void setScore(int score) {
        PointF pos = scoreBar.getPosition();
        scoreLabel.setText(String.valueOf(score));
        // The label sits 45 from the score bar centre, against its angle. At 135 degrees that is
        // about (+31.8, -31.8).
        scoreLabel.setPosition(pos.x - (float)
                        (45f * Math.cos(Math.toRadians(scoreLabel.getRotation()))),
                pos.y - (float)
                        (45f * Math.sin(Math.toRadians(scoreLabel.getRotation()))));
    }

    /**
     * Shows the bonus effect and plays the chimes.
     */
    public void onBonus(boolean extra) {
        showEffect(0);
        // Extends the busy period by a second, so it clears 4.5 s after this call.
        busyUntilMillis += 1000;
        if (extra) {
            scheduleBonus(750);
        }
        SoundManager.play(MediaIds.chimes);
    }

    /**
     * Indicates whether the player is touchable or not.
     */
    public boolean isBusy() {
        return (busyUntilMillis > 0);
    }

    /**
     * Shows the badge as disabled for a short moment.
     */
    public void markBusy() {
        markMillis = System.currentTimeMillis();
        badge.setFrame(player + 5);
    }

    /**
     * Schedules the score label to show after the given delay, unless it is
     * already showing.
     */
    public void scheduleBonus(int delayMillis) {
        // The delay is in milliseconds, since it is added to currentTimeMillis. Calls are ignored
        // within 4.5 s of the last scheduled start: 4 s of display plus a 0.5 s margin.
        if (System.currentTimeMillis() > lastBonusMillis + 4500) {
            lastBonusMillis = System.currentTimeMillis() + delayMillis;
        }
    }

    /**
     * Retrieves the display angle of the current dial.
     */
    public float getAngle() {
        // attach sets the toggle to panel.getRotation() - 45, so this is that value plus 180.
        return 180.0f + toggle.getRotation();
    }

    /**
     * Sets the displayed value of the label.
     */
    public void setPercent(int percent) {
        // Uses the same zone mapping as attach, 118 in from both edges of the gauge's corner.
        float width = scene.getStage().getGLWidth();
        float height = scene.getStage().getGLHeight();
        percentLabel.setText(percent + "%");

        // place components based on screen dimensions
        switch (position) {
            case ZONE_ONE:
                percentLabel.setCenter(width - 118f, 118f);
                break;
            case ZONE_TWO:
                percentLabel.setCenter(118f, height - 118f);
                break;
            case ZONE_ZERO:
                percentLabel.setCenter(118f, 118f);
                break;
            default:
                percentLabel.setCenter(width - 118f, height - 118f);
        }
    }
}
