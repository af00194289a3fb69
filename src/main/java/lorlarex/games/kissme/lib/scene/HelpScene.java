/*
 * Pages through help slides whose heading and body text come from two parallel string arrays, next
 * to an animated picture and two arrow buttons. enter builds the sprites and then calls
 * turnPage(0) to fill in the first slide. onPointer sets a pressed flag while a touch is over an
 * arrow and turns the page on event type 1. update reads those flags and the page index every
 * frame to scale and fade the arrows. Constructing the scene marks help as seen, and back goes to
 * the menu.
 */
package lorlarex.games.kissme.lib.scene;

import android.content.res.Resources;
import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.motion.ElasticMotion;

/**
 * Help screen with slideshows.
 */
public final class HelpScene extends BaseScene {
    /** Currently shown help page/slide index. */
    private int pageIndex = 0;
    /** Total number of help pages/slides. */
    private int pageCount = game.getResources().getStringArray(ArrayIds.help_headings).length;
    
    /** Heading of the slide. */
    private TextSprite headingText;
    /** Description of the slide. */
    private TextSprite bodyText;

    /** Tappable area for left navigation. */
    private ImageSprite leftArrow;
    /** Tappable area for right navigation. */
    private ImageSprite rightArrow;
    
    /** Indicators denoting that the respective button has been pressed. */
    private boolean leftPressed, rightPressed;


    /**
     * Initiates the construction of the help screen.
     */
    public HelpScene(final Stage game) {
        super(game, 5);
        sendFeedback(2);
        
        // Mark the help screen as visited.
        GameSettings.setNotificationFlag(GameSettings.FLAG_HELP_SEEN, true);
    }
    

