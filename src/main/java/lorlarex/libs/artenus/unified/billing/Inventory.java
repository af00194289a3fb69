package lorlarex.libs.artenus.unified.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases owned and not consumed yet, and the details of the SKUs for sale, by SKU.
 */
public final class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	private final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	void addDetails(String sku, SkuDetails skuDetails) {
		details.put(sku, skuDetails);
	}

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public boolean hasDetails(String sku) {
		return details.containsKey(sku);
	}

	public SkuDetails getDetails(String sku) {
		return details.get(sku);
	}

}
