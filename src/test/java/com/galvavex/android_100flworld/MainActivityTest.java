/*
 * Robolectric tests that start MainActivity against the stub libraries and check what it hands
 * each one, read back through ShadowLog as the lines each stub logs under its tag. Private and
 * static state is reached by reflection. News blast tests step the activity with resume(), which
 * idles the main looper after each step so that a blast posted by the stub is delivered or dropped
 * before the next step.
 */
package com.galvavex.android_100flworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;

import com.common.android.facebook.FacebookBridge;
import com.common.android.facebook.FacebookHandler.IFacebookHandlerListener;
import com.common.android.jni.MoreGamesActivityForJNI;
import com.common.android.newsblast.ErrorCode;
import com.diwublog.AnalyticX.AnalyticXBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String ASKED = "blast asked for";
	private static final String DELIVERED = "blast delivered";

	@Before
	public void resetResumeCount() throws Exception {
		// sResumeCount is static and can outlive a test; zeroing it makes setup()'s own resume the
		// first one counted, which the tenth-resume arithmetic below assumes.
		field(MainActivity.class, "sResumeCount").setInt(null, 0);
	}

	@Test
	public void launchShowsTheGlViewAndStartsTheSessionOnce() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(List.of("EGL config R5 G6 B5 A0 depth 16 stencil 8"), logs("Cocos2dxGLSurfaceView"));
		assertSame(activity.getApplicationContext(), AnalyticXBridge.sessionContext);
		List<String> host = logs("Cocos2dxActivity");
		String session = "analytics session started for " + AnalyticXBridge.sessionContext + ", events enabled";
		// Counted rather than just found: the stub logs this line on every onStart, so the session
		// must start exactly once.
		assertEquals(1, host.stream().filter(session::equals).count());
		assertTrue(host.contains("native environment set up for platform 32"));
		assertTrue(host.contains("rate us time 10"));
		// The stub takes its context as listener only if that context implements
		// NewsBlastListener, so this line shows the activity itself is the listener.
		assertEquals("made for platform 32, listener " + activity, logs("NewsBlast").get(0));
		// Manifest here is the app's own generated class in this package; the lookup throws unless
		// the app declares this permission.
		PermissionInfo permission = activity.getPackageManager()
				.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
	}

	@Test
	public void billingGetsTheKeyAndTellsTheListenerNotSupported() {
		Robolectric.buildActivity(MainActivity.class).setup();

		List<String> host = logs("Cocos2dxActivity");
		// "public key " is 11 characters long, so substring(11) leaves just the key passed to
		// setPublicKey.
		String key = host.stream().filter(m -> m.startsWith("public key ")).findFirst().get().substring(11);
		assertTrue(key.startsWith("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA"));
		String answer = host.stream().filter(m -> m.startsWith("billing setup")).findFirst().get();
		// The stub prints the listener with Object.toString, class name then "@" and a hash, so
		// this prefix shows a nested or anonymous class of MainActivity; a null listener would
		// fail it.
		assertTrue(answer, answer.startsWith("billing setup with key " + key + ": not supported, told "
				+ MainActivity.class.getName() + "$"));
	}

	@Test
	public void bannerAdsAreSetUpWithTheSizesAndLayout() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// Tablet size comes before phone size; the layout is MATCH_PARENT (-1) by WRAP_CONTENT
		// (-2), and gravity BOTTOM 0x50 OR CENTER 0x11 gives 0x51, or 81.
		assertEquals(List.of("setup for " + activity + ", debug " + BuildConfig.DEBUG,
				"Amazon sizes SIZE_600x90, SIZE_320x50",
				"banner layout " + LayoutParams.MATCH_PARENT + " x " + LayoutParams.WRAP_CONTENT
						+ ", gravity " + (Gravity.BOTTOM | Gravity.CENTER)),
				logs("STMopubAds"));
	}

	@Test
	public void moreGamesLoadsTheIntentsPageIntoTheAppsWebView() throws Exception {
		// The more games stub reads its layout and WebView ids from static fields that this test
		// never sets, so MainActivity's setup must fill them before that activity is built.
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/more"));

		MoreGamesActivityForJNI more = Robolectric.buildActivity(MoreGamesActivityForJNI.class, intent)
				.setup().get();

		WebView webView = more.findViewById(R.id.moregame_webview);
		assertEquals("https://example.com/more", shadowOf(webView).getLastLoadedUrl());
		// getActivityInfo throws unless the manifest declares the more games activity.
		assertNotNull(more.getPackageManager().getActivityInfo(more.getComponentName(), 0));
	}

	@Test
	public void newsBlastOnEveryTenthResume() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() has already resumed once, so eight more make nine counted resumes and no blast
		// yet.
		resume(controller, 8);
		assertFalse(logs("NewsBlast").contains(ASKED));

		resume(controller, 1);
		List<String> news = logs("NewsBlast");
		assertEquals(List.of("continued", ASKED, DELIVERED), news.subList(news.size() - 3, news.size()));

		// Closing ends the shown blast, so resumes 11 to 19 ask for none and the twentieth
		// delivers again.
		controller.get().onClose();
		resume(controller, 9);
		assertEquals(1, count(ASKED));
		resume(controller, 1);
		assertEquals(2, count(DELIVERED));
	}

	@Test
	public void newsBlastWaitsWhileOneShowsUntilItIsClosed() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		resume(controller, 9);
		// The blast from resume ten is never closed, so resume twenty must not ask for another.
		resume(controller, 10);
		assertEquals(1, count(ASKED));

		controller.get().onRedirectAndClose();
		resume(controller, 10);
		assertEquals(2, count(DELIVERED));

		controller.get().onError(new ErrorCode());
		resume(controller, 10);
		assertEquals(3, count(DELIVERED));
	}

	@Test
	public void lockedGameAsksForNoBlast() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// islock is protected in another package, hence reflection; with it set, the tenth resume
		// (setup's plus nine) must ask for nothing.
		field(Cocos2dxActivity.class, "islock").setBoolean(controller.get(), true);

		resume(controller, 9);

		assertEquals(0, count(ASKED));
	}

	@Test
	public void pauseBreaksOffABlastNotYetDelivered() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		resume(controller, 8);

		// The main looper is not run between the tenth resume and the pause.
		controller.pause().resume().pause();
		shadowOf(Looper.getMainLooper()).idle();

		List<String> news = logs("NewsBlast");
		assertEquals(List.of(ASKED, "broken off", "blast dropped"), news.subList(news.size() - 3, news.size()));
	}

	@Test
	public void facebookBridgeFollowsTheLifecycle() throws Exception {
		Bundle saved = new Bundle();
		saved.putString("saved", "state");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup(saved);
		MainActivity activity = controller.get();
		Intent data = new Intent("result");

		activity.onActivityResult(7, Activity.RESULT_OK, data);
		Bundle out = new Bundle();
		// The expected list has no line for stop(), so the activity must not forward it to the
		// bridge.
		controller.pause().saveInstanceState(out).stop().destroy();

		assertEquals(List.of("setup for " + activity + ", true, saved state " + saved, "onResume",
				"onActivityResult 7 " + Activity.RESULT_OK + " " + data, "onPause",
				"onSaveInstanceState " + out, "destroy"), logs("FacebookBridge"));
		// The bridge is a static singleton keeping the listener from the latest setup, which must
		// be the very object the activity holds in mFacebookListener.
		assertSame(field(MainActivity.class, "mFacebookListener").get(activity), keptListener());
	}

	@Test
	public void nativePostResultsReachTheBridgeThroughTheGlThread() throws Exception {
		reportOnePostOfEachKind(true);

		// The null error is not passed on. No idle() is needed: Activity.runOnUiThread runs the
		// task at once when called on the UI thread, as the test thread is here.
		assertEquals(List.of("nativeOnPostTimeOut 1", "nativeOnPostStatus 2 true", "nativeOnPostPhoto 3 false",
				"nativeOnPostRichContent 4 true"), logs("FacebookBridge"));
		assertEquals(4, logs("Cocos2dxActivity").stream().filter(m -> m.startsWith("runOnGLThread")).count());
	}

	@Test
	public void postsNotStartedFromNativeCodeAreDropped() throws Exception {
		reportOnePostOfEachKind(false);

		// The logs were cleared after setup, so empty lists mean no forwarding and no
		// runOnGLThread call at all.
		assertEquals(List.of(), logs("FacebookBridge"));
		assertEquals(List.of(), logs("Cocos2dxActivity"));
	}

	/** Starts the game, then has the bridge's kept listener report a post of each kind. */
	private static void reportOnePostOfEachKind(boolean bNative) throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		IFacebookHandlerListener listener = keptListener();
		ShadowLog.clear();
		listener.onPostTimeOut(bNative, 1);
		listener.onPostStatus(bNative, 2, true, null);
		listener.onPostPhoto(bNative, 3, false, null);
		listener.onPostRichContent(bNative, 4, true, null);
	}

	private static void resume(ActivityController<MainActivity> controller, int times) {
		for (int i = 0; i < times; i++) {
			// One onPause then onResume adds one to the resume count; idle() then runs anything
			// NewsBlast posted, so delivery or drop is logged before the next step.
			controller.pause().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private static long count(String newsBlastLog) {
		return logs("NewsBlast").stream().filter(newsBlastLog::equals).count();
	}

	private static IFacebookHandlerListener keptListener() throws Exception {
		return (IFacebookHandlerListener) field(FacebookBridge.class, "mListener").get(FacebookBridge.getInstance());
	}

	private static Field field(Class<?> owner, String name) throws Exception {
		// getDeclaredField finds only fields that owner declares itself, not inherited ones, so
		// islock must be looked up on Cocos2dxActivity rather than MainActivity.
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}
}
