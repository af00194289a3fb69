/*
 * Settings screen with on/off toggles for sound, music and hiding odds, plus left and right arrows
 * that step a difficulty between 0 and 3. enter builds the sprites into toggleSprites by row.
 * update animates them each frame from selectedRow and the stored difficulty. In onPointer,
 * non-type-1 events only choose a row by hit test; a type 1 event applies that row's action and
 * then clears the choice. Each change goes straight to GameSettings, and back returns to
 * MenuScene.
 */
package lorlarex.games.kissme.lib.scene;

import android.content.res.Resources;
import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.LineShape;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;

public class OptionsScene2 extends BaseScene {
    /**
     * Indexes 0-2 are the sound, music and odds toggles, 3 is the left (lower) difficulty arrow
     * and 4 the right (higher) one.
     */
    private final ImageSprite[] toggleSprites = new ImageSprite[5];
    private TextSprite titleText;

    /**
     * Row under the pointer, or -1. It decides both which sprite grows in update and which action
     * onPointer runs.
     */
    private int selectedRow = -1;

    public OptionsScene2(Stage game) {
        super(game, 8);

        sendFeedback(2);
    }

    @Override
    public void enter() {
        Resources resources = game.getResources();
        Font font = TextureManager.getFont(MediaIds.letters);
        float width = game.getGLWidth();

        int[] labels = new int[] {
            StringRes.label_sound,
            StringRes.label_music,
            StringRes.label_odds,
            StringRes.label_aidiff,
            StringRes.label_facebook
        };

        addBackground(false);

        LineShape line = new LineShape(new PointF(0, 310), new PointF(width, 310), 350);
        line.setColor(0, 0, 0);
        line.setAlpha(0.25f);

        addSprite(line, 0);

        TextSprite[] labelLines = new TextSprite[4];

        // Four label rows 75 apart, at y 195, 270, 345 and 420; only the first three get a toggle,
        // at centre+120.
        for (int i = 0; i < 4; i++) {
            float offset = i * 75 + 195;

            labelLines[i] = new TextSprite(font, 38);
            labelLines[i].setPosition(width / 2 - 350, offset);
            labelLines[i].setText(resources.getString(labels[i]));

            addSprite(labelLines[i], 0);

            if (i < 3) {
                toggleSprites[i] = new ImageSprite(MediaIds.buttons, smallButtonSpec);
                toggleSprites[i].setPosition(width / 2 + 120, offset);

                addSprite(toggleSprites[i], 0);
            }
        }

        // Frame 0 shows on and frame 1 off. The odds toggle is inverted against its flag, so frame
        // 0 means odds are shown.
        toggleSprites[0].setFrame(GameSettings.isSoundEnabled() ? 0 : 1);
        toggleSprites[1].setFrame(GameSettings.isMusicEnabled() ? 0 : 1);
        toggleSprites[2].setFrame(GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS) ? 1 : 0);

        // Both arrows use frame 9, with the left one turned 180 degrees. They sit on the fourth
        // row at centre and centre+240, so the title centre falls at centre+120, in line with the
        // toggles above.
        toggleSprites[3] = new ImageSprite(MediaIds.buttons, smallButtonSpec);
        toggleSprites[3].setFrame(9);
        toggleSprites[3].setRotation(180);
        toggleSprites[3].setPosition(width / 2, labelLines[3].getPosition().y);

        addSprite(toggleSprites[3], 0);

        toggleSprites[4] = new ImageSprite(MediaIds.buttons, smallButtonSpec);
        toggleSprites[4].setFrame(9);
        toggleSprites[4].setPosition(width / 2 + 240, toggleSprites[3].getPosition().y);

        addSprite(toggleSprites[4], 0);

        titleText = new TextSprite(font, 36);
        titleText.setColor(1, 0.9f, 0);
        // aidiff_titles is indexed by difficulty, so it needs an entry for each value 0-3.
        titleText.setText(resources.getStringArray(ArrayIds.aidiff_titles)[GameSettings.getDifficulty()]);
        titleText.setCenter((toggleSprites[3].getPosition().x + toggleSprites[4].getPosition().x) / 2, toggleSprites[3].getPosition().y);

        addSprite(titleText, 0);

        setupLayout();

        addButton(11);
        addButton(10);

