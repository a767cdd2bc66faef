package jp.co.fieldsystem.billing_v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.fieldsystem.billing_v2.util.IabResult;
import jp.co.fieldsystem.billing_v2.util.Inventory;
import jp.co.fieldsystem.billing_v2.util.Purchase;

/**
 * Stand-in for Google Play billing, which cannot be reached here. It answers on the main thread,
 * as the store does, and owns nothing: an item is owned only when a test's own call to
 * {@link #ownForTest} says so.
 */
public class BillingManager {
	public interface BillingListener {
		void onBillingManagerInitialized(IabResult result);

		void onInventoryGot(IabResult result, Inventory inventory);

		void onPurchaseFinished(IabResult result, Purchase info);

		void onPurchasesConsumed(List<IabResult> results, List<Purchase> purchases);
	}

	public interface PayloadVerifier {
		boolean verifyPayload(String payload);
	}

	private final Set<String> owned = new HashSet<String>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BillingListener listener;
	private PayloadVerifier verifier;

	/** For tests only: the store answers that productId is bought. */
	public void ownForTest(String productId) {
		owned.add(productId);
	}

	public void setBillingListener(BillingListener listener) {
		this.listener = listener;
	}

	public void setPayloadVerifier(PayloadVerifier verifier) {
		this.verifier = verifier;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void initialize(Context context, String base64PublicKey) {
		handler.post(() -> {
			if(listener != null) listener.onBillingManagerInitialized(new IabResult(IabResult.OK));
		});
	}

	public void queryInventory() {
		final Inventory inventory = new Inventory();
		for(String productId : owned) inventory.addPurchase(new Purchase(productId, Purchase.PURCHASED, ""));
		handler.post(() -> {
			if(listener != null) listener.onInventoryGot(new IabResult(IabResult.OK), inventory);
		});
	}

	/** Bought, and its payload passes the verifier. */
	public boolean isPurchaseValid(Inventory inventory, String productId) {
		Purchase purchase = inventory.getPurchase(productId);
		return purchase != null && (verifier == null || verifier.verifyPayload(purchase.getDeveloperPayload()));
	}

	public void destroy() {
		listener = null;
		handler.removeCallbacksAndMessages(null);
	}
}
