// Stand-in for the news blast client's message; no news server fills it.
package com.common.android.newsblast;

public class NewsBean {
}
