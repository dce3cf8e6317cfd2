// Stand-in for the Facebook helper library's handler; it holds the listener type for post results.
package com.common.android.facebook;

import com.facebook.FacebookRequestError;

public class FacebookHandler {
	public interface IFacebookHandlerListener {
		void onPostTimeOut(boolean bNative, int tag);

		void onPostStatus(boolean bNative, int tag, boolean bSuccess, FacebookRequestError error);

		void onPostPhoto(boolean bNative, int tag, boolean bSuccess, FacebookRequestError error);

		void onPostRichContent(boolean bNative, int tag, boolean bSuccess,
				FacebookRequestError error);
	}
}
