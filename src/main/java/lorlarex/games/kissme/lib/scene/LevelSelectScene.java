package lorlarex.games.kissme.lib.scene;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.menu.ModeSwitch;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Stage;

/**
 * Lets the player pick one of the four modes: tutorial, frenzy, kiss limit and time limit.
 */
public final class LevelSelectScene extends BaseScene {
    private final ModeSwitch[] switches = new ModeSwitch[4];

    /** The chosen mode, or -1 until one is chosen. */
    private int chosen = -1;

    public LevelSelectScene(Stage game) {
        super(game, 6);
    }

    @Override
    public void enter() {
        float width = game.getGLWidth();

        addBackground(true);

        // Two rows of two; ModeSwitch mirrors the switches of the right column.
        for (int i = 0; i < 4; i++) {
            switches[i] = new ModeSwitch(i);
            switches[i].attach(this, width / 2 + (i % 2 == 0 ? -205 : 205), 220 + 150 * (i / 2));
            switches[i].setActive(true);
        }

        addBackButton();
        addButton(11);
        addButton(10);

        playMusic("theme.ogg", 0.6f);
        super.enter();
    }

    @Override
    public void update(float dt) {
        for (ModeSwitch modeSwitch : switches) {
            modeSwitch.update(dt);
        }

        // The chosen mode starts once its switch has faded out. Tutorial and frenzy pick a
        // character; the kiss and time limits set up the players.
        if (chosen >= 0 && !switches[chosen].isOn()) {
            if (chosen < 2) {
                game.setScene(new CharacterSelectScene(game, new GameState(chosen)));
            } else {
                game.setScene(new PlayerSelectScene(game, chosen));
            }
        }
    }

    @Override
    protected void onPointer(int type, int pointer, float x, float y) {
        if (chosen >= 0) return;

        // The icon under the finger grows; lifting the finger on a switch chooses its mode.
        for (int i = 0; i < 4; i++) {
            boolean hit = switches[i].hitTest(x, y);
            switches[i].setFlipped(hit && type != 1);
            if (hit && type == 1) {
                chosen = i;
                playEffect(MediaIds.click);
            }
        }

        if (chosen >= 0) {
            for (ModeSwitch modeSwitch : switches) {
                modeSwitch.setActive(false);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            game.setScene(new MenuScene(game));
        }

        return true;
    }
}
