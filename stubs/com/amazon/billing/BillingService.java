// Stand-in for the Amazon billing service: no network and no payment.
package com.amazon.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Billing service stand-in. It answers unpaid: every purchase fails and no SKU has a price,
 * unless a test's own call (setPaying, setPrice) says otherwise.
 */
public final class BillingService {

	private static boolean paying = false;

	private static final Map<String, String> prices = new HashMap<String, String>();

	/**
	 * The SKUs paid for and not consumed yet.
	 */
	private static final Set<String> owned = new HashSet<String>();

	/**
	 * For tests only: true makes the purchases that follow paid.
	 */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	/**
	 * For tests only: gives a SKU a price (null takes it away).
	 */
	public static void setPrice(String sku, String price) {
		prices.put(sku, price);
	}

	/**
	 * Returns whether the purchase is paid. A paid SKU is owned until consumed.
	 */
	public static boolean purchase(String sku) {
		if (paying) {
			owned.add(sku);
		}
		return paying;
	}

	public static boolean isOwned(String sku) {
		return owned.contains(sku);
	}

	/**
	 * Null when the SKU has no price.
	 */
	public static String getPrice(String sku) {
		return prices.get(sku);
	}

	/**
	 * Returns false when the SKU is not owned.
	 */
	public static boolean consume(String sku) {
		return owned.remove(sku);
	}

}
