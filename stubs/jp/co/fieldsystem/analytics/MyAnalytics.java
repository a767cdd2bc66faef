package jp.co.fieldsystem.analytics;

/** Stand-in for the analytics service: it only keeps whether a session is running. */
public class MyAnalytics {
	public boolean running;

	public void startAnalytics() {
		running = true;
	}

	public void checkEvent() {
	}

	public void stopAnalytics() {
		running = false;
	}
}
