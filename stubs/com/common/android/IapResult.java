// Stand-in for the billing library's setup result; the billing service is not rebuilt.
package com.common.android;

public class IapResult {
	private final boolean mSuccess;

	public IapResult(boolean success) {
		mSuccess = success;
	}

	public boolean isSuccess() {
		return mSuccess;
	}
}
