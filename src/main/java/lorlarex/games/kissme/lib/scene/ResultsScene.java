/*
 * Shows the end-of-match results: the winner's picture or a no-winner picture, plus a portrait,
 * badge and kiss count for each occupied slot, placed by its rank. The constructor first runs
 * computeWinner, which picks the single top scorer or -1 on a tie and loads its image. It then
 * runs unlockAchievements, which reads that result, the mode and the slot types to report
 * achievements unless the scene is a replay. enter builds the sprites at zero or near-zero size;
 * update grows them in and, after back is pressed, shrinks them out before switching to
 * LevelSelectScene. Touches are ignored.
 */
package lorlarex.games.kissme.lib.scene;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.games.kissme.lib.state.Slot;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.MusicManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;

/**
 * Shows a winner.
 */
public final class ResultsScene extends BaseScene {

    /**
     * Set by onBackPressed; update then runs the exit fade instead of the entry one.
     */
    private boolean leaving = false;
    private float overlayAlpha = 0;
    /**
     * Drives portrait and badge scale and score text alpha between 0 and 1; starting at 0.01
     * matches the portraits' initial scale.
     */
    private float fadeProgress = 0.01f;
    private GameState gameSetup;
    private ImageSprite winnerSprite;
    private final ImageSprite[] portraits = new ImageSprite[4];
    private final ImageSprite[] badges = new ImageSprite[4];
    private final TextSprite[] scoreTexts = new TextSprite[4];
    private int winnerImage;
    /**
     * Starting at -1 lets any occupied slot with zero or more kisses become the first leader in
     * computeWinner.
     */
    private int topScore = -1;
    /**
     * Index of the sole top scorer, or -1 when two or more occupied slots share the top score.
     */
    private int winnerIndex;
    /**
     * When true, unlockAchievements reports nothing.
     */
    private boolean replay;

    public ResultsScene(Stage stage, GameState setup, boolean replay) {
        super(stage, 4);
        gameSetup = setup;
        sendFeedback(5);
        this.replay = replay;
        // unlockAchievements also reads the winner and the top score.
        computeWinner();
        unlockAchievements();
    }

