package lorlarex.libs.artenus.unified.billing;

/**
 * What the store tells about a SKU for sale.
 */
public final class SkuDetails {

	private final String price;

	public SkuDetails(String price) {
		this.price = price;
	}

	/**
	 * The price as the store formats it, e.g. "$0.99".
	 */
	public String getPrice() {
		return price;
	}

}
