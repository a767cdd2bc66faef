/*
 * Keeps the product id, purchase state and payload it is given.
 */
package jp.co.fieldsystem.billing_v2.util;

/** Stand-in for Google Play billing: one purchase; state 0 is bought. */
public class Purchase {
	public static final int PURCHASED = 0;
	private final String sku;
	private final int purchaseState;
	private final String developerPayload;

	public Purchase(String sku, int purchaseState, String developerPayload) {
		this.sku = sku;
		this.purchaseState = purchaseState;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}
}
