package lorlarex.libs.artenus.unified.billing;

/**
 * Told by AmazonStoreHelper how purchases, consumptions and inventory loads end.
 */
public interface BillingListener {

	public void onPurchaseFailed();

	public void onPurchaseComplete(Purchase purchase);

	public void onConsumeComplete(Purchase purchase);

	public void onInventoryLoaded(Inventory inventory);

}
