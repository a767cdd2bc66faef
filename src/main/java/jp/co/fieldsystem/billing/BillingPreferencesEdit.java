package jp.co.fieldsystem.billing;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether each product was bought, as the last billing answer said; false until one was saved. */
public class BillingPreferencesEdit {
	private final SharedPreferences prefs;

	public BillingPreferencesEdit(Context context) {
		prefs = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}

	public void saveProductIdStatus(String productId, boolean bought) {
		prefs.edit().putBoolean(productId, bought).apply();
	}

	public boolean readProductIdStatus(String productId) {
		return prefs.getBoolean(productId, false);
	}
}
