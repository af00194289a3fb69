package lorlarex.games.kissme.lib.scene;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.DrawableIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.actor.impl.ButtonActor;
import lorlarex.games.kissme.lib.actor.impl.GirlActor;
import lorlarex.games.kissme.lib.actor.impl.GlareActor;
import lorlarex.games.kissme.lib.actor.impl.ManActor;
import lorlarex.games.kissme.lib.menu.Bonus;
import lorlarex.games.kissme.lib.menu.Dialog;
import lorlarex.games.kissme.lib.menu.Gauge;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.games.kissme.lib.state.IntervalTimer;
import lorlarex.games.kissme.lib.state.Slot;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.motion.ElasticMotion;

/**
 * Scene in which the actual game is played.
 */
public final class PlayScene extends BaseScene {
    /** Game state. */
    public static GameState state = null;
    
    /** Semaphore indicating that the user has already seen the tip. */
    private static boolean introShown = false;
    
    /** Indicator whether the round has been started by tapping. */
    private boolean tapStarted = false;
    
    /** Indicator whether the ticking sound for the last seconds has started. */
    private boolean tickPlayed = false;

    /** Animation object for hearts. */
    private final ButtonActor heartEffect = new ButtonActor();
    
    /** Time limit in seconds. */
    private int timeLimit;

    /** Difference between the highest score and the lowest score. */
    private int maxDiff;
    
    /** Players currently on stage. */
    private final ManActor[] players = new ManActor[4];
    
    /** Girl movement controller. */
    private GirlActor dragController;
    
    private GlareActor connector;
    
    /** Countdown timers. */
    private final IntervalTimer[] abilities = new IntervalTimer[4];

    /** Gauge controllers. */
    private final Gauge[] renderers         = new Gauge[4];
    
    /** Switches indicating that the respective slot has been tapped. */
    private final boolean[] wasSelected = new boolean[4];
    
    /** Time limit indicator. */
    private TextSprite[] timerLabels  = null;
    
    /** Sprite of the "TAP TO START" indicator. */
    private ImageSprite tapStartSprite;

    private int tutorialStep = 0, pressedIndex = -1;
    private long lastPressTime = 0, pauseStartTime = 0;
    /** Pauses open: a panel's, the app's, or the app's inside a panel's. */
    private int openPauses = 0;
    private int lastSecondsLeft;

    private ImageSprite arrowSprite = null;
    private Bonus tutorial = null;
    private float screenWidth, screenHeight;
    private boolean sceneChanged = false;


    /**
     * Initiates a new gameplay session.
     */
    public PlayScene(final Stage game, final GameState gameState) {
        super(game, 3);
        
        // The state is held in a static field, so constructing a new PlayScene replaces it for
        // every reader. The round is reset here, before enter builds any actors from it.
        state = gameState;
        state.resetRound();
    }


    /**
     * Switches to the next scene once the round is over.
     */
    private final void switchScene(final boolean replay) {
        // Runs at most once per scene. update calls this on every frame while the round is
        // finished, and the overlay handlers can also call it.
        if (!sceneChanged) {
            sceneChanged = true;
            // Replays unlock nothing. Otherwise mode 1 unlocks achievement 2, mode 2 unlocks 0,
            // mode 3 unlocks 1, and mode 0 unlocks none.
            if (!replay) {
                // Unlock the achievement of the played mode.
                switch (state.mode) {
                    case 1:
                        GameSettings.unlockAchievement(2);
                        break;
                        
                    case 2:
                        GameSettings.unlockAchievement(0);
                        break;
                        
                    case 3:
                        GameSettings.unlockAchievement(1);
                        break;
                        
                }
            }
    
            // The bonus routine exists only in mode 1, so mode 1 ends on GameOverScene and every
            // other mode ends on ResultsScene.
            if (tutorial == null) {
                game.setScene(new ResultsScene(game, state, replay));
    
            } else {
                game.setScene(new GameOverScene(game, state));
            }
        }
    }
    