    private void unlockAchievements() {
        // Counts occupied slots of type 1 and type 2; other types count toward neither.
        int testicles = 0;
        int babes = 0;
        for (int i = 0; i < 5; i++) {
            Slot slot = gameSetup.slots[i];
            if (!gameSetup.isSlotOccupied(i)) {
                continue;
            }
            if (slot.type == 1) {
                testicles++;
            } else
            if (slot.type == 2) {
                babes++;
            }
        }
        if (!replay) {
            // unlock achievements
            if (gameSetup.mode == 3 &&
                testicles == 1 &&
                winnerIndex < 0
            ) {
                GameSettings.unlockAchievement(3);
                if (gameSetup.isSlotOccupied(4) &&
                    gameSetup.slots[4].kisses == topScore
                ) {
                    GameSettings.unlockAchievement(18);
                }
            }
            // winnerIndex >= 0 is checked before it indexes slots, because -1 marks a tie.
            if (gameSetup.mode == 2 &&
                gameSetup.flags[0] &&
                winnerIndex >= 0 &&
                gameSetup.slots[winnerIndex].type == 1 &&
                testicles == 1
            ) {
                GameSettings.unlockAchievement(14);
            }
            if (gameSetup.mode == 3 ||
                gameSetup.mode == 2) {
                // Progress on 4 needs no type-2 slots. Otherwise, progress on 15 needs exactly one
                // type-1 slot and at least two type-2 slots.
                if (babes == 0) {
                    GameSettings.reportAchievementProgress(4, 10);
                } else
                if (testicles == 1 && babes > 1) {
                    GameSettings.reportAchievementProgress(15, 10);
                    // achievement depends on the difficulty
                    switch (GameSettings.getDifficulty()) {
                        case 0:
                            if (babes == 3) {
                                GameSettings.unlockAchievement(5);
                            }
                            break;
                        case 1:
                            if (babes == 3) {
                                GameSettings.unlockAchievement(6);
                            }
                            break;
                        case 2:
                            if (babes == 3) {
                                GameSettings.unlockAchievement(7);
                            }
                            break;
                        default:
                            GameSettings.unlockAchievement(8);
                    }
                    // With three type-2 slots and a type-1 winner, the winner's slot picks the
                    // achievement: slots 0 to 3 map to 10 to 13, and slot 4 maps to 17.
                    if (babes == 3 && winnerIndex >= 0 &&
                        gameSetup.slots[winnerIndex].type == 1
                    ) {
                        // achievement depends on the winning slot
                        switch (winnerIndex) {
                            case 0:
                                GameSettings.unlockAchievement(10);
                                break;
                            case 1:
                                GameSettings.unlockAchievement(11);
                                break;
                            case 2:
                                GameSettings.unlockAchievement(12);
                                break;
                            case 3:
                                GameSettings.unlockAchievement(13);
                                break;
                            default:
                                GameSettings.unlockAchievement(17);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void enter() {
        // At most four portraits are placed, one per rank 0 to 3, matching the four-element
        // arrays.
        final int countPortraits = 4;
        // calc values
        float screenWidth = game.getGLWidth();
        float screenHeight = game.getGLHeight();
        FrameGrid portraitSize = new FrameGrid(128.0f, 128.0f, 2, 3);
        FrameGrid badgeSize = new FrameGrid(70.0f, 70.0f, 1);
        Font defaultFont = TextureManager.getFont(MediaIds.letters);
        // background
        addBackground(false);
        // trophy
        winnerSprite = new ImageSprite(winnerImage, new FrameGrid(380.0f, 320.0f, 1));
        winnerSprite.setPosition(screenWidth / 2.0f, screenHeight / 2 - 50.0f);
        addSprite(winnerSprite, 0);
        // portraits
        int index = 0;
        // Scans all five slots but breaks after the fourth occupied one, so a fifth occupied slot
        // gets no portrait.
        for (int i = 0; i < countPortraits + 1; i++) {
            if (!gameSetup.isSlotOccupied(i)) {
                continue;
            }
            index++;
            // determine place
            int rank = gameSetup.slots[i].rank;
            float x = screenWidth / 2.0f - 280.0f + (560 * (rank % 2));
            float y = screenHeight / 2.0f - 100.0f + (150 * (rank / 2));
            portraits[rank] = new ImageSprite(MediaIds.men, portraitSize);
            // The frame is the slot index, not the rank, so each slot keeps its own portrait
            // wherever it places.
            portraits[rank].setFrame(i);
            portraits[rank].setPosition(x, y);
            // Sprites start shrunk or transparent, and update grows them in with fadeProgress.
            portraits[rank].setScale(0.01f);
            badges[rank] = new ImageSprite(MediaIds.circle, badgeSize);
            // The badge sits on the outer side of the portrait, 72 units left for the left column
            // and 72 units right for the right column, and the score is centred on it.
            badges[rank].setPosition(rank % 2 == 0 ? (x - 72) : (x + 72), y + 16);
            badges[rank].setScale(0.0f);
            // texts
            scoreTexts[rank] = new TextSprite(defaultFont, 50);
            scoreTexts[rank].setColor(1.0f, 0.2f, 0.0f);
            scoreTexts[rank].setText(String.valueOf(gameSetup.slots[i].kisses));
            scoreTexts[rank].setCenter(badges[rank].getPosition().x, y + 16.0f);
            scoreTexts[rank].setAlpha(0.0f);
            addSprite(portraits[rank], 0);
            addSprite(badges[rank], 0);
            addSprite(scoreTexts[rank], 1);
            if (index > 3) {
                break;
            }
        }
        // individual color
        if (scoreTexts[0] != null) {
            scoreTexts[0].setColor(0.23f, 0.605f, 0.246f);
        }
        if (scoreTexts[1] != null) {
            scoreTexts[1].setColor(0.824f, 0.488f, 0.258f);
        }
        if (scoreTexts[2] != null) {
            scoreTexts[2].setColor(0.625f, 0.0f, 0.0f);
        }
        if (scoreTexts[3] != null) {
            scoreTexts[3].setColor(0.152f, 0.550f, 0.844f);
        }
        MusicManager.setMusic(null);
        // applause
        playEffect(MediaIds.applause);
        // appbar
        addBackButton();
        addButton(10);
        super.enter();
    }

    @Override
    public void update(float dt) {
        // Exit runs in two stages. overlayAlpha drains at 4 per second, and only once it reaches 0
        // does fadeProgress shrink the sprites, switching scene when it hits 0. The whole exit
        // takes about half a second at most.
        if (leaving) {
            // alpha
            overlayAlpha = Math.max(0.0f, overlayAlpha - dt * 4.0f);
            if (overlayAlpha == 0.0f) {
                fadeProgress = Math.max(0.0f, fadeProgress - dt * 4.0f);
                if (fadeProgress == 0.0f) {
                    game.setScene(new LevelSelectScene(game));
                }
            }
            for (int i = 0; i < 4; i++) {
                // Null entries are ranks with no portrait. Badge and score text are created
                // together with the portrait, so one check covers all three.
                if (portraits[i] != null) {
                    portraits[i].setScale(fadeProgress);
                    badges[i].setScale(fadeProgress);
                    scoreTexts[i].setAlpha(fadeProgress);
                }
            }
            return;
        }
        // alpha
        fadeProgress = Math.min(1.0f, fadeProgress + dt * 4.0f);
        if (fadeProgress > 0.9f) {
            overlayAlpha = Math.min(1.0f, overlayAlpha + dt * 4.0f);
        }
        for (int i = 0; i < 4; i++) {
            if (portraits[i] != null) {
                portraits[i].setScale(fadeProgress);
                badges[i].setScale(fadeProgress);
                scoreTexts[i].setAlpha(fadeProgress);
            }
        }
    }

    /**
     * Pointer input is ignored; the scene is left through back handling.
     */
    @Override
    protected void onPointer(int event, int pointer, float x, float y) {
    }

    @Override
    public boolean onBackPressed() {
        if (super.onBackPressed()) {
            return true;
        }
        // The scene change is deferred to update, which plays the exit fade first.
        leaving = true;
        return true;
    }

    @Override
    public boolean isFinished() {
        return true;
    }

    /**
     * Walks the occupied slots, keeping the highest kiss count: a strictly higher count resets
     * candidates to 1, and an equal one adds a candidate. For example, kisses 5, 7, 7 give
     * topScore 7 with two candidates, so winnerIndex becomes -1 and the no-winner image is chosen.
     * With no occupied slot, winnerIndex keeps pendingSlot. The chosen image's texture is loaded
     * here so that enter can build the winner sprite.
     */
    @Override
    public void computeWinner() {
        winnerIndex = gameSetup.pendingSlot;
        int candidates = 0;
        for (int i = 0; i < 5; i++) {
            Slot slot = gameSetup.slots[i];
            if (!gameSetup.isSlotOccupied(i)) {
                continue;
            }
            if (slot.kisses > topScore) {
                topScore = slot.kisses;
                winnerIndex = i;
                candidates = 1;
            } else
            if (slot.kisses == topScore) {
                candidates++;
            }
        }
        if (candidates > 1) {
            winnerIndex = -1;
        }
        // Slots 0 to 4 each have their own winner image; -1 or any other value falls to the
        // no-winner image.
        switch (winnerIndex) {
            case 0:
                winnerImage = MediaIds.winner0;
                break;
            case 1:
                winnerImage = MediaIds.winner1;
                break;
            case 2:
                winnerImage = MediaIds.winner2;
                break;
            case 3:
                winnerImage = MediaIds.winner3;
                break;
            case 4:
                winnerImage = MediaIds.winner4;
                break;
            default:
                winnerImage = MediaIds.nowinner;
        }
        TextureManager.loadTextures(
            new int[] { winnerImage }
        );
    }

}
