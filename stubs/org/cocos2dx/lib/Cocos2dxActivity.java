// Stand-in for the Cocos2d-x engine's Java host activity. The engine's renderer, GL thread, native
// bridge, analytics and billing are not rebuilt: it logs what the engine would get and keeps what a
// later call reads. Billing always answers "not supported" (never paid).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.common.android.IapResult;
import com.common.android.OnSetupListener;
import com.diwublog.AnalyticX.AnalyticXBridge;

public abstract class Cocos2dxActivity extends Activity {
	private static final String TAG = "Cocos2dxActivity";

	protected boolean islock = false;
	private String mPublicKey;
	private OnSetupListener mSetupBillingListener;

	public abstract int getPlatformCode();

	public abstract boolean getDebugMode();

	public abstract boolean enableEvent();

	public abstract Cocos2dxGLSurfaceView onCreateView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	@Override
	protected void onStart() {
		super.onStart();
		onStartSession();
	}

	protected void onStartSession() {
		Log.i(TAG, "analytics session started for " + AnalyticXBridge.sessionContext
				+ ", events " + (enableEvent() ? "enabled" : "disabled"));
	}

	public void setPublicKey(String publicKey) {
		mPublicKey = publicKey;
		Log.i(TAG, "public key " + publicKey);
	}

	public void setSetupBillingListener(OnSetupListener listener) {
		mSetupBillingListener = listener;
	}

	public void onStartSetupBilling() {
		IapResult result = new IapResult(false);
		Log.i(TAG, "billing setup with key " + mPublicKey + ": not supported, told "
				+ mSetupBillingListener);
		if (mSetupBillingListener != null) {
			mSetupBillingListener.onIabSetupFinished(result);
		}
	}

	public void setupNativeEnvironment() {
		Log.i(TAG, "native environment set up for platform " + getPlatformCode());
	}

	public void setRateUsTime(int times) {
		Log.i(TAG, "rate us time " + times);
	}

	/**
	 * Runs the task on the UI thread, unlike Cocos2d-x's activity, which queues it on the GL
	 * view's render thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		Log.i(TAG, "runOnGLThread " + runnable);
		runOnUiThread(runnable);
	}
}
