package jp.co.fieldsystem.billing_v2.util;

import java.util.HashMap;

/** Stand-in for Google Play billing: the purchases the store reports, by product id. */
public class Inventory {
	private final HashMap<String, Purchase> purchases = new HashMap<String, Purchase>();

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	/** The purchase of productId, or null where it was not bought. */
	public Purchase getPurchase(String productId) {
		return purchases.get(productId);
	}
}
