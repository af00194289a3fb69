/*
 * Base activity that builds the game screen, starts the store and shows ads unless GameSettings
 * reports ad-free. createStage sets the main layout, initializes StoreManager with the donation
 * SKUs, loads a banner when ads are on, and returns the stage view. As billing listener it
 * consumes each completed purchase, turns a consumed SKU into a donation level and queues a thanks
 * message for the scene, and hands a loaded inventory to GameSettings.
 */
package lorlarex.games.kissme.lib;

import lorlarex.games.kissme.lib.scene.BaseScene;
import lorlarex.games.kissme.lib.state.GameSettings;
import lorlarex.libs.artenus.GameActivity;
import lorlarex.libs.artenus.Stage;
import lorlarex.libs.artenus.unified.StoreManager;
import lorlarex.libs.artenus.unified.ads.AdLayout;
import lorlarex.libs.artenus.unified.billing.AmazonStoreHelper;
import lorlarex.libs.artenus.unified.billing.BillingListener;
import lorlarex.libs.artenus.unified.billing.Inventory;
import lorlarex.libs.artenus.unified.billing.Purchase;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public abstract class KissMeActivity extends GameActivity implements BillingListener {

    protected AdLayout adLayout;

    private void setupAds() {
        adLayout = (AdLayout) findViewById(ViewIds.adLayout);
        AdView adView = (AdView) findViewById(ViewIds.adView);
        AdRequest req = new AdRequest();
        // The emulator and the one listed device get test ads rather than live ones.
        req.addTestDevice(AdRequest.TEST_EMULATOR);
        req.addTestDevice("C8AAF86FE2B914DAD8985B6E94A6084B");
        adView.loadAd(req);
    }

    @Override
    protected Stage createStage() {
		setContentView(LayoutIds.main);
		// Store setup runs before the ad check, so the store is initialized even in ad-free mode.
		StoreManager.initialize(this, this, GameSettings.SLOT_PACKAGES, StoreManager.FLAG_ACHIEVEMENTS);
        if (!GameSettings.isAdFree()) {
            setupAds();
        }
		return (Stage)findViewById(ViewIds.hugMeStage);
	}

	@Override
	public void onPurchaseFailed() {
	}

    @Override
    public void onPurchaseComplete(Purchase info) {
        // The donation level is not set here but later, in onConsumeComplete, once this consume
        // finishes.
        AmazonStoreHelper.consume(info);
    }

    @Override
    public void onConsumeComplete(Purchase info) {
		String sku = info.getSku();
		String[] items = GameSettings.SLOT_PACKAGES;
		// Requires at least five SKUs. Index k maps to level k + 1, so SLOT_PACKAGES[2] gives level
		// 3. An unmatched SKU leaves the level unchanged, but the thanks message is still shown.
		for (int k=0;k<5;k++)
			if (sku.equals(items[k])) {
				GameSettings.setDonationLevel(k + 1);
				break;
			}
		BaseScene.setPendingMessage(this.getResources().getString(StringRes.message_thanks));
    }

    @Override
    public void onInventoryLoaded(Inventory info) {
		GameSettings.loadPurchases(info);
	}
}
