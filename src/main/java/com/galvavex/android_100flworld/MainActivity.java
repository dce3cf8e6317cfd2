/*
 * Hosts the Cocos2d-x game and sets up the services around it. onCreate starts billing, native
 * setup, ads, analytics, the more-games screen, NewsBlast and the Facebook bridge, then starts the
 * session once all of these are ready. Later lifecycle callbacks are forwarded to the Facebook
 * bridge, and NewsBlast is interrupted on pause and may be resumed on resume. The
 * isNewsBlastShowing flag is set and cleared by the NewsBlast listener methods and read in
 * onResume, so no new blast is requested while one is open. Facebook post results from
 * native-originated requests are handed back to native code on the GL thread.
 */
package com.galvavex.android_100flworld;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.common.android.IapResult;
import com.common.android.OnSetupListener;
import com.common.android.facebook.FacebookBridge;
import com.common.android.facebook.FacebookHandler;
import com.common.android.jni.MoreGamesActivityForJNI;
import com.common.android.jni.STMopubAds;
import com.common.android.newsblast.ErrorCode;
import com.common.android.newsblast.NewsBean;
import com.common.android.newsblast.NewsBlast;
import com.common.android.newsblast.NewsBlastListener;
import com.diwublog.AnalyticX.AnalyticXBridge;
import com.facebook.FacebookRequestError;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity implements NewsBlastListener {
	/**
	 * Returned by getPlatformCode and passed to NewsBlast; onCreate sets the billing public key
	 * only when the platform code equals this value.
	 */
	private final static int PLATFORM_CODE = 32;
	static {
		// Loads the native game library when the class is first loaded, before any instance can
		// call into native code.
		System.loadLibrary("cocos2dcpp");
	}
	/**
	 * Static, so the count carries across activity instances within one process and paces
	 * NewsBlast requests in onResume.
	 */
	private static int sResumeCount = 0;
	private NewsBlast mNewsBlast;
	private boolean isNewsBlastShowing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getPlatformCode() == PLATFORM_CODE) {
			setPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjXT1hh0EAWVHfxfrGoJt2Y2wuB3Zn67vKJ5KS8xJJy9dKqAxxt80YXyLMO1puwbbzoPV1SyKYWRwKAI6gUbAWmTmKuycmrZnrlprvGQq3zBsq2s+P2MrjfdvXYhvUtEEqoOTrgFVABWfTFCUDAC2Dy2zr/+ouctKezLVsc8thEgs50Vdy/U+nrltU4sl0QBsQ9c/rEjCcoB+IQbLpBiTJq6PMP6QcZMyY+Dmrt8L3tULucipfTAiLt0uCxvAa2GMuiopVCxkbSUQjuorJ+z8Nq69qVnSrkEExZyvOqSKYw7Kqnyvq+Rgxt7+vE/xBIimk2dCI/Rl9PrQJ0wvuvN9gQIDAQAB");
		}

		// The billing result is only logged, and only in debug mode; startup continues whether
		// billing is supported or not. The listener is registered before onStartSetupBilling is
		// called.
		setSetupBillingListener(new OnSetupListener() {
			@Override
			public void onIabSetupFinished(IapResult result) { 
				if (result.isSuccess()) { 
					if (getDebugMode())
						Log.i("", "=======Billing support======");
				} else {
					if (getDebugMode())
						Log.i("", "=======Billing unsupported======");
				}
			}
		});
		onStartSetupBilling();

		setupNativeEnvironment();

		STMopubAds.setup(this, getDebugMode());
		STMopubAds
				.getInstance()
				.setAmazonSizeType(STMopubAds.STAmazonAdSize.SIZE_600x90,
						STMopubAds.STAmazonAdSize.SIZE_320x50);
		// Banner ads span the full width at content height and sit at the bottom centre.
		STMopubAds.getInstance().setBannnerAdViewLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.CENTER);

		AnalyticXBridge.sessionContext = getApplicationContext();
		setRateUsTime(10);

		MoreGamesActivityForJNI.ACTIVITY_LAYOUT_ID = R.layout.activity_moregame;
		MoreGamesActivityForJNI.WEBVIEW_ID = R.id.moregame_webview;

		// ///NewsBlast
		mNewsBlast = new NewsBlast(this, getPlatformCode());

		// ///Facebook
		FacebookBridge.getInstance().setup(this, mFacebookListener, true,
				savedInstanceState);

		// Calls the base implementation directly, because onStartSession is overridden empty in
		// this class; the session therefore starts only here, after every service above is set up.
		super.onStartSession();
	}

	@Override
	protected void onResume() {
		super.onResume();
		FacebookBridge.getInstance().onResume();

		sResumeCount++;
		// islock is an inherited flag. Example: with no lock and no blast open, resumes 10 and 20
		// request news, while resumes 1 to 9 and 11 to 19 do not.
		if (false == islock && false == isNewsBlastShowing && (sResumeCount % 10 == 0)) {
			mNewsBlast.continueNews();
			mNewsBlast.doNewsBlast_always();
		}
	}

	@Override
	protected void onPause() {
		// Interrupts NewsBlast before the base class pauses; onResume may later call continueNews.
		mNewsBlast.breakOff();
		FacebookBridge.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FacebookBridge.getInstance().destroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookBridge.getInstance().onActivityResult(requestCode, resultCode,
				data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		FacebookBridge.getInstance().onSaveInstanceState(outState);
	}

	
	@Override
	protected void onStartSession() {
	}

	/////////////////////////////////////////////////////////////////
	@Override
	public int getPlatformCode() {
		return PLATFORM_CODE;
	}

	@Override
	public boolean getDebugMode() {
		return BuildConfig.DEBUG;
	}

	@Override
	public boolean enableEvent() {
		return true;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	////////////////////////////////////////////////////////////////////
	// NewsBlast listener methods
	@Override
	public void onMessage(NewsBean message) {
		// Stays true until onClose, onRedirectAndClose or onError clears it, which blocks the
		// periodic request in onResume.
		isNewsBlastShowing = true;
	}

	@Override
	public void onClose() {
		isNewsBlastShowing = false;
	}

	@Override
	public void onRedirectAndClose() {
		isNewsBlastShowing = false;
	}

	@Override
	public void onError(ErrorCode code) {
		if (getDebugMode())
			Log.w("", "NEWSBLAST onError:" + code);
		isNewsBlastShowing = false;
	}
	
	///////////////////////////////////////////////////////////////
	private FacebookHandler.IFacebookHandlerListener mFacebookListener = new FacebookHandler.IFacebookHandlerListener() {
		@Override
		public void onPostTimeOut(boolean bNative, final int tag) {
			// Only posts started from native code are reported back, and the call is queued onto
			// the GL thread so native code runs there.
			if (bNative) {
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FacebookBridge.getInstance().nativeOnPostTimeOut(tag);
					}
				});
			}
		}

		@Override
		public void onPostStatus(boolean bNative, final int tag,
				final boolean bSuccess, FacebookRequestError error) {
			if (bNative) {
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FacebookBridge.getInstance().nativeOnPostStatus(tag,
								bSuccess);
					}
				});
			}
		}

		@Override
		public void onPostPhoto(boolean bNative, final int tag,
				final boolean bSuccess, FacebookRequestError error) {
			if (bNative) {
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FacebookBridge.getInstance().nativeOnPostPhoto(tag,
								bSuccess);
					}
				});
			}
		}

		@Override
		public void onPostRichContent(boolean bNative, final int tag,
				final boolean bSuccess, FacebookRequestError error) {
			if (bNative) {
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						FacebookBridge.getInstance().nativeOnPostRichContent(
								tag, bSuccess);
					}
				});
			}
		}
	};
}
