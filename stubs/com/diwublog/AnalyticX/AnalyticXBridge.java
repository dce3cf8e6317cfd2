// Stand-in for the analytics bridge: it holds the context that the analytics session starts for.
package com.diwublog.AnalyticX;

import android.content.Context;

public class AnalyticXBridge {
	public static Context sessionContext;
}
