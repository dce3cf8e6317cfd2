// Stand-in for the Facebook helper library's bridge to the game: no sign-in service is reached. It
// keeps the listener from setup, logs the lifecycle calls, and logs the post results that the
// game's native code would get.
package com.common.android.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class FacebookBridge {
	private static final String TAG = "FacebookBridge";
	private static FacebookBridge sInstance;

	private FacebookHandler.IFacebookHandlerListener mListener;

	public static FacebookBridge getInstance() {
		if (sInstance == null) {
			sInstance = new FacebookBridge();
		}
		return sInstance;
	}

	public void setup(Activity activity, FacebookHandler.IFacebookHandlerListener listener,
			boolean enabled, Bundle savedInstanceState) {
		mListener = listener;
		Log.i(TAG, "setup for " + activity + ", " + enabled + ", saved state " + savedInstanceState);
	}

	public void onResume() {
		Log.i(TAG, "onResume");
	}

	public void onPause() {
		Log.i(TAG, "onPause");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState " + outState);
	}

	public void nativeOnPostTimeOut(int tag) {
		Log.i(TAG, "nativeOnPostTimeOut " + tag);
	}

	public void nativeOnPostStatus(int tag, boolean success) {
		Log.i(TAG, "nativeOnPostStatus " + tag + " " + success);
	}

	public void nativeOnPostPhoto(int tag, boolean success) {
		Log.i(TAG, "nativeOnPostPhoto " + tag + " " + success);
	}

	public void nativeOnPostRichContent(int tag, boolean success) {
		Log.i(TAG, "nativeOnPostRichContent " + tag + " " + success);
	}
}
