// Stand-in for the banner ad library: no ad network is reached, it logs how the banner is set up.
package com.common.android.jni;

import android.app.Activity;
import android.util.Log;

public class STMopubAds {
	private static final String TAG = "STMopubAds";
	private static STMopubAds sInstance;

	public enum STAmazonAdSize {
		SIZE_600x90, SIZE_320x50
	}

	public static void setup(Activity activity, boolean debug) {
		sInstance = new STMopubAds();
		Log.i(TAG, "setup for " + activity + ", debug " + debug);
	}

	public static STMopubAds getInstance() {
		return sInstance;
	}

	public void setAmazonSizeType(STAmazonAdSize tabletSize, STAmazonAdSize phoneSize) {
		Log.i(TAG, "Amazon sizes " + tabletSize + ", " + phoneSize);
	}

	public void setBannnerAdViewLayoutParams(int width, int height, int gravity) {
		Log.i(TAG, "banner layout " + width + " x " + height + ", gravity " + gravity);
	}
}
