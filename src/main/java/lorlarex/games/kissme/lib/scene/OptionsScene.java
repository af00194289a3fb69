/*
 * Lets the player set the play-up-to limit for the chosen game mode and start a match. enter
 * builds the captions, two arrow buttons, a play button and the yellow limit text. onPointer
 * hit-tests touches to pick a pressed button and applies its action on event 1. update animates
 * the pressed button's scale and fades out an arrow when the limit sits at that end of its range.
 * The GameState passed to the constructor is shared and edited in place, then saved through
 * GameSettings.saveSlots before moving to PlayScene or back to LevelSelectScene.
 */
package lorlarex.games.kissme.lib.scene;

import android.content.res.Resources;
import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.LineShape;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;

public final class OptionsScene extends BaseScene {

    /**
     * Per-mode limits are indexed by mode - 2, so mode is expected to be 2 or 3. MODE_MIN also
     * serves as the step for each arrow press: in mode 2 the limit moves in threes between 3 and
     * 27, and in mode 3 in twos between 2 and 30.
     */
    private static final int[] MODE_MIN = new int[] { 3, 2 };
    private static final int[] MODE_MAX = new int[] { 27, 30 };
    /**
     * Indices 0 and 1 are the decrease and increase arrows, and index 2 is the play button;
     * pressedButton refers to these indices, with -1 meaning none.
     */
    private final ImageSprite[] buttons2 = new ImageSprite[3];
    private TextSprite summaryText;
    private int pressedButton = -1;
    private GameState gameSetup;

    public OptionsScene(Stage stage, GameState setup) {
        super(stage, 2);
        gameSetup = setup;
        sendFeedback(2);
    }

    /**
     * Rebuilds the yellow text from the current limit, using the kisses label in mode 2 and the
     * minutes label otherwise. Re-centering after setText keeps it midway between the arrows at x
     * + 115, whatever the text width. summaryText must already exist.
     */
    private void refreshLabels() {
        // play-up-to limit
        summaryText.setText(gameSetup.limit +
            " " + game.getResources().getString(
            gameSetup.mode == 2 ? StringRes.label_kisses : StringRes.label_minutes)
        );
        summaryText.setCenter(game.getGLWidth() / 2.0f + 115.0f, 360.0f);
    }

    @Override
    public void enter() {
        Font defaultFont = TextureManager.getFont(MediaIds.letters);
        Resources resources = game.getResources();
        float screenWidth = game.getGLWidth();
        // background
        addBackground(false);
        // delimiter
        LineShape derivedLine = new LineShape(
            new PointF(0.0f, 300.0f),
            new PointF(screenWidth, 300.0f),
            250.0f
        );
        derivedLine.setColor(0.0f, 0.0f, 0.0f);
        derivedLine.setAlpha(0.25f);
        // add to scene
        addSprite(derivedLine, 0);
        // captions
        TextSprite caption1 = new TextSprite(defaultFont, 38);
        caption1.setText(resources.getString(StringRes.label_gamemode));
        caption1.setPosition(screenWidth / 2.0f - 350.0f, 260.0f);
        // add to scene
        addSprite(caption1, 0);
        // selected mode label
        TextSprite caption2 = new TextSprite(defaultFont, 38);
        // The mode value indexes menu_titles directly.
        caption2.setText(resources.getStringArray(ArrayIds.menu_titles)[gameSetup.mode]);
        caption2.setCenter(game.getGLWidth() / 2.0f + 115.0f, 260.0f);
        // add to scene
        addSprite(caption2, 0);

        // kiss limit
        TextSprite caption3 = new TextSprite(defaultFont, 38);
        caption3.setText(resources.getString(StringRes.label_playupto));
        caption3.setPosition(screenWidth / 2.0f - 350.0f, 360.0f);
        // add to scene
        addSprite(caption3, 0);
        // buttons
        buttons2[0] = new ImageSprite(
            MediaIds.buttons,
            smallButtonSpec
        );
        buttons2[0].setFrame(9);
        // Both arrows use frame 9; rotating the first by 180 degrees makes it point the other way.
        buttons2[0].setRotation(180.0f);
        buttons2[0].setPosition(screenWidth / 2.0f - 50.0f, 360.0f);
        buttons2[1] = new ImageSprite(
            MediaIds.buttons,
            smallButtonSpec
        );
        buttons2[1].setFrame(9);
        buttons2[1].setPosition(screenWidth / 2.0f + 280.0f, 360.0f);
        // play
        buttons2[2] = new ImageSprite(
            MediaIds.play,
            new FrameGrid(160.0f, 160.0f, 1)
        );
        // The play button rests at 0.85 scale, the same floor that update shrinks it back to.
        buttons2[2].setScale(0.85f);
        buttons2[2].setPosition(
            screenWidth / 2.0f,
            510.0f
        );
        // add to scene
        for (int i = 0; i < 3; i++) {
            addSprite(buttons2[i], 1);
        }
        // selected level
        summaryText = new TextSprite(defaultFont, 38);
        summaryText.setColor(1.0f, 0.9f, 0.0f);
        // Called only after summaryText is created and coloured, since refreshLabels dereferences
        // it.
        refreshLabels();
        addSprite(summaryText, 1);
        // appbar
        addBackButton();

        addButton(11);
        addButton(10);

        super.enter();
    }