    /**
     * Collects the seconds of attraction from the specified slot.
     *
     * @param   tapped  Slot whose time to subtract from battery meter.
     */
    private void tapPlayer(final int tapped) {
        final long tapTime = System.currentTimeMillis();
        // The variant indexes state.slots (0-4), while tapped indexes the stage arrays (0-3). The
        // two differ once a slot is unoccupied.
        final int slot = players[tapped].getVariant();
        final PointF tappedPos = players[tapped].getPosition();
        
        // Marked busy first, because update never auto-taps a busy gauge.
        renderers[tapped].markBusy();

        // At tutorial step 2 a tap only advances the tutorial text; no score or kiss changes.
        if (tutorialStep == 2) {
            showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[3]);
            tutorialStep++;

        } else {
            updateScores();
            float pct;

            // The share of the spread held by this slot, with scores already shifted so the lowest
            // is 0. For example, score 3 with maxDiff 6 gives 0.5. When all scores are equal it is
            // 1.0.
            if (maxDiff == 0) pct = 1.0F;
            else pct = state.slots[slot].score / (float)maxDiff;

            final int seconds = dragController.handleTouch(tappedPos.x, tappedPos.y,
                pct, slot);
            
            // A negative return from handleTouch takes the scoring branch. A non-negative value is
            // only shown on the gauge.
            if (seconds < 0) {
                // Set state variables and achievements.
                lastPressTime = tapTime;
                // Together with tapTime, this suppresses gauge updates from other slots for 200 ms
                // after a scoring tap.
                pressedIndex = tapped;

                // Marks every slot except the tapped one. clearPlayer reads the cleared slot's
                // mark for achievement 21.
                for (int playerIdx = 0; playerIdx < 4; ++playerIdx) {
                if (playerIdx == tapped) continue;
                    wasSelected[playerIdx] = true;
                }

                if (tutorialStep == 6) {
                    showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[7]);
                    tutorialStep++;
                }
                
                if (dragController.isBusy()) {
                    // Clear the slot.
                    clearPlayer(tapped);
                    // Achievement 9 needs a type 1 slot cleared while its share was at most half.
                    if (state.slots[slot].type == 1) {
                        // Achievement for clearing a slot with a handicap.
                        if (pct <= 0.5F)
                            GameSettings.unlockAchievement(9);
                    }
                    
                    if (tutorialStep == 8) {
                        showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[9]);
                        tutorialStep++;
                    }
                    // Both branches return early, so a scoring tap never triggers the flinch
                    // below.
                    return;
    
                } else {
                    // Say something and increment the score of the slot.
                    players[tapped].speak();
                    state.slots[slot].score++;
                    // Re-normalises after the increment, so the lowest score returns to 0 and
                    // maxDiff follows.
                    updateScores();
                    
                    // Refresh all indicators and reset timers.
                    for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
                    if (renderers[playerIdx] != null) {
                        renderers[playerIdx].reset();
                        if (abilities[playerIdx] != null) abilities[playerIdx].reset();
                    }
                    return;
                }
    
            } else if (tapTime - lastPressTime > 200 || pressedIndex == tapped) {
                // Show the returned value on the gauge.
                renderers[tapped].showEffect(seconds);
            }
            
            // Make the player flinch while the girl is kissing.
            if (dragController.isKissing()) 
                players[tapped].flinch();
        }
    }
    

    /**
     * Updates the indicators once the specified slot has reached or exceeded
     * the required response time.
     *
     * @param   clear   Number of the slot that has to be updated.
     */
    private void clearPlayer(final int clear) {
        final int slot = players[clear].getVariant();
        final Slot player = state.slots[slot];
        
        // Increment the kiss count of the slot.
        state.addKiss(slot);
        // Checked after addKiss, so kisses here already include this kiss. Flag 0 is set when a
        // type 2 slot in mode 2 is one kiss short of the limit while any of the five slots of type
        // 1 has fewer than 2 kisses.
        if (player.type == 2 && state.mode == 2 &&
            player.kisses == state.limit - 1) {
        // Check for a particular achievement.
            for (int playerIdx = 0; playerIdx < 5; ++playerIdx) {
                if (state.slots[playerIdx].type == 1 &&
                    state.slots[playerIdx].kisses < 2) {
            
                    state.flags[0] = true;
                    break;
                }
            }
        
        } else if (player.type == 1 && tutorial != null) {
            // Bonus grows with difficulty. For example, difficulty 2 gives 2 * 10 + 15 = 35
            // seconds.
            final int bonus = GameSettings.getDifficulty() * 10 + 15;
            // Show and add the bonus seconds.
            tutorial.showBonus(bonus);
            state.addSeconds(bonus);
            
            // Achievement 21 applies if no scoring tap on another slot marked this slot since the
            // last clear.
            if (!wasSelected[clear])
                GameSettings.unlockAchievement(21);
        }
        
        int otherSlot;
        
        // Every kiss restarts the contest: all scores go to 0, marks are cleared, and gauges stay
        // interactive only when there is no bonus routine.
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
        if (renderers[playerIdx] != null) {
        // Perform the clearing routine.
            otherSlot = players[playerIdx].getVariant();
            renderers[playerIdx].setScore(state.slots[otherSlot].kisses);
            renderers[playerIdx].onBonus(tutorial == null);
            state.slots[otherSlot].score = 0;
            wasSelected[playerIdx] = false;
        }
        
        // Show the heart effect.
        final PointF pPos = players[clear].getPosition();
        final PointF gPos = dragController.getPosition();
        
        // The hearts appear midway between the player and the girl. Slot 4 uses 7 instead of 5.
        heartEffect.place((pPos.x + gPos.x) / 2, (pPos.y + gPos.y) / 2,
            renderers[clear].getAngle(), 
            (slot == 4 ? 7 : 5));

        connector.moveTo(pPos.x, pPos.y);
        updateScores();
    }


    /**
     * Refreshes the battery meters.
     */
    private void updateScores() {
        // Sentinels: min assumes every score is below 100000, and max assumes none is below 0.
        int min = 100000, max = -1, otherSlot;
        
        // With notification flag 2 every meter reads 100, and neither scores nor maxDiff are
        // touched.
        if (GameSettings.hasNotificationFlag(GameSettings.FLAG_HIDE_ODDS)) {
        // Refresh the battery meters without finding maximum and minimum scores.
            for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
                if (renderers[playerIdx] != null) renderers[playerIdx].setPercent(100);
            
            return;
        }
        
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
            if (renderers[playerIdx] != null) {
            // Find the minimum and maximum scores currently in the game.
                otherSlot = state.slots[players[playerIdx].getVariant()].score;
                if (otherSlot < min) min = otherSlot;
                if (otherSlot > max) max = otherSlot;
            }
        
        // The spread is taken before the shift below. For example, scores 3, 5 and 9 give maxDiff
        // 6.
        maxDiff = max - min;
        
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
        if (renderers[playerIdx] != null) {
            // Calculate the actual score difference and percentage.
            final Slot player = state.slots[players[playerIdx].getVariant()];
            // Shifts scores so the lowest becomes 0. For example, 3, 5 and 9 become 0, 2 and 6.
            player.score -= min;
            
            // Integer division. When all scores are equal, every meter shows 100.
            renderers[playerIdx].setPercent(maxDiff == 0 ? 100 : player.score * 100 / maxDiff);
        }
    }


    @Override
    public void enter() {
        final FrameGrid tapSize    = new FrameGrid(300.0F, 300.0F, 1);
        final FrameGrid gndSize    = new FrameGrid(1067.0F, 600.0F, 1);
        final FrameGrid boxSize    = new FrameGrid(160.0F, 80.0F, 1);
        
        dragController = new GirlActor();
        connector = new GlareActor();

        // Initialize actors and controllers.
        int playerCount = 0;
        // Fills the stage arrays densely from index 0 in slot order, so nulls only follow the last
        // player. At most 4 of the 5 slots get a place; later occupied slots are left off stage.
        for (int slot = 0; slot < 5; ++slot)
        if (state.isSlotOccupied(slot)) {
            final int playerFace = state.slots[slot].rank;
            
            players[playerCount] = new ManActor(slot, playerFace);
            renderers[playerCount] = new Gauge(slot, playerFace);
            
            // Only type 2 slots get a timer. update taps them automatically, and onPointer ignores
            // gauge taps on them.
            if (state.slots[slot].type == 2) {
                if (state.mode != 0) {
                    abilities[playerCount] = new IntervalTimer(dragController);
                
                } else {
                    // The tutorial timer starts paused. It is resumed at tutorial step 9 through
                    // abilities[1], the second stage position.
                    abilities[playerCount] = new IntervalTimer(dragController, 0);
                    
                    // In the tutorial the timer starts paused.
                    abilities[playerCount].pause();
                }
            }
            
            if (++playerCount == 4) break;
        }
        
        // Obtain the actual screen dimensions.
        screenWidth = game.getGLWidth();
        screenHeight = game.getGLHeight();

        ImageSprite sprite;
        
        // Draw the background.
        sprite = new ImageSprite(MediaIds.ground2, gndSize);
        sprite.setPosition(screenWidth / 2, screenHeight / 2);
        addSprite(sprite, 0);
        
        // Draw the actual connection effect.
        connector.draw(this);
        
        for (int boxIdx = 0; boxIdx < 2; ++boxIdx) {
            // Draw the flowerboxes.
            sprite = new ImageSprite(MediaIds.flowerbox, boxSize);
            // 40 px in from each side edge, the same x the timer labels are moved to in update.
            sprite.setPosition(boxIdx == 0 ? 40.0F : screenWidth - 40.0F, screenHeight / 2);
            sprite.setRotation(90);
            addSprite(sprite, 0);
        }
        
        // Draw the game characters and rating meters.
        dragController.draw(this);
        
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
        if (players[playerIdx] != null) {
            players[playerIdx].draw(this);
            players[playerIdx].faceTowards(dragController.getPosition());
            wasSelected[playerIdx] = false;
        }
        
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
        if (renderers[playerIdx] != null)
            renderers[playerIdx].attach(this, state.slots[players[playerIdx].getVariant()].type ==
                1);
        
        heartEffect.draw(this);
        sendFeedback(0);
        
        if (state.mode == 0) {
            showTextPanel(game.getResources().getStringArray(ArrayIds.tutorial_messages)[0]);
        
        } else if (state.mode == 1) {
            // In mode 1 the tutorial field holds the bonus routine. Mode 0 leaves it null.
            tutorial = new Bonus(this, state);

        } else if (!introShown) {
            // Shown at most once per process, because introShown is static. It appears only in
            // modes 2 and up, and only if HelpScene has never set flag 1.
            if (!GameSettings.hasNotificationFlag(GameSettings.FLAG_HELP_SEEN) &&
                state.mode >= 2) {
                // Show the tip unless the help screen has been visited.
                showTextPanel(game.getResources().getString(StringRes.message_tip));
                introShown = true;
            }
        }
        
        if (state.mode == 3 || state.mode == 1) {
        // Display time limit indicators.
            final Font textSet = TextureManager.getFont(MediaIds.letters);
            
            timerLabels = new TextSprite[2];
            
            for (int side = 0; side < 2; ++side) {
                timerLabels[side] = new TextSprite(textSet, 50);
                
                // Both labels are created and later get text, but in mode 1 the side claimed by
                // the bonus routine is not added. That is side 0 when isLeft() is true, side 1
                // otherwise.
                if (tutorial == null || 
                    (!tutorial.isLeft() || side != 0) &&
                    (tutorial.isLeft() || side != 1)) {
                // Display the indicators in the position not claimed by the bonus routine.
                timerLabels[side].setAlpha(0.75F);
                // Rotations of 90 and 270 turn each label toward its own side.
                timerLabels[side].setRotation(90 + side * 180);
                addSprite(timerLabels[side], 2);
                }
            }
            
            // The limit is in minutes. For example, a limit of 3 gives 180 seconds.
            timeLimit = state.limit * 60;
        }
        
        // Mode 0 adds its start sprite later, in onOverlayClosed at tutorial step 0.
        if (state.mode != 0) {
        // If necessary, place the "TAP TO START" indicators.
            tapStartSprite = new ImageSprite(MediaIds.tapstart, tapSize);
            tapStartSprite.setPosition(screenWidth / 2, screenHeight / 2);
            tapStartSprite.setAlpha(0.75F);
            addSprite(tapStartSprite, 1);
        }
        
        updateScores();
        playMusic("gamebg.ogg", 0.8F);
        super.enter();
    }
    
    
    @Override
    public final void update(final float delta) {
        // While the start sprite exists, no gameplay runs. It spins at 30 degrees per second.
        if (tapStartSprite != null) {
        // Animate the "TAP TO START" indicators if visible.
            tapStartSprite.setRotation(tapStartSprite.getRotation() + 30 * delta);
        
            if (tapStarted) {
                // Fades at 2 per second, so from 0.75 it is gone after 0.375 s. The arrow follows
                // at two thirds of that alpha.
                tapStartSprite.setAlpha(Math.max(0.0F, tapStartSprite.getAlpha() - delta * 2));
                
                if (arrowSprite != null) 
                    arrowSprite.setAlpha(tapStartSprite.getAlpha() * 0.667F);
                
                // Exact comparison is reliable because Math.max clamps the alpha to 0.
                if (tapStartSprite.getAlpha() == 0) {
                // Unmount the indicators once they fade out completely.
                    removeSprite(tapStartSprite);
                    tapStartSprite = null;
                    
                    if (arrowSprite != null) {
                        removeSprite(arrowSprite);
                        arrowSprite = null;

                        // An arrow exists only in the tutorial. There the step goes from 1 to 2
                        // instead of starting the girl.
                        showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[2]);
                        tutorialStep++;

                    } else {
                        dragController.scheduleNext();
                    }
                }

            } else if (arrowSprite != null) {
                // Before the tap, the arrow fades in to at most 0.5.
                arrowSprite.setAlpha(Math.min(0.5F, arrowSprite.getAlpha() + delta * 2));
            }
        
        } else {
        // Execute the actual actor routines.
        final PointF gPos = dragController.getPosition();
        // Girl position and elapsed seconds are read before this frame's updates.
        final int seconds = state.getElapsedSeconds();
        
        dragController.update(delta);
        heartEffect.update(delta);
        connector.update(delta);
        
        if (tutorial != null) tutorial.update(delta);
        
        PointF pPos;
        boolean hit;
        
        for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
        if (renderers[playerIdx] != null) {
        // Update all players on stage.
            pPos = players[playerIdx].getPosition();
            if (dragController.isSlapped()) 
                players[playerIdx].faceTowards(gPos);
            
            renderers[playerIdx].update(delta);
            
            hit = dragController.hitTest(pPos.x, pPos.y);
            renderers[playerIdx].setFlipped(hit);
            
            // Tutorial step 7 advances the first time the girl overlaps any player.
            if (tutorialStep == 7 && hit) {
                showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[8]);
                tutorialStep++;
            }

            players[playerIdx].update(delta);

            // Timer slots are tapped here when due, but never while their gauge is busy.
            if (abilities[playerIdx] != null && !renderers[playerIdx].isBusy() &&
                abilities[playerIdx].checkDue()) {
                // Tap the appropriate slot if its timer has reached zero.
                tapPlayer(playerIdx);
            }
        }
        
        if (state.isFinished()) {
        // Switch scenes when the round is finished.
            if (tutorialStep == 10) {
                showDialog(game.getResources().getStringArray(ArrayIds.tutorial_messages)[11]);
                tutorialStep++;
                
            } else {
                switchScene(false);
            }
        
        } else if (timerLabels != null) {
        // Otherwise, configure the time limit indicators.
            if (timeLimit - seconds != lastSecondsLeft) {
                lastSecondsLeft = timeLimit - seconds;
                
                final String timerText = GameSettings.formatTime(lastSecondsLeft);
                // Mode 3 only, once per scene: ticking starts when fewer than 31 seconds remain,
                // and label 0 starts pulsing.
                if (!tickPlayed && timeLimit - seconds < 31 && state.mode == 3) {
                    tickPlayed = true;
                    playEffect(MediaIds.ticking);
                    
                    timerLabels[0].setAnimation(new ElasticMotion(4, 50, 56, 35, 0));
                }
                
                timerLabels[0].setText(timerText);
                timerLabels[1].setText(timerText);
            }
            
            // Label 1 copies label 0's pulse. Scale above 50 tints both toward red: at 56, green
            // and blue are 1 - 6/15 = 0.6, and at 65 they reach 0.
            final float elasticSize = timerLabels[0].getScale().x;
            
            for (int side = 0; side < 2; ++side)
                timerLabels[side].setColor(1, 
                    1 - (elasticSize - 50) / 15,
                    1 - (elasticSize - 50) / 15);
            
            timerLabels[0].setCenter(40, screenHeight / 2);
            timerLabels[1].setCenter(screenWidth - 40, screenHeight / 2);
            timerLabels[1].setScale(elasticSize);
        }
        }
    }


    @Override
    public final void onOverlayClosed(final int result) {
        super.onOverlayClosed(result);

        // In mode 0, result 3 drives the tutorial sequence. Result 1 replays without unlocking
        // achievements.
        if (state.mode == 0 && result == Dialog.RESULT_CLOSED) {
        // Perform routines from the tutorial sequence.
            final String[] msgs = game.getResources().getStringArray(ArrayIds.tutorial_messages);

            switch (tutorialStep) {
                case 0:
                    arrowSprite = new ImageSprite(MediaIds.arrow, new FrameGrid(450.0F, 226.0F, 1));
                    arrowSprite.setPosition(200, 200);
                    arrowSprite.setRotation(45);
                    // Starts invisible; update fades it in until the start sprite is tapped.
                    arrowSprite.setAlpha(0);
                    addSprite(arrowSprite, 1);

                    tapStartSprite = new ImageSprite(MediaIds.tapstart, new FrameGrid(300, 300, 1));
                    tapStartSprite.setPosition(screenWidth / 2, screenHeight / 2);
                    tapStartSprite.setAlpha(0.75F);
                    addSprite(tapStartSprite, 1);
                    
                    showTextPanel(msgs[1]);
                    tutorialStep++;

                    break;

                // Steps 3 and 4 show messages 4 and 5.
                case 3: case 4:
                    showDialog(msgs[tutorialStep + 1]);
                    tutorialStep++;
                    
                    break;

                // Step 5 starts the girl moving and shows message 6.
                case 5:
                    dragController.scheduleNext();
                    showDialog(msgs[tutorialStep + 1]);
                    tutorialStep++;

                    break;

                case 9:
                    showDialog(msgs[10]);
                    abilities[1].resume();

                    tutorialStep++;

                    break;

                case 11:
                    // Message 12 is shown only when the pending slot is the first stage player and
                    // achievement 16 is still locked. Otherwise the tutorial ends here.
                    if (state.pendingSlot == players[0].getVariant() &&
                        !GameSettings.isAchievementUnlocked(16)) {
                        showDialog(msgs[12]);
                        tutorialStep++;

                        break;
                    }

                    switchScene(false);

                    break;

                case 12:
                    GameSettings.unlockAchievement(16);
                    switchScene(false);

                    break;
            }
        
        } else if (result == Dialog.RESULT_YES) {
            
            switchScene(true);
        }
    }


    @Override
    public void onOverlayShown() {
        // The pause starts when an overlay is shown, or when the app pauses. A pause that is
        // open already goes on. The matching end is in onOverlayDismissed.
        if (openPauses++ > 0) return;
        pauseStartTime = System.currentTimeMillis();

        state.startPause();
    }

    
    @Override
    public void onOverlayDismissed() {
        // Only the end of the outer pause counts. Delays the girl by the time the pause lasted,
        // so her schedule does not run on during the pause.
        if (--openPauses > 0) return;
        dragController.delay((int)(System.currentTimeMillis() - pauseStartTime));
        pauseStartTime = -1;

        state.endPause();
    }


    @Override
    protected void onPointer(final int eventType, final int pointerID,
                                            final float x, final float y) {
        // Only event type 0 is handled.
        if (eventType == 0) {
            if (tapStartSprite != null) {
            // If not in gameplay mode, just check for hits against the button.
                final PointF tappedPos = tapStartSprite.getPosition();
                
                // A 300 x 300 hit area centred on the sprite, matching its size.
                if (x > tappedPos.x - 150 && x < tappedPos.x + 150 &&
                    y > tappedPos.y - 150 && y < tappedPos.y + 150) {
                // Start the game and the age timers. 
                    playEffect(MediaIds.click);
                    tapStarted = true;
                    pauseStartTime = -1;

                    state.startTimers();

                    if (tutorial != null) tutorial.activate();
                }
            
                return;
            }
            
            for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
                if (renderers[playerIdx] != null) {
                    final PointF hitPos = players[playerIdx].getPosition();
                    
                    // Slots with a timer are skipped here; update taps them.
                    if (renderers[playerIdx].hitTest(x, y) && abilities[playerIdx] == null) {
                    // Continue with the handling of input if the slot is hit.
                        tapPlayer(playerIdx);

                        return;

                    } else if (x > hitPos.x - 62 && x < hitPos.x + 62 &&
                               y > hitPos.y - 62 && y < hitPos.y + 62 && tutorial == null) {
                        renderers[playerIdx].scheduleBonus(0);
                        
                        return;
                    }
                }
        }
    }

    
    @Override
    public final boolean onBackPressed() {
        
        if (!super.onBackPressed()) {
            int min = 10000, max = -1, other;
            
            for (int playerIdx = 0; playerIdx < 4; ++playerIdx)
                if (renderers[playerIdx] != null) {
                    other = state.slots[players[playerIdx].getVariant()].kisses;
                    if (other < min) min = other;
                    if (other > max) max = other;
                }
            
            // Leaves directly only when nobody has a kiss. With no players on stage, min stays
            // 10000 and the confirmation panel is shown.
            if (min == 0 && max == 0) game.setScene(new LevelSelectScene(game));
            else showYesNoPanel(game.getResources().getString(StringRes.message_conclude));
        }

        // Back is always consumed.
        return true;
     }


    @Override
    public boolean keepsRunning() {
        return true;
    }


    @Override
    public void loadAssets() {
        // Preload the textures used by this scene.
        int[] mediaIDs = {
            MediaIds.tapstart,
            MediaIds.anim_girl,
            MediaIds.panel,
            MediaIds.anim_men,
            MediaIds.flowerbox,
            MediaIds.ground2,
            DrawableIds.glare,
            MediaIds.score,
            state.mode == 0 ? MediaIds.arrow : MediaIds.frenzybar
        };

        TextureManager.loadTextures(mediaIDs);
    }
}
