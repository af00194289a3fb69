package lorlarex.libs.artenus.unified.billing;

/**
 * A paid purchase of one SKU.
 */
public final class Purchase {

	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

}
