// Stand-in for the library's "more games" screen: it shows the layout and WebView whose ids the app
// hands it, and loads the page that its intent's data names.
package com.common.android.jni;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

public class MoreGamesActivityForJNI extends Activity {
	public static int ACTIVITY_LAYOUT_ID;
	public static int WEBVIEW_ID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ACTIVITY_LAYOUT_ID);
		String page = getIntent().getDataString();
		Log.i("MoreGamesActivityForJNI", "loading " + page);
		((WebView) findViewById(WEBVIEW_ID)).loadUrl(page);
	}
}
