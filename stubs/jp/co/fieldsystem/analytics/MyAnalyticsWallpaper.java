package jp.co.fieldsystem.analytics;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

/** Stand-in for the analytics service, for a wallpaper engine. */
public class MyAnalyticsWallpaper extends MyAnalytics {
	public MyAnalyticsWallpaper(Context context, WallpaperService.Engine engine) {
	}
}
