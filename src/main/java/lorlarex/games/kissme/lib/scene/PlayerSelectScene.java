/*
 * Lets players set a type for each character slot before a match. It then passes the new GameState
 * to OptionsScene, or returns to LevelSelectScene on back. Sprites are created in enter but added
 * in stages by update: small circles first, large circles after 100 ms, then characters, overlays
 * and the play button after 200 ms, each group growing to its own scale. onPointer cycles a tapped
 * slot's type through 0, 1 and 2, skipping values GameState rejects, and the play button starts
 * the exit. startTransition saves the slots and restarts the clock, and update then shrinks the
 * groups in reverse before changing scene.
 */
package lorlarex.games.kissme.lib.scene;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.motion.ElasticMotion;

public final class PlayerSelectScene extends BaseScene {
    private GameState gameState;

    /**
     * Indexes 0-4 are characters and 5 is the play button. Index 4 stays null when playerCount is
     * 4, hence the null checks in update and onPointer.
     */
    private final ImageSprite[] characterSprites = new ImageSprite[6];
    /**
     * Circles: indexes 0-4 are small (target scale 0.3) and 5-9 large (target 0.6).
     */
    private final ImageSprite[] particleSprites = new ImageSprite[10];
    /**
     * Overlays drawn over each character and 50 below it; update fades them by slot type.
     */
    private final ImageSprite[] unselectedFrames = new ImageSprite[5];
    private final ImageSprite[] unselectedLabels = new ImageSprite[5];
    /**
     * Marks each intro stage as added, so update adds its sprites to the scene only once.
     */
    private final boolean[] phaseDone = new boolean[3];

    private int playerCount;

    private int hoveredIndex = -1;
    private long startTime;

    /**
     * Chooses the exit target: LevelSelectScene when true, OptionsScene otherwise.
     */
    private boolean quitToMenu = false;
    private boolean started = false;

    /**
     * Static, so within one process the hint shows at most once, even before FLAG_SELECT_HINT_SEEN
     * is stored.
     */
    private static boolean hintShown = false;

    public PlayerSelectScene(Stage game, int mode) {
        super(game, 1);

        sendFeedback(0);

        gameState = new GameState(mode);

        // Characters
        playerCount = GameSettings.isAchievementUnlocked(16) ? 5 : 4;
    }

    private void startTransition() {
        playEffect(MediaIds.click);

        started = true;
        startTime = System.currentTimeMillis();

        // Saving happens on every exit, back included.
        GameSettings.saveSlots(gameState);
    }

    @Override
    public void enter() {
        float width = game.getGLWidth();
        float height = game.getGLHeight();

        FrameGrid charSpec = new FrameGrid(128, 128, 2, 3);
        FrameGrid maleFrameSpec = new FrameGrid(128, 128, 1);
        FrameGrid maleTextSpec = new FrameGrid(104, 45, 1, 1, 128, 0);
        FrameGrid pointSpec = new FrameGrid(70, 70, 1);

        addBackground(false);

        startTime = System.currentTimeMillis();

        ImageSprite thinking = new ImageSprite(MediaIds.thinking, new FrameGrid(175, 385, 1));
        thinking.setPosition(width / 2, height);
        thinking.setAnimation(new ElasticMotion(2, height, height - 164, 35, 6));

        addSprite(thinking, 1);

        characterSprites[5] = new ImageSprite(MediaIds.play, new FrameGrid(160, 160, 1, 1));
        characterSprites[5].setPosition(width / 2, 80);
        characterSprites[5].setScale(0.01f);

        for (int i = 0; i < playerCount; i++) characterSprites[i] = new ImageSprite(MediaIds.men, charSpec);

        // Fixed spots around the centre; the fifth character, when present, goes at the centre, y
        // 500.
        characterSprites[0].setPosition(width / 2 - 250, 230);
        characterSprites[1].setPosition(width / 2 + 250, 250);
        characterSprites[2].setPosition(width / 2 - 200, 430);
        characterSprites[3].setPosition(width / 2 + 200, 450);
        if (playerCount == 5) characterSprites[4].setPosition(width / 2, 500);

        for (int i = 0; i < playerCount; i++) {
            characterSprites[i].setFrame(i);
            characterSprites[i].setScale(0.01f);

            ImageSprite frame = new ImageSprite(MediaIds.unsel, maleFrameSpec);
            frame.setAlpha(0);
            // The frame takes the character's position; the label sits 50 below it.
            frame.placeAt(characterSprites[i].getPosition());

            unselectedFrames[i] = frame;

            ImageSprite text = new ImageSprite(MediaIds.unsel, maleTextSpec);
            text.setAlpha(0);
            text.setPosition(characterSprites[i].getPosition().x, characterSprites[i].getPosition().y + 50);

            unselectedLabels[i] = text;
        }

        for (int i = 0; i < 10; i++) {
            ImageSprite sprite = new ImageSprite(MediaIds.circle, pointSpec);
            particleSprites[i] = sprite;
            particleSprites[i].setScale(i < 5 ? 0.3f : 0.6f);

            // Circle i lies on the line from (centre, 325) toward target ip, and fraction is how
            // far along it. ip maps 4 to the play button, so no circle uses slot 4, which may be
            // null. For example, circle 4 lands at (centre, 325 - 245*0.4) = (centre, 227).
            int ip = (i % 5 == 4) ? 5 : (i % 5);
            PointF loc = characterSprites[ip].getPosition();
            float fraction = i < 5 ? 0.4f : (i == 9 ? 0.6f : 0.64f);
            particleSprites[i].setPosition(width / 2 + (loc.x - width / 2) * fraction, 325 + (loc.y - 325) * fraction);
            particleSprites[i].setScale(0.01f);
        }

        playMusic("theme.ogg", 0.6f);

        setupLayout();
        setupLabels();

        addButton(11);
        addButton(10);

        // The hint keeps showing until a slot is first tapped, which stores FLAG_SELECT_HINT_SEEN.
        if (!GameSettings.hasNotificationFlag(GameSettings.FLAG_SELECT_HINT_SEEN) && !hintShown) {
            showTextPanel(game.getResources().getString(StringRes.message_select1));
            hintShown = true;
        }

        super.enter();
    }

