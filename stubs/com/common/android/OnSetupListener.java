// Stand-in for the billing library's setup listener.
package com.common.android;

public interface OnSetupListener {
	void onIabSetupFinished(IapResult result);
}