    @Override
    public void update(float dt) {
        // Scale changes by dt per frame, so a full swing from 1.0 to 1.2 takes about 0.2 seconds.
        float buttonSpeed = dt;
        // step
        for (int i = 0; i < 3; i++) {
            float scale = buttons2[i].getScale().x;
            // The pressed button grows toward 1.2, or 1.0 for play, and every other button shrinks
            // back to its resting size of 1.0, or 0.85 for play.
            if (i == pressedButton) {
                buttons2[i].setScale(Math.min(
                    i == 2 ? 1.0f : 1.2f,
                    scale + buttonSpeed));
            } else {
                buttons2[i].setScale(Math.max(
                    i == 2 ? 0.85f : 1.0f,
                    scale - buttonSpeed));
            }
        }
        // special limit signs
        float alpha = buttons2[0].getAlpha();
        // An arrow fades out over a quarter second once the limit reaches that end of the range
        // and fades back in when it leaves it. A hidden arrow can still be hit, but the clamps in
        // onPointer leave the limit unchanged.
        if (gameSetup.limit == MODE_MIN[gameSetup.mode - 2]) {
            buttons2[0].setAlpha(Math.max(0.0f, alpha - (dt * 4)));
        } else {
            buttons2[0].setAlpha(Math.min(1.0f, alpha + (dt * 4)));
        }
        alpha = buttons2[1].getAlpha();
        if (gameSetup.limit == MODE_MAX[gameSetup.mode - 2]) {
            buttons2[1].setAlpha(Math.max(0.0f, alpha - (dt * 4)));
        } else {
            buttons2[1].setAlpha(Math.min(1.0f, alpha + (dt * 4)));
        }
    }

    @Override
    protected void onPointer(int event, int pointer, float x, float y) {

        // Any event other than 1 reruns the hit test, so dragging off a button clears the
        // selection and dragging onto another one moves it. The first button whose 120 by 120 box
        // contains the point wins.
        if (event != 1) {
            boolean pressed = false;
            for (int i = 0; i < 3; i++) {
                PointF p = buttons2[i].getPosition();
                if (x > p.x - 60.0f && x < p.x + 60.0f &&
                    y > p.y - 60.0f && y < p.y + 60.0f) {
                    pressedButton = i;
                    pressed = true;
                    break;
                }
            }
            if (!pressed) {
                pressedButton = -1;
            }
            return;
        }
        // Event 1 commits whichever button was last under the pointer, then clears the selection
        // either way.
        if (pressedButton >= 0) {
            int sceneIndex = gameSetup.mode - 2;
            playEffect(MediaIds.click);
            // special actions
            switch (pressedButton) {
                case 0:
                    // Decreases by one step and clamps at the minimum; for example, mode 2 with
                    // limit 6 goes to 3 and stays at 3 on the next press.
                    gameSetup.limit = Math.max(MODE_MIN[sceneIndex], gameSetup.limit - MODE_MIN[sceneIndex]);
                    refreshLabels();
                    break;
                case 1:
                    // Increases by the same step, clamped at the maximum; for example, mode 3 with
                    // limit 30 stays at 30.
                    gameSetup.limit = Math.min(MODE_MAX[sceneIndex], gameSetup.limit + MODE_MIN[sceneIndex]);
                    refreshLabels();
                    break;
                default:
                    // play
                    if (gameSetup.countOccupiedSlots() > 4) {
                        showTextPanel(game.getResources().getString(StringRes.message_onlyfour));
                    } else {
                        GameSettings.saveSlots(gameSetup);
                        game.setScene(new PlayScene(game, gameSetup));
                    }
            }
        }
        pressedButton = -1;
    }

    @Override
    public boolean onBackPressed() {

        // The base class gets the first chance to consume the back press; only when it declines
        // are the slots saved and the level select scene shown.
        if (super.onBackPressed()) {
            return true;
        }
        // save characters
        GameSettings.saveSlots(gameSetup);
        game.setScene(new LevelSelectScene(game));
        return true;
    }

}
