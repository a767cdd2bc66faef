package jp.co.fieldsystem.analytics;

import android.app.IntentService;
import android.content.Intent;

/**
 * Stand-in for the banner server's check, which cannot be reached here: it tells the engine,
 * by the broadcast "<package>.STATUS_CODE", that the banner may be shown.
 */
public class MyHTTPCheckIntentService extends IntentService {
	public MyHTTPCheckIntentService() {
		super("MyHTTPCheckIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		sendBroadcast(new Intent(getPackageName() + ".STATUS_CODE"));
	}
}
