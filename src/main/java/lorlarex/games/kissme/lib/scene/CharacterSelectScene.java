/*
 * Shows the character sprites, lets the player pick one, then writes that choice into the shared
 * GameState and moves on. enter creates the sprites at zero scale. update eases each sprite's
 * scale toward its target in offsets, so both the staggered pop-in and the exit shrink come from
 * changing those targets. onPointer sets selectedIndex from a hit test and starts the exit on a
 * type 1 event. onBackPressed starts the same exit with no selection. When the exit ends, update
 * either goes back to LevelSelectScene or fills gameState.slots and opens PlayScene.
 */
package lorlarex.games.kissme.lib.scene;

import android.content.res.Resources;
import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.ContextHolder;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.LineShape;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.motion.ElasticMotion;

public final class CharacterSelectScene extends BaseScene {
    private final ImageSprite[] sprites = new ImageSprite[5];
    /**
     * Target scale per sprite: 1 shows a sprite, 1.2 enlarges it and 0 hides it.
     */
    private final float[] offsets = new float[5];
    private GameState gameState;

    /**
     * -1 means no character; an exit started with -1 goes back to LevelSelectScene instead of
     * PlayScene.
     */
    private int selectedIndex = -1;
    private int activeCount;

    private boolean started = false;
    /**
     * Makes the scene change happen once, since the shrink condition stays true on later frames.
     */
    private boolean finished = false;
    /**
     * Set in enter for the pop-in and again by startTransition, so the delays in update count from
     * whichever phase is running.
     */
    private long startTime;

    public CharacterSelectScene(Stage game, GameState gameState) {
        super(game, 1);

        this.gameState = gameState;

        sendFeedback(1);
    }

