package lorlarex.libs.artenus.unified.billing;

import android.app.Activity;
import android.content.Intent;

import com.amazon.billing.BillingService;

/**
 * In-app billing over the Amazon billing service: loads the inventory, starts purchases and
 * consumes them, and tells the listener how each ends.
 */
public final class AmazonStoreHelper {

	private static BillingListener listener;

	public static void setPermissionListener(BillingListener billingListener) {
		listener = billingListener;
	}

	/**
	 * Loads the inventory of the given SKUs (those owned and those with a price) and hands it to
	 * the listener's onInventoryLoaded.
	 */
	public static void requestPermissions(Activity activity, String[] skus) {
		Inventory inventory = new Inventory();
		for (String sku : skus) {
			if (BillingService.isOwned(sku)) {
				inventory.addPurchase(new Purchase(sku));
			}
			String price = BillingService.getPrice(sku);
			if (price != null) {
				inventory.addDetails(sku, new SkuDetails(price));
			}
		}
		listener.onInventoryLoaded(inventory);
	}

	/**
	 * The service answers each request at once, so no result comes back through the activity.
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}

	/**
	 * Nothing is left pending from an earlier start for the same reason.
	 */
	public static void onActivityStart() {
	}

	/**
	 * Buys one SKU. When the service takes the payment, the purchase goes on to handlePurchase;
	 * otherwise the listener hears onPurchaseFailed.
	 */
	public static void purchase(String sku) {
		if (BillingService.purchase(sku)) {
			handlePurchase(new Purchase(sku));
		} else {
			listener.onPurchaseFailed();
		}
	}

	/**
	 * Hands a paid purchase, new or found in the inventory, to the listener's onPurchaseComplete.
	 */
	public static void handlePurchase(Purchase purchase) {
		listener.onPurchaseComplete(purchase);
	}

	/**
	 * Uses up a purchase so that its SKU can be bought again; the listener hears
	 * onConsumeComplete. A purchase that is not owned is left alone.
	 */
	public static void consume(Purchase purchase) {
		if (BillingService.consume(purchase.getSku())) {
			listener.onConsumeComplete(purchase);
		}
	}

}