        super.enter();
    }

    @Override
    public void update(float elapsedTime) {
        // The selected sprite grows toward 1.2 and the others settle back to 1, one scale unit per
        // unit of elapsedTime.
        for (int i = 0; i < 5; i++) {
            float zoom = toggleSprites[i].getScale().x;

            if (i == selectedRow) {
                toggleSprites[i].setScale(Math.min(1.2f, zoom + elapsedTime));
            } else {
                toggleSprites[i].setScale(Math.max(1, zoom - elapsedTime));
            }
        }

        int difficulty = GameSettings.getDifficulty();

        // An arrow fades out at 4 per unit of elapsedTime when it can go no further: the left one
        // at difficulty 0, the right one at 3. Otherwise it fades back in.
        float alpha = toggleSprites[3].getAlpha();
        if (difficulty < 1) {
            toggleSprites[3].setAlpha(Math.max(0, alpha - elapsedTime * 4));
        } else {
            toggleSprites[3].setAlpha(Math.min(1, alpha + elapsedTime * 4));
        }

        float alpha2 = toggleSprites[4].getAlpha();
        if (difficulty > 2) {
            toggleSprites[4].setAlpha(Math.max(0, alpha2 - elapsedTime * 4));
        } else {
            toggleSprites[4].setAlpha(Math.min(1, alpha2 + elapsedTime * 4));
        }
    }

    @Override
    protected void onPointer(int type, int id, float x, float y) {
        // Each non-type-1 event redoes the hit test, 120 by 120 around each sprite, and stores the
        // match or -1.
        if (type != 1) {
            selectedRow = -1;

            boolean found = false;

            for (int i = 0; i < 5; i++) {
                PointF loc = toggleSprites[i].getPosition();

                if (x > loc.x - 60 && x < loc.x + 60 && y > loc.y - 60 && y < loc.y + 60) {
                    found = true;
                    selectedRow = i;
                    break;
                }
            }

            if (!found) selectedRow = -1;

            return;
        }

        // The type 1 event's own coordinates are not tested; it acts on the row left by earlier
        // events.
        if (selectedRow >= 0) {
            switch (selectedRow) {
                case 0:
                    boolean soundEnabled = GameSettings.isSoundEnabled();

                    soundEnabled = !soundEnabled;
                    GameSettings.setSoundEnabled(soundEnabled);
                    toggleSprites[0].setFrame(soundEnabled ? 0 : 1);

                    playEffect(MediaIds.click);
                    break;
                case 1:
                    boolean musicEnabled = GameSettings.isMusicEnabled();

                    musicEnabled = !musicEnabled;

                    GameSettings.setMusicEnabled(musicEnabled);
                    toggleSprites[1].setFrame(musicEnabled ? 0 : 1);

                    playEffect(MediaIds.click);

                    // Turning music back on restarts the theme at the 0.6 volume the other scenes
                    // use.
                    if (musicEnabled) {
                        playMusic("theme.ogg", 0.6f);
                    }

                    break;
                case 2:
                    boolean oddsHidden = GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS);

                    oddsHidden = !oddsHidden;

                    GameSettings.setNotificationFlag(GameSettings.FLAG_HIDE_ODDS, oddsHidden);
                    toggleSprites[2].setFrame(oddsHidden ? 1 : 0);

                    playEffect(MediaIds.click);
                    break;
                default:
                    int difficulty = GameSettings.getDifficulty();

                    // Rows 3 and 4 share this case: row 4 steps up and row 3 steps down.
                    boolean right = selectedRow == 4;

                    // Does nothing at the limit in that direction, such as difficulty 3 with the
                    // right arrow. From 2, the right arrow gives 3 and the title switches to entry
                    // 3.
                    if ((difficulty != 0 || right) && (difficulty != 3 || !right)) {
                        playEffect(MediaIds.click);

                        if (right) {
                            difficulty = Math.min(difficulty + 1, 3);
                        } else {
                            difficulty = Math.max(difficulty - 1, 0);
                        }

                        GameSettings.setDifficulty(difficulty);

                        titleText.setText(game.getResources().getStringArray(ArrayIds.aidiff_titles)[difficulty]);
                        // Recentred because the new name can have a different width.
                        titleText.setCenter((toggleSprites[3].getPosition().x + toggleSprites[4].getPosition().x) / 2, toggleSprites[3].getPosition().y);
                    }
                    break;
            }
        }

        // Cleared after each type 1 event, so the next press needs a fresh hover or touch first.
        selectedRow = -1;
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            game.setScene(new MenuScene(game));
        }

        return true;
    }
}