    private void startTransition() {
        playEffect(MediaIds.click);

        started = true;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void enter() {
        float width = game.getGLWidth();
        float height = game.getGLHeight();

        Font font = TextureManager.getFont(MediaIds.letters);
        Resources res = ContextHolder.getContext().getResources();
        FrameGrid spriteSpec =  new FrameGrid(128, 128, 2, 3);

        // The fifth character appears only in mode 1 with achievement 16 unlocked; onPointer
        // repeats this test.
        activeCount = gameState.mode == 1 && GameSettings.isAchievementUnlocked(16) ? 5 : 4;
        startTime = System.currentTimeMillis();

        addBackground(false);

        String title = Font.prepareText(res.getStringArray(ArrayIds.menu_titles)[gameState.mode]);
        TextSprite titleLine = new TextSprite(font, 60);

        titleLine.setText(title);
        titleLine.setPosition(game.getGLWidth() - font.measureWidth(title, 60) - 25, 80);

        addSprite(titleLine, 2);

        LineShape line = new LineShape(new PointF(0, 180), new PointF(width, 180), 80);
        line.setColor(0, 0, 0);
        line.setAlpha(0.25f);

        addSprite(line, 0);

        TextSprite lblSelect = new TextSprite(font, 38);
        lblSelect.setText(res.getString(StringRes.label_selectchar));
        lblSelect.setCenter(width / 2, 180);
        addSprite(lblSelect, 0);

        if (gameState.mode == 0) {
            ImageSprite smoking = new ImageSprite(MediaIds.smoking, new FrameGrid(250, 472, 1));
            smoking.setPosition(150, height);
            smoking.setAnimation(new ElasticMotion(2, height, height - 200, 35, 6));
            addSprite(smoking, 0);
        }

        // Lays out a 2x2 grid 140 apart: sprites 0 and 1 at y 320, sprites 2 and 3 at y 460, each
        // 70 left or right of the centre.
        for (int i = 0; i < 4; i++) {
            sprites[i] = new ImageSprite(MediaIds.men, spriteSpec);
            sprites[i].setFrame(i);
            sprites[i].setScale(0);
            sprites[i].setPosition(width / 2 - 70 + (i % 2) * 140, (i / 2) * 140 + 320);

            addSprite(sprites[i], 1);
        }

        // With five characters the top row becomes three. Sprite 0 moves to centre-140, sprite 1
        // to the centre, and sprite 4 goes at centre+140 on y 320. The shifts edit the points
        // returned by getPosition in place.
        if (activeCount == 5) {
            PointF locP = sprites[1].getPosition();
            sprites[0].getPosition().x -= 70;
            locP.x -= 70;

            sprites[4] = new ImageSprite(MediaIds.men, spriteSpec);
            sprites[4].setFrame(4);
            sprites[4].setScale(0);
            sprites[4].setPosition(locP.x + 140, locP.y);

            addSprite(sprites[4], 1);
        }

        setupLayout();

        addButton(11);
        addButton(10);

        playMusic("theme.ogg", 0.6f);

        super.enter();
    }

    @Override
    public void update(float elapsedTime) {
        long passedTime = System.currentTimeMillis();

        // Scale moves toward offsets[i] by 4 per unit of elapsedTime from either side, clamped so
        // it never overshoots; y is kept equal to x.
        for (int i = 0; i < activeCount; i++) {
            PointF loc = sprites[i].getScale();

            if (loc.x < offsets[i]) {
                loc.x = Math.min(offsets[i], loc.x + 4 * elapsedTime);
            } else {
                loc.x = Math.max(offsets[i], loc.x - 4 * elapsedTime);
            }

            loc.y = loc.x;
        }

        if (started) {
            // The exit runs in reverse. The last sprite's target drops to 0 at once and each
            // earlier one 100 ms later; with 4 sprites, sprite 0 waits 300 ms.
            for (int i = 0; i < activeCount; i++) {
                if (passedTime - startTime > (activeCount - i - 1) * 100) {
                    offsets[i] = 0;
                }
            }

            // The last sprite shrinks first, so its scale falling below 0.5 marks the moment to
            // change scene.
            if (sprites[activeCount - 1].getScale().x < 0.5f && !finished) {
                finished = true;

                switch(selectedIndex) {
                    case -1:
                        game.setScene(new LevelSelectScene(game));
                        break;
                    default:
                        gameState.limit = (gameState.mode == 0) ? 3 : 2;

                        if (gameState.mode == 1) {
                            // Mode 1: slots 0-3 become type 2 and the chosen slot type 1. Choosing
                            // index 4 also turns one random slot among 0-3 into type 0. For
                            // example, the slots become 2,0,2,2,1 if the random pick is 1.
                            for (int i = 0; i < 4; i++) {
                                gameState.slots[i].type = 2;
                            }

                            gameState.slots[selectedIndex].type = 1;

                            if (selectedIndex == 4) {
                                gameState.slots[(int)(Math.random() * 4)].type = 0;
                            }

                            game.setScene(new PlayScene(game, gameState));
                            break;
                        }

                        // Other modes: all five slots become type 0, the chosen one type 1 and
                        // slot 4 type 2. The chosen index is at most 3 here because a fifth
                        // character needs mode 1.
                        for (int i = 0; i < 5; i++) {
                            gameState.slots[i].type = 0;
                        }
                        gameState.slots[selectedIndex].type = 1;
                        gameState.slots[4].type = 2;

                        game.setScene(new PlayScene(game, gameState));
                        break;
                }
            }
        } else {
            // Pop-in: sprite i gets its target after i*100 ms, and the hovered sprite targets 1.2
            // instead of 1.
            for (int i = 0; i < activeCount; i++) {
                if (passedTime - startTime > i * 100) {
                    offsets[i] = (i == selectedIndex) ? 1.2f : 1;
                }
            }
        }
    }

    @Override
    protected void onPointer(int type, int id, float x, float y) {
        if (started) return;

        // Same test as in enter. The null check below skips hit testing until enter has built the
        // sprites.
        int activeCount = (gameState.mode == 1 && GameSettings.isAchievementUnlocked(16)) ? 5 : 4;

        // Cleared on every event, so the highlight follows the pointer and a miss deselects.
        selectedIndex = -1;

        if (sprites[activeCount - 1] != null) {
            for (int i = 0; i < activeCount; i++) {
                PointF loc = sprites[i].getPosition();

                // The hit box is 128 by 128, centred on the sprite's position.
                if (x > loc.x - 64 && x < loc.x + 64 && y > loc.y - 64 && y < loc.y + 64) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        if (type == 1 && selectedIndex >= 0) {
            startTransition();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            selectedIndex = -1;
            startTransition();
        }

        return true;
    }

    @Override
    public boolean isSmokingLevel() {
        return gameState.mode == 0;
    }

    @Override
    public void releaseTextures() {
        // Only mode 0 adds the smoking sprite in enter, so only then is its texture unloaded.
        if (gameState.mode == 0) {
            TextureManager.unloadTextures(new int[] { MediaIds.smoking });
        }
    }
}