    /**
     * Changes the displayed slide and its text elements.
     *
     * @param   turns   Number of slides to advance.
     */
    private void turnPage(final int turns) {
        // With no headings, the index stays 0 and the texts are never set, but the pressed flags
        // are still cleared below.
        if (pageCount > 0) {
            final Resources res = game.getResources();
            final int prevPage = pageIndex;

            // Clamps the index to the slide range. Example: pageCount 5, index 4, turns 1 gives
            // min(5, 4) = 4 and max(4, 0) = 4, so the page does not change and no click plays.
            pageIndex = Math.max(Math.min(pageIndex + turns, pageCount - 1), 0);

            headingText.setText(res.getStringArray(ArrayIds.help_headings)[pageIndex]);
            // The index is bounded only by the heading count, so help_bodies needs at least as
            // many entries as help_headings.
            bodyText.setText(res.getStringArray(ArrayIds.help_bodies)[pageIndex]);
            
            if (pageIndex != prevPage) playEffect(MediaIds.click);
        }
        
        // Clearing both flags shrinks the pressed arrow back in update, and a later release does
        // not turn again until a new touch lands on an arrow.
        rightPressed = leftPressed = false;
    }

    
    @Override
    public void enter() {
        // Obtain the effective screen dimensions.
        final float width = game.getGLWidth() - 160, height = game.getGLHeight();
        final Font textSet = TextureManager.getFont(MediaIds.letters);

        addBackground(false);
        
        ImageSprite sprite;
        
        // Display the pictures.
        sprite = new ImageSprite(MediaIds.help, new FrameGrid(250.0F, 500.0F, 1));
        // The picture sits 160 units in from the right edge, at the bottom of the screen.
        sprite.setPosition(width, height);
        sprite.setAnimation(new ElasticMotion(2, height - 50, height -225, 35, 6));
        addSprite(sprite, 0);
        
        // Display the navigation buttons.
        leftArrow = new ImageSprite(MediaIds.buttons, smallButtonSpec);
        leftArrow.setFrame(9);
        // The arrows are 200 units apart around the middle of the area left of the picture. The
        // left one reuses frame 9 turned 180 degrees.
        leftArrow.setPosition(width / 2 - 100, height - 100);
        leftArrow.setRotation(180);
        // Both arrows start invisible and are faded in or out by update, depending on the page.
        leftArrow.setAlpha(0);
        addSprite(leftArrow, 0);
        
        rightArrow = new ImageSprite(MediaIds.buttons, smallButtonSpec);
        rightArrow.setFrame(9);
        rightArrow.setPosition(width / 2 + 100, height - 100);
        rightArrow.setAlpha(0);
        addSprite(rightArrow, 0);
        
        // Display the heading and description.
        headingText = new TextSprite(textSet, 38);
        headingText.setPosition(100, 220);
        headingText.setColor(1, 0.8F, 0);
        addSprite(headingText, 2);
        
        bodyText = new TextSprite(textSet, 34);
        bodyText.setPosition(100, 270);
        addSprite(bodyText, 2);
        
        // This must come after the text sprites exist, because turnPage sets their text.
        turnPage(0);
        addBackButton();

        addButton(11);
        addButton(10);
        
        super.enter();
    }

    
    @Override
    public void update(final float delta) {
        // Scale moves at 2 per second between 1 and 1.2. For example, delta 0.05 adds 0.1 per
        // frame while the arrow is pressed.
        if (leftPressed) 
            leftArrow.setScale(Math.min(1.2F, leftArrow.getScale().x + delta * 2));
        else
            leftArrow.setScale(Math.max(1, leftArrow.getScale().x - delta * 2));
        
        if (rightPressed) 
            rightArrow.setScale(Math.min(1.2F, rightArrow.getScale().x + delta * 2));
           
        else 
            rightArrow.setScale(Math.max(1, rightArrow.getScale().x - delta * 2));
           
        
        // Regulate the opacity of navigation buttons.
        if (pageIndex == 0)
            leftArrow.setAlpha(Math.max(0, leftArrow.getAlpha() - delta * 4));
        else
            leftArrow.setAlpha(Math.min(1, leftArrow.getAlpha() + delta * 4));
        
        // On the last page the right arrow fades out at 4 per second; otherwise it fades in at 2
        // per second. With a single slide, both arrows fade out.
        if (pageIndex == pageCount - 1)
            rightArrow.setAlpha(Math.max(0, rightArrow.getAlpha() - delta * 4));
        else
            rightArrow.setAlpha(Math.min(1, rightArrow.getAlpha() + delta * 2));
    }
    

    @Override
    protected void onPointer(final int eventType, final int pointerID,
                                            final float x, final float y) {
        // Event type 1 turns the page, with the left arrow taking precedence when both flags are
        // set.
        if (eventType == 1) {
            if (leftPressed) {
                turnPage(-1);
            
            } else if (rightPressed) {
                turnPage(1);
            }
        
        } else {
        // Determine the button that has to change its visual state.
            PointF pos = leftArrow.getPosition();
            // Every other event recomputes the flags from a 144 by 144 box around each arrow. A
            // touch 80 units right of an arrow's centre clears that arrow's flag.
            if (x > pos.x - 72 && x < pos.x + 72 &&
                y > pos.y - 72 && y < pos.y + 72) {
                leftPressed = true;

            } else {
                leftPressed = false;
            }
            
            pos = rightArrow.getPosition();
            if (x > pos.x - 72 && x < pos.x + 72 &&
                y > pos.y - 72 && y < pos.y + 72) {
                rightPressed = true;
                
            } else {
                rightPressed = false;
            }
        }
    }
    
    
    @Override
    public final boolean onBackPressed() {
        // The scene switches to the menu only when the base handler returns false. True is
        // returned in every case.
        if (!super.onBackPressed()) {
        // Go back to the menu.
            game.setScene(new MenuScene(game));
        }

        return true;

    }


    @Override
    public boolean keepsRunning() {
        return true;
    }


    @Override
    public void loadAssets() {
        int[] mediaIDs = {
            MediaIds.help
        };

        TextureManager.loadTextures(mediaIDs);
    }
}