    @Override
    public void update(float elapsedTime) {
        // Milliseconds since enter, or since startTransition once started.
        int relTime = (int)(System.currentTimeMillis() - startTime);

        if (started) {
            // The exit reverses the intro: characters shrink at 3.5 per unit of elapsedTime after
            // 100 ms, large circles at 2 after 200 ms, small circles at 1.5 after 300 ms. Each
            // group shares one scale read from its first member, and the play button stays at 0.85
            // of it.
            if (relTime > 100) {
                float alpha = Math.max(0, characterSprites[0].getScale().x - elapsedTime * 3.5f);

                for (int i = 0; i < 6; i++) {
                    if (characterSprites[i] != null) {
                        // At zero the sprite is taken out of the scene but stays in the array.
                        if (alpha == 0) {
                            removeSprite(characterSprites[i]);
                            continue;
                        }

                        characterSprites[i].setScale((i == 5) ? alpha * 0.85f : alpha);
                    }
                }
            }

            if (relTime > 200) {
                float alpha = Math.max(0, particleSprites[5].getScale().x - elapsedTime * 2);

                for (int i = 5; i < 10; i++) {
                    if (alpha == 0) {
                        removeSprite(particleSprites[i]);
                        continue;
                    }

                    particleSprites[i].setScale(alpha);
                }
            }

            if (relTime > 300) {
                float alpha = Math.max(0, particleSprites[0].getScale().x - elapsedTime * 1.5f);

                for (int i = 0; i < 5; i++) {
                    particleSprites[i].setScale(alpha);
                }
            }

            // The small circles shrink last, so their scale falling below 0.1 ends the exit.
            if (particleSprites[0].getScale().x < 0.1f) {
                if (quitToMenu) {
                    game.setScene(new LevelSelectScene(game));
                } else {
                    game.setScene(new OptionsScene(game, gameState));
                }
            }

            // Overlays fade at 4 per unit of elapsedTime during the exit.
            for (int i = 0; i < 5; i++) {
                if (characterSprites[i] != null) {
                    unselectedFrames[i].setAlpha(Math.max(0, unselectedFrames[i].getAlpha() - elapsedTime * 4));
                    unselectedLabels[i].setAlpha(Math.max(0, unselectedLabels[i].getAlpha() - elapsedTime * 4));
                }
            }

            return;
        }

        // Intro: small circles are added on the first frame and grow to 0.3 at 1.5 per unit of
        // elapsedTime.
        if (!phaseDone[0]) {
            for (int i = 0; i < 5; i++) {
                addSprite(particleSprites[i], 0);
            }

            phaseDone[0] = true;
        }

        float alpha = Math.min(0.3f, particleSprites[0].getScale().x + elapsedTime * 1.5f);
        for (int i = 0; i < 5; i++) {
            particleSprites[i].setScale(alpha);
        }

        // Large circles join after 100 ms and grow to 0.6 at 2 per unit.
        if (relTime > 100) {
            if (!phaseDone[1]) {
                for (int i = 5; i < 10; i++) {
                    addSprite(particleSprites[i], 0);
                }

                phaseDone[1] = true;
            }

            alpha = Math.min(0.6f, particleSprites[5].getScale().x + elapsedTime * 2);
            for (int i = 5; i < 10; i++) {
                particleSprites[i].setScale(alpha);
            }
        }

        if (relTime > 200) {
            if (!phaseDone[2]) {
                // Characters and overlays join after 200 ms; the play button has no overlay, hence
                // the playerCount check.
                for (int i = 0; i < 6; i++) {
                    if (characterSprites[i] != null) {
                        addSprite(characterSprites[i], 1);

                        if (i < playerCount) {
                            addSprite(unselectedFrames[i], 1);
                            addSprite(unselectedLabels[i], 1);
                        }
                    }
                }

                phaseDone[2] = true;
            }

            // Shared growth to 1 at 3.5 per unit, read back from character 0. The play button is
            // drawn at 0.85 of it and the hovered sprite 10% larger. Overlays copy their
            // character's scale.
            alpha = Math.min(1, characterSprites[0].getScale().x + elapsedTime * 3.5f);

            for (int i = 0; i < 6; i++) {
                if (characterSprites[i] != null) {
                    characterSprites[i].setScale(((i == 5) ? alpha * 0.85f : alpha) * ((hoveredIndex == i) ? 1.1f : 1));

                    if (i < playerCount) {
                        unselectedFrames[i].setScale(characterSprites[i].getScale().x);
                        unselectedLabels[i].setScale(characterSprites[i].getScale().x);
                    }
                }
            }

            // Once nearly full size, overlays fade by slot type at 2 per unit: type 1 hides both,
            // type 2 shows only the label, and any other type shows only the frame.
            if (alpha > 0.9f) {
                for (int i = 0; i < playerCount; i++) {
                    int state = gameState.slots[i].type;

                    if (state == 1) {
                        unselectedFrames[i].setAlpha(Math.max(0, unselectedFrames[i].getAlpha() - elapsedTime * 2));
                        unselectedLabels[i].setAlpha(Math.max(0, unselectedLabels[i].getAlpha() - elapsedTime * 2));

                    } else if (state == 2) {
                        unselectedFrames[i].setAlpha(Math.max(0, unselectedFrames[i].getAlpha() - elapsedTime * 2));
                        unselectedLabels[i].setAlpha(Math.min(1, unselectedLabels[i].getAlpha() + elapsedTime * 2));

                    } else {
                        unselectedFrames[i].setAlpha(Math.min(1, unselectedFrames[i].getAlpha() + elapsedTime * 2));
                        unselectedLabels[i].setAlpha(Math.max(0, unselectedLabels[i].getAlpha() - elapsedTime * 2));
                    }
                }
            }
        }
    }

