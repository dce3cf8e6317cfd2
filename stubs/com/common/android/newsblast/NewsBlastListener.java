// Stand-in for the news blast client's listener.
package com.common.android.newsblast;

public interface NewsBlastListener {
	void onMessage(NewsBean message);

	void onClose();

	void onRedirectAndClose();

	void onError(ErrorCode code);
}
