package lorlarex.games.kissme.lib.scene;

import android.graphics.PointF;

import lorlarex.games.kissme.lib.ArrayIds;
import lorlarex.games.kissme.lib.MediaIds;
import lorlarex.games.kissme.lib.menu.Dialog;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.FrameGrid;
import lorlarex.libs.artenus.ImageSprite;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.TextSprite;
import lorlarex.libs.artenus.TextureManager;
import lorlarex.libs.artenus.unified.StoreCallback;
import lorlarex.libs.artenus.unified.StoreManager;
import lorlarex.libs.artenus.unified.billing.AmazonStoreHelper;

/**
 * The first scene: play, help, options, donations and the store's achievements. Back leaves the
 * game, since the base scene lets it through when no panel is open.
 */
public final class MenuScene extends BaseScene implements StoreCallback {
    /**
     * Play, help, options, donate, then the sign-in and the achievements button, which share one
     * place: sign-in shows until the store is connected.
     */
    private final ImageSprite[] buttons = new ImageSprite[6];

    public MenuScene(Stage game) {
        super(game, 0);
    }

    @Override
    public void loadAssets() {
        super.loadAssets();
        TextureManager.loadTextures(new int[] { MediaIds.donate_itm });
    }

    @Override
    public void enter() {
        float width = game.getGLWidth();
        FrameGrid square = new FrameGrid(128f, 128f, 1);
        FrameGrid menuButton = new FrameGrid(128f, 128f, 2);

        addBackground(true);

        ImageSprite logo = new ImageSprite(MediaIds.logo, new FrameGrid(500f, 200f, 1));
        logo.setPosition(width / 2, 110);
        addSprite(logo, 1);

        // The strip behind the help, options and donate buttons.
        ImageSprite strip = new ImageSprite(MediaIds.menu, new FrameGrid(460f, 150f, 1));
        strip.setPosition(width / 2, 460);
        addSprite(strip, 1);

        ImageSprite rating = new ImageSprite(MediaIds.everyone, new FrameGrid(96f, 128f, 1));
        rating.setPosition(width - 60, 520);
        addSprite(rating, 1);

        buttons[0] = new ImageSprite(MediaIds.play, new FrameGrid(160f, 160f, 1));
        buttons[0].setPosition(width / 2, 290);
        // Frame 0 of menubtn is help, frame 1 options.
        buttons[1] = new ImageSprite(MediaIds.menubtn, menuButton);
        buttons[1].setPosition(width / 2 - 150, 460);
        buttons[2] = new ImageSprite(MediaIds.menubtn, menuButton);
        buttons[2].setFrame(1);
        buttons[2].setPosition(width / 2, 460);
        buttons[3] = new ImageSprite(MediaIds.donate, square);
        buttons[3].setPosition(width / 2 + 150, 460);
        buttons[4] = new ImageSprite(MediaIds.signin, square);
        buttons[4].setPosition(width - 80, 80);
        buttons[5] = new ImageSprite(MediaIds.controller, square);
        buttons[5].setPosition(width - 80, 80);
        for (ImageSprite button : buttons) {
            addSprite(button, 1);
        }

        StoreManager.getInstance().setListener(this);
        playMusic("theme.ogg", 0.6f);
        super.enter();
    }

    @Override
    public void update(float dt) {
        boolean connected = StoreManager.getInstance().isConnected();
        buttons[4].setAlpha(connected ? 0 : 1);
        buttons[5].setAlpha(connected ? 1 : 0);
    }

    @Override
    protected void onPointer(int type, int pointer, float x, float y) {
        if (type != 1) return;

        // The achievements button lies under the sign-in one, so index 4 stands for both.
        for (int i = 0; i < 5; i++) {
            PointF pos = buttons[i].getPosition();
            if (x > pos.x - 64 && x < pos.x + 64 && y > pos.y - 64 && y < pos.y + 64) {
                playEffect(MediaIds.click);
                switch (i) {
                    case 0:
                        game.setScene(new LevelSelectScene(game));
                        break;
                    case 1:
                        game.setScene(new HelpScene(game));
                        break;
                    case 2:
                        game.setScene(new OptionsScene2(game));
                        break;
                    case 3:
                        showOverlay(new DonatePanel(
                                game.getResources().getStringArray(ArrayIds.donate_titles)));
                        break;
                    default:
                        showAchievements();
                }
                return;
            }
        }
    }

    /**
     * Reports the unlocked achievements once the store connects.
     */
    @Override
    public void onConnectionStateChanged(boolean isConnected) {
        if (isConnected) {
            GameSettings.reportAchievements();
        }
    }

    /**
     * Lists the five donations with their prices; choosing one starts its purchase, and a tap
     * beside the rows closes the panel.
     */
    private static final class DonatePanel extends Dialog {
        private final ImageSprite[] rows = new ImageSprite[5];
        private final TextSprite[] titles = new TextSprite[5];

        DonatePanel(String[] names) {
            super(false);
            for (int i = 0; i < 5; i++) {
                rows[i] = new ImageSprite(MediaIds.donate_itm, new FrameGrid(400f, 40f, 1));
                rows[i].setAlpha(0);
                // The price is known only once the store's inventory has been loaded.
                String price = GameSettings.getPurchaseSuffix(i);
                titles[i] = new TextSprite(TextureManager.getFont(MediaIds.letters_small), 25);
                titles[i].setText(price == null ? names[i] : names[i] + " " + price);
                titles[i].setColor("1B75BB");
                titles[i].setAlpha(0);
            }
        }

        @Override
        public void attach(BaseScene g) {
            super.attach(g);
            float x = g.getStage().getGLWidth() / 2f;
            float y = g.getStage().getGLHeight() / 2f;
            for (int i = 0; i < 5; i++) {
                rows[i].setPosition(x, y - 88 + 44 * i);
                titles[i].setCenter(x, y - 88 + 44 * i);
                g.addSprite(rows[i], 2);
                g.addSprite(titles[i], 2);
            }
        }

        @Override
        public void hit(float x, float y) {
            // Taps count once the rows are half shown, and only the first one.
            if (result != 0 || rows[0].getAlpha() < 0.5f) return;

            result = RESULT_CLOSED;
            for (int i = 0; i < 5; i++) {
                PointF pos = rows[i].getPosition();
                if (x > pos.x - 200 && x < pos.x + 200 && y > pos.y - 20 && y < pos.y + 20) {
                    result = RESULT_YES;
                    AmazonStoreHelper.purchase(GameSettings.SLOT_PACKAGES[i]);
                }
            }
        }

        @Override
        protected void updateButtons(float dt) {
            fade(dt * 4);
        }

        @Override
        protected void removeContents() {
            for (int i = 0; i < 5; i++) {
                scene.removeSprite(rows[i]);
                scene.removeSprite(titles[i]);
            }
        }

        @Override
        protected boolean fadeIn(float dt) {
            return fade(dt * 4) > 0.8f;
        }

        @Override
        protected boolean fadeOut(float dt) {
            return fade(-dt * 4) == 0;
        }

        /**
         * Changes the alpha of the rows by the given step, within 0 and 1, and returns it.
         */
        private float fade(float step) {
            float alpha = Math.max(0, Math.min(1, rows[0].getAlpha() + step));
            for (int i = 0; i < 5; i++) {
                rows[i].setAlpha(alpha);
                titles[i].setAlpha(alpha);
            }
            return alpha;
        }
    }
}
