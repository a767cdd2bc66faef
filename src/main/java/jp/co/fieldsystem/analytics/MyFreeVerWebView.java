package jp.co.fieldsystem.analytics;

import android.app.Application;
import android.webkit.WebView;

/** The application; it holds the free version's banner view, one for the whole process. */
public class MyFreeVerWebView extends Application {
	public WebView wv;
}