    @Override
    protected void onPointer(int type, int id, float x, float y) {
        // Only pointer id 0 counts, and nothing responds once the exit has begun.
        if (started || id > 0) return;

        for (int i = 0; i < 6; i++) {
            if (characterSprites[i] != null) {
                PointF loc = characterSprites[i].getPosition();

                // The hit box is 160 by 160 and, where boxes overlap, the highest index wins. A
                // miss does not clear hoveredIndex; only a type 1 event does.
                if (x > loc.x - 80 && x < loc.x + 80 && y > loc.y - 80 && y < loc.y + 80) {
                    hoveredIndex = i;
                }
            }
        }

        if (type == 1) {
            if (hoveredIndex == 5) {
                quitToMenu = false;
                startTransition();
            } else if (hoveredIndex < 5 && hoveredIndex >= 0) {
                // Steps to the next type in 0, 1, 2 order, skipping rejected types. If the search
                // comes back round to the current type, the error panel is shown and the slot
                // keeps that type when it is accepted. For example, from type 0 with 1 and 2
                // rejected, the steps are 1, 2, then 0 with the panel.
                int nextType = (gameState.slots[hoveredIndex].type + 1) % 3;

                GameSettings.setNotificationFlag(GameSettings.FLAG_SELECT_HINT_SEEN, true);
                while (!gameState.isValidPlacement(hoveredIndex, nextType)) {
                    nextType = (nextType + 1) % 3;

                    if (nextType != gameState.slots[hoveredIndex].type) continue;

                    // Show the error message
                    showTextPanel(game.getContext().getResources().getString(StringRes.message_players));
                }

                // The note about type 2 shows only the first time any slot is set to it.
                if (nextType == 2 && !GameSettings.hasNotificationFlag(GameSettings.FLAG_CPU_NOTE_SEEN)) {
                    showTextPanel(game.getResources().getString(StringRes.message_select2));
                    GameSettings.setNotificationFlag(GameSettings.FLAG_CPU_NOTE_SEEN, true);
                }

                gameState.setSlotType(hoveredIndex, nextType);

                playEffect(MediaIds.click);
            }

            // Cleared after each type 1 event, so the hover enlargement ends with the tap.
            hoveredIndex = -1;
        }
    }

    @Override
    public boolean onBackPressed() {
        // When the base scene does not consume back and no exit has begun, the scene exits toward
        // LevelSelectScene.
        if (!super.onBackPressed() && !started) {
            quitToMenu = true;
            startTransition();
        }

        return true;
    }
}
