package lorlarex.games.kissme.lib.scene;

import android.content.res.Resources;

import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.StringRes;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.games.kissme.lib.state.GameState;
import lorlarex.libs.artenus.Font;
import lorlarex.libs.artenus.MusicManager;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;

/**
 * Ends a frenzy round with its score, the time the player lasted, and the best score so far.
 */
public final class GameOverScene extends BaseScene {
    /** Seconds the round lasted. */
    private final int score;

    public GameOverScene(Stage game, GameState state) {
        super(game, 7);

        // The round's clock, as the frenzy label shows it: bonus seconds put off the end of the
        // round but leave this clock alone.
        score = state.getTurnSeconds();
        if (score > GameSettings.getBestScore()) {
            GameSettings.setBestScore(score);
        }
    }

    @Override
    public void enter() {
        float width = game.getGLWidth();
        Font font = TextureManager.getFont(MediaIds.letters);
        Resources res = game.getResources();

        addBackground(false);

        TextSprite title = new TextSprite(font, 70);
        title.setText(res.getString(StringRes.label_gameover));
        title.setColor(1, 0.9f, 0);
        title.setCenter(width / 2, 180);
        addSprite(title, 1);

        TextSprite scoreText = new TextSprite(font, 70);
        scoreText.setText(GameSettings.formatTime(score));
        scoreText.setCenter(width / 2, 300);
        addSprite(scoreText, 1);

        TextSprite bestText = new TextSprite(font, 38);
        bestText.setText(res.getString(StringRes.label_yourbest) + " "
                + GameSettings.formatTime(GameSettings.getBestScore()));
        bestText.setCenter(width / 2, 420);
        addSprite(bestText, 1);

        // The round's music stops.
        MusicManager.setMusic(null);
        addBackButton();
        addButton(10);
        super.enter();
    }

    @Override
    public void update(float dt) {
    }

    @Override
    protected void onPointer(int type, int pointer, float x, float y) {
    }

    @Override
    public boolean onBackPressed() {
        if (!super.onBackPressed()) {
            game.setScene(new LevelSelectScene(game));
        }

        return true;
    }
}
