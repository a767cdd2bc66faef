package jp.co.fieldsystem.billing_v2.util;

/** Stand-in for Google Play billing: the response code of a billing call. */
public class IabResult {
	public static final int OK = 0;
	private final int response;

	public IabResult(int response) {
		this.response = response;
	}

	public boolean isFailure() {
		return response != OK;
	}
}
