// Stand-in for the news blast client: no news server is reached. A blast that is asked for is
// posted to the main looper as a message for the listener, and dropped if breakOff() came first.
package com.common.android.newsblast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NewsBlast {
	private static final String TAG = "NewsBlast";

	private final NewsBlastListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mBrokenOff = false;

	public NewsBlast(Context context, int platformCode) {
		mListener = context instanceof NewsBlastListener ? (NewsBlastListener) context : null;
		Log.i(TAG, "made for platform " + platformCode + ", listener " + mListener);
	}

	public void doNewsBlast_always() {
		Log.i(TAG, "blast asked for");
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mBrokenOff || mListener == null) {
					Log.i(TAG, "blast dropped");
					return;
				}
				Log.i(TAG, "blast delivered");
				mListener.onMessage(new NewsBean());
			}
		});
	}

	public void breakOff() {
		mBrokenOff = true;
		Log.i(TAG, "broken off");
	}

	public void continueNews() {
		mBrokenOff = false;
		Log.i(TAG, "continued");
	}
}
