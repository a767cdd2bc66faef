package jp.co.fieldsystem.billing;

import android.content.Context;

/** Stand-in for the subscription server, which cannot be reached here: never subscribed. */
public class CheckSubscriptionsStatus {
	public CheckSubscriptionsStatus(Context context) {
	}

	public boolean checkHAStatus() {
		return false;
	}
}
